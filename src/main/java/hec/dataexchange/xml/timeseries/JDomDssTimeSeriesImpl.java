/*
 * Wraps a dss-timeseries JDom element as mapped time-series data identified by a pathname in its
 * trimmed text. Time zone, units, type and time-zone usage are kept as attributes. Data-id calls
 * go through the pathname accessors, and isValid requires a non-empty pathname. No office id is
 * stored: getOfficeId returns null and setOfficeId discards its argument.
 */
package hec.dataexchange.xml.timeseries;

import hec.dataexchange.services.data.Idss_timeseries;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractMappedData;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class JDomDssTimeSeriesImpl extends AbstractMappedData implements
		Idss_timeseries {

	public JDomDssTimeSeriesImpl() {
		this(new Element("dss-timeseries"));
	}

	public JDomDssTimeSeriesImpl(Element element) {
		super(element);
	}

	public JDomDssTimeSeriesImpl(Idss_timeseries idss_timeseries)
			throws DataExchangeXmlException {
		this(JDomAccessor.buildElement(idss_timeseries.toXmlString()));
	}

	public String getPathname()
	{
		// get the pathname element
		Element element = getElement();
		
		// get the text contained by the XML element
		String pathname = element.getTextTrim();
		
		return(pathname);
	}

	/**
	 * Unlike the id setters in the sibling classes, this writes empty input through, so passing
	 * null or an empty string clears a previously set pathname and makes isValid false.
	 */
	public void setPathname(String pathname)
	{
		// set the pathname
		Element element = getElement();
		
		// a null pathname clears the text
		if(pathname == null)
		{
			element.setText("");
		}
		else
		{
			element.setText(pathname);
		}
	}
	
	public String getTimeZone() {
		String timezone = this.getAttributeValue("timezone");
		return timezone;
	}

	public void setTimeZone(String timezone) {
		setAttributeValue("timezone", timezone);
	}
	
	public String getUnits() {
		String units = this.getAttributeValue("units");
		return units;
	}

	public void setUnits(String units) {
		setAttributeValue("units", units);
	}

	public String getType() {
		String type = this.getAttributeValue("type");
		return type;
	}
	
	public void setType(String type) {
		setAttributeValue("type", type);
	}

	public String getTzUsage() {
		String tzUsage = this.getAttributeValue("tz-usage");
		return tzUsage;
	}
	
	public void setTzUsage(String tzUsage) {
		setAttributeValue("tz-usage", tzUsage);
	}

	@Override
	public boolean isValid() {
		String pathname = getPathname();
		// For example, text of three spaces trims to an empty pathname here, so the object is
		// invalid.
		if(pathname == null || pathname.length() <= 0)
			return false;
		else
			return true;
	}
	
	@Override
	public String getDataId()
	{
		return getPathname();
	}
	
	public void setDataId(String dataId)
	{
		setPathname(dataId);
	}
	
	public String getOfficeId() {
		return null;
	}

	public void setOfficeId(String officeId) {
		;
	}

}
