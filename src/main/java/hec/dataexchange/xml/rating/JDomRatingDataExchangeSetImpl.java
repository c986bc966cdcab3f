/*
 * Binds the shared data-exchange-set behavior to a rating-dataexchange-set element and reports
 * rating-mapping-set as the type of mapping set it holds.
 */
package hec.dataexchange.xml.rating;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

public class JDomRatingDataExchangeSetImpl extends AbstractJDomDataExchangeSet
{
	public JDomRatingDataExchangeSetImpl()
	{
		this(new Element("rating-dataexchange-set"));
	}

	public JDomRatingDataExchangeSetImpl(Element element)
	{
		super(element);
	}

	/**
	 * Convenience constructor
	 * 
	 * @param officeId
	 * @param id
	 */
	public JDomRatingDataExchangeSetImpl(String officeId, String id)
	{
		// The element must exist before the inherited setters run, so delegating to the element
		// constructor comes first.
		this(new Element("rating-dataexchange-set"));

		setOfficeId(officeId);
		setId(id);
	}

	@Override
	public String getMappingSetType()
	{
		return "rating-mapping-set";
	}
}
