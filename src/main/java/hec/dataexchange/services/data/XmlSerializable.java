package hec.dataexchange.services.data;

import hec.dataexchange.services.exception.DataExchangeXmlException;

import org.jdom.Element;

/**
 * An object of the configuration held as an XML element. It is Cloneable, since a copy starts as
 * a clone of the object.
 */
public interface XmlSerializable extends Cloneable {
	Element getElement();

	/**
	 * The example calls ensureValidity before writing a built configuration, so children come out
	 * in schema order.
	 */
	String toXmlString() throws DataExchangeXmlException;

	XmlSerializable copy() throws DataExchangeXmlException;

	/**
	 * Puts the children of the element in the order that the schema asks for.
	 */
	void ensureValidity() throws DataExchangeXmlException;
}
