/*
 * Holds a data store reference as a datastore-ref element, storing each named rule as an
 * attribute; getStoreRule turns a missing attribute into an empty string.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.DataStoreRef;

import org.jdom.Element;

public class JDomDataStoreRefImpl extends JDomAccessor 
	implements DataStoreRef 
{
	
	public JDomDataStoreRefImpl(Element _element) 
	{
		super(_element);
	}
	
	public JDomDataStoreRefImpl() 
	{
		this(new Element("datastore-ref"));
	}

	public void setStoreRule(String _name,String _rule)
	{
		setAttributeValue(_name, _rule);
	}
	
	public String getStoreRule(String _name)
	{
		String rule = getAttributeValue(_name);
		if (rule == null)
		{
			rule = "";
		}
		return rule;
	}
}
