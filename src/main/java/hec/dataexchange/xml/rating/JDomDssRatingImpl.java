/*
 * Wraps a JDom element, named dss-rating by default, as mapped data identified only by the
 * pathname held in its trimmed text. Data-id calls route to the pathname accessors, and isValid
 * requires a non-empty pathname. No office id or units are stored, so those getters return null
 * and setOfficeId discards its argument.
 */
package hec.dataexchange.xml.rating;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

public class JDomDssRatingImpl extends AbstractMappedData
										implements MappedData
{
	public JDomDssRatingImpl()
	{
		this(new Element("dss-rating"));
	}
	
	/**
	 * 
	 * @param element
	 */
	public JDomDssRatingImpl(Element element)
	{
		super(element);
	}
	
	public String getOfficeId()
	{
		return null;
	}
	
	public void setOfficeId(String officeId)
	{

	}
	
	@Override
	public boolean isValid() {
		String pathname = getPathname();
		if(pathname == null || pathname.length() <= 0)
			return false;
		else
			return true;
	}
	
	public String getUnits() {return null;}
	
	@Override
	public String getDataId()
	{
		return getPathname();
	}
	
	public void setDataId(String pathname)
	{
		setPathname(pathname);
	}
	
	public String getPathname()
	{
		// get the pathname element
		Element element = getElement();
		
		// get the text contained by the XML element
		String pathname = element.getTextTrim();
		
		return(pathname);
	}
	
	public void setPathname(String pathname)
	{
		// ignore null or empty pathnames
		if(pathname == null || pathname.length() < 1)
			return;
		
		Element element = getElement();
			
		// set the data pathname
		element.setText(pathname);
	}
}
