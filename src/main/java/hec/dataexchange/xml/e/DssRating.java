/*
 * Wraps a JDOM "dss-rating" element whose trimmed text is the pathname, which also serves as the
 * data id. No office or units are stored, so those getters return null and the office setter
 * discards its argument.
 */
package hec.dataexchange.xml.e;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

public class DssRating extends AbstractMappedData implements MappedData {
	
	public DssRating(Element e) {
		super(e);
	}

	// Force default constructor.
	public DssRating() {
		this(new Element("dss-rating"));
	}

	/*
	 *  data interface methods  
	 */

	public String getOfficeId() {
		// The office id is not kept for this type, which is why setOfficeId below does nothing.
		return null;
	}
	
	public void setOfficeId(String officeId) {
	}
	
	public boolean isValid() {
		String rating = getPathname();
		if(rating != null && rating.length() > 0) {
			return true;
		}
		return false;
	}

	public String getUnits() {
		return null;
	}
	
	public String getDataId() {
		return getPathname();
	}

	public void setDataId(String val) {
		setPathname(val);
	}

	/*
	 *  local methods  
	 */
	public String getPathname() {
		String s = getElement().getTextTrim();
		return s;
	}

	public void setPathname(String val) {
		// Null or empty input is ignored and the existing pathname stays.
		if (val == null || val.length() < 1) {
			return;
		}
		getElement().setText(val);
	}

}
