/*
 * Builds a data-exchange set on a "ts-dataexchange-set" element whose mapping-set type is
 * "ts-mapping-set". The office and id setters are inherited from the parent class.
 */
package hec.dataexchange.xml.f;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

public class TsDataExchangeSet extends AbstractJDomDataExchangeSet {
	
	public TsDataExchangeSet() {
		this(new Element("ts-dataexchange-set"));
	}

	public TsDataExchangeSet(Element e) {
		super(e);
	}

	public TsDataExchangeSet(String officeId, String id) {
		this(new Element("ts-dataexchange-set"));
		setOfficeId(officeId); // set in parent
		setId(id);
	}

	@Override
	public String getMappingSetType() {
		// The parent uses this name for the child mapping-set elements.
		return "ts-mapping-set";
	}
	
}
