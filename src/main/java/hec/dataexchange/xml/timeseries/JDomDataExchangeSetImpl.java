/*
 * Binds the shared data-exchange-set behavior to a dataexchange-set element whose mapping sets are
 * of type ts-mapping-set.
 */
package hec.dataexchange.xml.timeseries;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

public class JDomDataExchangeSetImpl extends AbstractJDomDataExchangeSet
{
	public static final long serialVersionUID = 8571406818140089416L;

	public JDomDataExchangeSetImpl()
	{
		this(new Element("dataexchange-set"));
	}

	public JDomDataExchangeSetImpl(Element element)
	{
		super(element);
	}

	/**
	 * Convenience constructor
	 * 
	 * @param officeId
	 * @param id
	 */
	public JDomDataExchangeSetImpl(String officeId, String id)
	{
		// The element is created first so the inherited office-id and id setters have something to
		// write to.
		this(new Element("dataexchange-set"));

		setOfficeId(officeId);
		setId(id);
	}

	@Override
	public String getMappingSetType() 
	{
		return "ts-mapping-set";
	}
}
