/*
 * Wraps a cwms-timeseries JDom element as mapped time-series data. The element's trimmed text is
 * the time-series id, while the office id and units live in attributes. getDataId and setDataId
 * delegate to the id accessors, and isValid accepts the object only when that id is non-empty. An
 * instance can also be copied from any Icwms_timeseries by reparsing its XML.
 */
package hec.dataexchange.xml.timeseries;

import hec.dataexchange.services.data.Icwms_timeseries;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractMappedData;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class JDomCwmsTimeSeriesImpl extends AbstractMappedData implements
		Icwms_timeseries {

	public JDomCwmsTimeSeriesImpl() {
		this(new Element("cwms-timeseries"));
	}

	public JDomCwmsTimeSeriesImpl(Element element) {
		super(element);
	}

	public JDomCwmsTimeSeriesImpl(Icwms_timeseries cwmsTimeSeries)
			throws DataExchangeXmlException {
		this(JDomAccessor.buildElement(cwmsTimeSeries.toXmlString()));
	}

	public String getOfficeId() {
		// get the office id attribute
		String officeId = getAttributeValue("office-id");

		return officeId;
	}

	public void setOfficeId(String officeId) {
		// set the office id attribute
		setAttributeValue("office-id", officeId);
	}

	public String getCwmsTimeSeriesId() {
		// get the cwms-timeseries element
		Element element = getElement();

		// get the text contained by the XML element
		String dataId = element.getTextTrim();

		return (dataId);
	}

	public void setCwmsTimeSeriesId(String dataId) {
		// A null or empty id is ignored and leaves any existing id in place rather than clearing
		// it.
		if (dataId == null || dataId.length() < 1)
			return;

		// set the time series id
		Element element = getElement();
		element.setText(dataId);
	}

	@Override
	public boolean isValid() {
		String timeseriesId = getCwmsTimeSeriesId();
		// getTextTrim returns an empty string rather than null for an element with no text, so the
		// length check catches a new, unset instance.
		if (timeseriesId == null || timeseriesId.length() <= 0)
			return false;
		else
			return true;
	}

	public String getUnits() {
		String units = this.getAttributeValue("units");
		return units;
	}

	public void setUnits(String units) {
		setAttributeValue("units", units);
	}

	@Override
	public String getDataId() {
		return getCwmsTimeSeriesId();
	}

	public void setDataId(String dataId) {
		setCwmsTimeSeriesId(dataId);
	}
}
