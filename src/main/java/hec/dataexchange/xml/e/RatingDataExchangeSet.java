/*
 * Builds a data-exchange set on a "rating-dataexchange-set" element and names "rating-mapping-set"
 * as the kind of mapping set it holds. The office and id setters come from the parent class.
 */
package hec.dataexchange.xml.e;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

public class RatingDataExchangeSet extends AbstractJDomDataExchangeSet {

	public RatingDataExchangeSet() {
		this(new Element("rating-dataexchange-set"));
	}

	public RatingDataExchangeSet(Element e) {
		super(e);
	}

	public RatingDataExchangeSet(String officeId, String id) {
		this(new Element("rating-dataexchange-set"));
		setOfficeId(officeId); // set in parent
		setId(id);
	}

	@Override
	public String getMappingSetType() {
		// The parent uses this name for the child mapping-set elements.
		return "rating-mapping-set";
	}

}
