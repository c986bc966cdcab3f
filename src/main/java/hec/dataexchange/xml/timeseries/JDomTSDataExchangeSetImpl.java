/*
 * Binds the shared data-exchange-set behavior to a ts-dataexchange-set element that holds
 * ts-mapping-set mapping sets.
 */
package hec.dataexchange.xml.timeseries;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

public class JDomTSDataExchangeSetImpl extends AbstractJDomDataExchangeSet
{
	public JDomTSDataExchangeSetImpl()
	{
		this(new Element("ts-dataexchange-set"));
	}

	public JDomTSDataExchangeSetImpl(Element element)
	{
		super(element);
	}

	/**
	 * Convenience constructor
	 * 
	 * @param officeId
	 * @param id
	 */
	public JDomTSDataExchangeSetImpl(String officeId, String id)
	{
		// The element is built first so the inherited setters can write the office id and id onto
		// it.
		this(new Element("ts-dataexchange-set"));

		setOfficeId(officeId);
		setId(id);
	}

	@Override
	public String getMappingSetType() 
	{
		return "ts-mapping-set";
	}
}
