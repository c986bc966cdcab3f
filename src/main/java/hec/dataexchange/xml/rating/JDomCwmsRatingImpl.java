/*
 * Wraps a JDom element, named cwms-rating by default, as mapped data whose id is the element's
 * trimmed text and whose office id is an attribute. getDataId and setDataId delegate to the
 * rating-id accessors. isValid accepts only a non-empty id, so a new instance stays invalid until
 * an id is set.
 */
package hec.dataexchange.xml.rating;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

public class JDomCwmsRatingImpl extends AbstractMappedData
															implements MappedData
{
	public JDomCwmsRatingImpl(Element element)
	{
		super(element);
	}

	public JDomCwmsRatingImpl()
	{
		this(new Element("cwms-rating"));
	}
	
	public String getOfficeId() 
	{
		String officeId = getAttributeValue("office-id");
		
		return officeId;
	}


	public void setOfficeId(String officeId) 
	{
		setAttributeValue("office-id", officeId);
	}
		
	/* (non-Javadoc)
	 * @see hec.dataexchange.xml.AbstractMappedData#isValid()
	 */
	@Override
	public boolean isValid() {
		// getTextTrim strips surrounding whitespace, so text made only of spaces counts as empty
		// and fails validation.
		String ratingId = getCwmsRatingId();
		if(ratingId == null || ratingId.length() <= 0)
			return false;
		else
			return true;
	}
	
	/**
	 * No units are stored for this element, so this always returns null.
	 */
	public String getUnits() {return null;}
	
	@Override
	public String getDataId()
	{
		return getCwmsRatingId();
	}
	
	public void setDataId(String ratingId) 
	{
		setCwmsRatingId(ratingId);

	}
	
	public String getCwmsRatingId()
	{
		// get the cwms-rating element
		Element element = getElement();
		
		// get the text contained by the XML element
		String ratingId = element.getTextTrim();
		
		return(ratingId);
	}
	
	public void setCwmsRatingId(String ratingId) 
	{
		// ignore null or empty rating ids
		if(ratingId == null || ratingId.length() < 1)
			return;
		
		Element element = getElement();
			
		// set the rating id
		element.setText(ratingId);
	}
}
