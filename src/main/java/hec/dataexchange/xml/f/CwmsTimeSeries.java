/*
 * Wraps a JDOM "cwms-timeseries" element in which the trimmed text is the time-series id, while
 * the office and units live in "office-id" and "units" attributes. Every accessor reads or writes
 * that single element. The data id is the same value as the time-series id, so setDataId and
 * setCwmsTimeSeriesId have the same effect.
 */
package hec.dataexchange.xml.f;

import hec.dataexchange.services.data.Icwms_timeseries;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractMappedData;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * 
 * @see  hec.dataexchange.services.data.Icwms_timeseries
 *
 */
public class CwmsTimeSeries extends AbstractMappedData implements Icwms_timeseries {
	// Force default constructor.
	public CwmsTimeSeries() {
		this(new Element("cwms-timeseries"));
	}
	
	public CwmsTimeSeries(Element e) {
		super(e);
	}

	public CwmsTimeSeries(Icwms_timeseries dataIf)
			throws DataExchangeXmlException {
		// A copy is built from any implementation by parsing its XML text, which can throw
		// DataExchangeXmlException.
		this(JDomAccessor.buildElement(dataIf.toXmlString()));
	}

	public String getOfficeId() {
		return getAttributeValue("office-id");
	}

	public void setOfficeId(String officeId) {
		setAttributeValue("office-id", officeId);
	}

	public String getCwmsTimeSeriesId() {
		String s = getElement().getTextTrim();
		return s;
	}

	public void setCwmsTimeSeriesId(String val) {
		// Null or empty input is ignored, so an existing id cannot be cleared this way.
		if (val == null || val.length() < 1) {
			return;
		}
		getElement().setText(val);
	}

	public boolean isValid() {
		// The object is valid only when the trimmed element text is non-empty.
		String id = getCwmsTimeSeriesId();
		if (id != null && id.length() > 0) {
			return true;
		}
		return false;
	}

	public String getUnits() {
		return getAttributeValue("units");
	}

	public void setUnits(String val) {
		setAttributeValue("units", val);
	}
	
	/*
	 * Use the cwms time series id for the data id
	 */
	public String getDataId() {
		return getCwmsTimeSeriesId();
	}
	
	public void setDataId(String val) {
		setCwmsTimeSeriesId(val);
	}
}
