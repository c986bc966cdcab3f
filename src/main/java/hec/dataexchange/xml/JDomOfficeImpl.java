/*
 * Wraps an office element for the Office interface; the no-argument form starts from a new empty
 * office element.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.Office;

import org.jdom.Element;

public class JDomOfficeImpl extends JDomAccessor implements Office
{
	/**
	 * Creates a new instance of JDomOfficeImpl
	 */
	public JDomOfficeImpl()
	{
		this(new Element("office"));
	}

	public JDomOfficeImpl(Element _element)
	{
		super(_element);
	}
}
