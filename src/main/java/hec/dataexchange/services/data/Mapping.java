package hec.dataexchange.services.data;

import hec.dataexchange.services.exception.DataExchangeXmlException;

/**
 * A mapping between data of store A and data of store B.
 */
public interface Mapping extends XmlSerializable {
	String getElementName();

	/**
	 * Side A holds data of the set's store A, side B of store B, so the two sides are not
	 * interchangeable.
	 */
	MappedData getMappedDataA() throws DataExchangeXmlException;

	MappedData getMappedDataB() throws DataExchangeXmlException;

	void setMappedDataA(MappedData mappedData) throws DataExchangeXmlException;

	void setMappedDataB(MappedData mappedData) throws DataExchangeXmlException;
}
