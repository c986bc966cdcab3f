/*
 * Wraps a JDOM "cwms-rating" element as mapped data, keeping the rating identifier as the
 * element's text and the office as an "office-id" attribute. The element is the only state, so
 * every getter reads straight from it. The data-id methods delegate to the rating-id accessors.
 */
package hec.dataexchange.xml.e;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

public class CwmsRating extends AbstractMappedData implements MappedData {
	
	public CwmsRating(Element e) {
		super(e);
	}

	// Force default constructor.
	public CwmsRating() {
		// The no-argument form builds a fresh element named "cwms-rating".
		this(new Element("cwms-rating"));
	}

	/*
	 *  data interface methods  
	 */

	public String getOfficeId() {
		return getAttributeValue("office-id");
	}
	
	public void setOfficeId(String officeId) {
		setAttributeValue("office-id", officeId);
	}
	
	public boolean isValid() {
		// The element is valid only when its trimmed text is non-empty; text that is only
		// whitespace trims to "" and fails.
		String rating = getCwmsRatingId();
		if(rating != null && rating.length() > 0) {
			return true;
		}
		return false;
	}

	public String getUnits() {
		// Ratings carry no units here, so callers always get null.
		return null;
	}
	
	public String getDataId() {
		return getCwmsRatingId();
	}

	public void setDataId(String val) {
		setCwmsRatingId(val);
	}

	/*
	 *  local methods  
	 */
	public String getCwmsRatingId() {
		String s = getElement().getTextTrim();
		return s;
	}

	public void setCwmsRatingId(String val) {
		// Null or empty input leaves the current text as it was, so this setter cannot clear an
		// id.
		if (val == null || val.length() < 1) {
			return;
		}
		getElement().setText(val);
	}

}
