/*
 * Wraps a JDOM "dss-timeseries" element in which the trimmed text holds the pathname. The
 * timezone, units, type and tz-usage values are kept as attributes. The pathname also serves as
 * the data id, and validity depends only on it. No office is stored, so getOfficeId always returns
 * null.
 */
package hec.dataexchange.xml.f;

import hec.dataexchange.services.data.Idss_timeseries;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractMappedData;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * 
 * @see  hec.dataexchange.services.data.Idss_timeseries
 *
 */
public class DssTimeSeries extends AbstractMappedData implements Idss_timeseries {
	// Force default constructor.
	public DssTimeSeries() {
		this(new Element("dss-timeseries"));
	}

	public DssTimeSeries(Element e) {
		super(e);
	}


	public DssTimeSeries(Idss_timeseries dataIf)
			throws DataExchangeXmlException {
		// A copy is built from any implementation of the interface by parsing its XML text.
		this(JDomAccessor.buildElement(dataIf.toXmlString()));
	}

	/* 
	 *  begin local methods
	 */

	public String getPathname() {
		String s = getElement().getTextTrim();
		return s;
	}
	
	public void setPathname(String val) {
		// Unlike the other setters, a null value clears the text to "", so the pathname can be
		// reset and isValid then returns false.
		Element e = getElement();
		if (val == null) {
			// Must override String empty
			e.setText("");
		} else {
			e.setText(val);
		}
	}
	
	public String getTimeZone() {
		// Each of the four attribute getters returns whatever the parent's getAttributeValue
		// yields for its name.
		return getAttributeValue("timezone");
	}

	public void setTimeZone(String val) {
		setAttributeValue("timezone", val);
	}

	public String getUnits() {
		return getAttributeValue("units");
	}

	public void setUnits(String val) {
		setAttributeValue("units", val);
	}
	
	public String getType() {
		return getAttributeValue("type");
	}

	public void setType(String val) {
		setAttributeValue("type", val);
	}
	
	public String getTzUsage() {
		return getAttributeValue("tz-usage");
	}

	public void setTzUsage(String val) {
		setAttributeValue("tz-usage", val);
	}
	
	public boolean isValid() {
		// The object is valid only when the trimmed text is non-empty.
		String pathname = getPathname();
		if (pathname != null && pathname.length() > 0) {
			return true;
		}
		return false;
	}

	/*
	 * Use the pathname for the data id
	 */
	public String getDataId() {
		return getPathname();
	}

	public void setDataId(String val) {
		setPathname(val);
	}

	public String getOfficeId() {  
		// Office is not stored, and setOfficeId discards its argument.
		return null;
	}

	public void setOfficeId(String ofc) {
	}

}
