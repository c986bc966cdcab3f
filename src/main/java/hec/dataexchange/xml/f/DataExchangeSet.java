/*
 * Builds a data-exchange set on a "dataexchange-set" element and names "ts-mapping-set" as its
 * mapping-set type. That is the same type TsDataExchangeSet returns, but the root element name
 * differs.
 */
package hec.dataexchange.xml.f;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

public class DataExchangeSet extends AbstractJDomDataExchangeSet {
	/**
	 * This is the stream version id used when instances are serialized.
	 */
	public static final long serialVersionUID = 8571406818140089416L;
	
	public DataExchangeSet() {
		this(new Element("dataexchange-set"));
	}

	public DataExchangeSet(Element e) {
		super(e);
	}

	public DataExchangeSet(String officeId, String id) {
		this(new Element("dataexchange-set"));
		// Office and id are stored by the parent setters on this new element.
		setOfficeId(officeId); // set in parent
		setId(id);
	}

	@Override
	public String getMappingSetType() {
		return "ts-mapping-set";
	}

}
