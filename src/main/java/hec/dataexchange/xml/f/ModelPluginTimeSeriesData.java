/*
 * Wraps a "model-plugin-timeseries" element that names a series in one of two ways. The first is
 * five attributes: run, model plugin, model alternative, location and parameter. The second is a
 * "record" child holding a plain pathname. getDataId and setDataId convert between the five
 * attributes and one comma-separated string, falling back to the record text when the five cannot
 * be used. A separate list of "location" children holds several plugin, alternative, location and
 * parameter entries. setDataLocations replaces those entries and drops the single-location
 * attributes. Description, name, id, office and units are not stored.
 */
package hec.dataexchange.xml.f;

import hec.dataexchange.services.data.ModelPluginTimeSeries;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractMappedData;
import hec.dataexchange.xml.JDomAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;

/**
 * 
 * @see  hec.dataexchange.services.data.ModelPluginTimeSeries
 *
 */
public class ModelPluginTimeSeriesData extends AbstractMappedData  implements ModelPluginTimeSeries {


	// Force default constructor.
	public ModelPluginTimeSeriesData() {
		this(new Element("model-plugin-timeseries"));
	}

	public ModelPluginTimeSeriesData(Element e) {
		super(e);
	}

	public ModelPluginTimeSeriesData(ModelPluginTimeSeries dataIf) throws DataExchangeXmlException {
		this(JDomAccessor.buildElement(dataIf.toXmlString()));
	}

	@Override
	public String getDescription() {
		// The description, name, id and office accessors hold no data: getters return null and
		// setters discard their argument.
		return null;
	}

	@Override
	public void setDescription(String desc) {
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public void setName(String nm) {
	}

	@Override
	public String getId() {
		return null;
	}

	@Override
	public void setId(String nm) {
	}

	public String getOfficeId() {
		return null;
	}

	public void setOfficeId(String ofc) {
	}

	@Override
	public boolean isValid() {
		// All five identifying attributes must be present and non-empty; one missing value makes
		// the whole object invalid.
		if (getRunId() == null || getRunId().isEmpty()){
			return false;
		}
		if (getModelPluginId() == null || getModelPluginId().isEmpty()){
			return false;
		}
		if (getModelAlternativeId() == null || getModelAlternativeId().isEmpty()){
			return false;
		}
		if (getLocationId() == null || getLocationId().isEmpty()){
			return false;
		}
		if (getParameterId() == null || getParameterId().isEmpty()){
			return false;
		}

		return true;
	}

	public String getUnits() {
		return null;
	}

	@Override
	public String getDataId() {
		// When any attribute is missing, the data id is the record child's text, which may be
		// null.
		if ( !isValid()){
			return getPathname();
		}
		// For example, run "R1", plugin "P", alternative "A", location "L" and parameter "Flow"
		// give "R1, P, A, L, Flow".
		StringBuilder sb = new StringBuilder();
		sb.append(getRunId());
		sb.append(", ");
		sb.append(getModelPluginId());
		sb.append(", ");
		sb.append(getModelAlternativeId());
		sb.append(", ");
		sb.append(getLocationId());
		sb.append(", ");
		sb.append(getParameterId());
		return sb.toString();
	}

	public void setDataId(String val) {
		// The pattern needs four ", " separators. Each group is greedy, so any extra separators
		// stay in the first group: "a, b, c, d, e, f" yields run "a, b" and then "c", "d", "e",
		// "f".
		Pattern idPattern =
				Pattern.compile("(.*)\\, (.*)\\, (.*)\\, (.*)\\, (.*)");
		Matcher m = idPattern.matcher(val);
		if (m.matches()) {
			String runId = m.group(1);
			String modelPluginId = m.group(2);
			String modelAlternativeId = m.group(3);
			String locationId = m.group(4);
			String parameterId = m.group(5);
			setRunId(runId);
			setModelPluginId(modelPluginId);
			setModelAlternativeId(modelAlternativeId);
			setLocationId(locationId);
			setParameterId(parameterId);

		} else {
			// Text without four ", " separators is stored as the record pathname instead.
			setPathname(val);
		}
	}


	public String getRunId() {
		return getElement().getAttributeValue("run-id");
	}

	public void setRunId(String runId) {
		// Each of these setters skips null, so an existing attribute is kept rather than removed.
		if (runId != null)
			getElement().setAttribute("run-id",  runId);
	}

	public String getModelPluginId() {
		return getElement().getAttributeValue("model-plugin-id");
	}

	public void setModelPluginId(String  modelPluginId) {
		if (modelPluginId != null)
			getElement().setAttribute("model-plugin-id",  modelPluginId);
	}

	public String getModelAlternativeId() {
		return getElement().getAttributeValue("model-alternative-id");
	}

	public void setModelAlternativeId(String  modelAlternativeId) {
		if (modelAlternativeId != null)
			getElement().setAttribute("model-alternative-id",  modelAlternativeId);
	}

	public String getLocationId() {
		return getElement().getAttributeValue("location-id");
	}

	public void setLocationId(String  locationId) {
		if (locationId != null)
			getElement().setAttribute("location-id",  locationId);
	}

	public String getParameterId() {
		return getElement().getAttributeValue("parameter-id");
	}

	public void setParameterId(String  parameterId) {
		if (parameterId != null)
			getElement().setAttribute("parameter-id",  parameterId);
	}

	public String getPathname() {
		// This returns null when there is no record child.
		return getElement().getChildText("record");
	}

	public void setPathname(String val) {
		// The record child is created on first use and reused on later calls.
		Element record = getElement().getChild("record");
		if (record == null) {
			record = new Element("record");
			getElement().addContent(record);
		}
		record.setText(val);	
	}

	/**
	 * Every location child is counted, duplicates included, while getDataLocations skips
	 * duplicates.
	 */
	public int getDatalocactionCount() {
		return getElement().getChildren("location").size();
	}
	
	/**
	 * Values are appended to the caller's lists without clearing them first; the four lists stay
	 * index-aligned because each kept location adds one entry to every list.
	 */
	public void getDataLocations(List<String> modelPluginIds, List<String> modelAlternativeIds, List<String> locationIds,
			List<String> parameterIds) {
		List<Element> children = getElement().getChildren("location");
		List <String> knownLocations = new ArrayList<>();
		for (Element e : children) {
			// A key made from the four attributes lets repeated location entries be added only
			// once. A missing attribute appears as the text "null" in the key.
			StringBuilder sb = new StringBuilder();
			sb.append(e.getAttributeValue("model-plugin-id"));
			sb.append("\01");
			sb.append(e.getAttributeValue("model-alternative-id"));
			sb.append("\01");
			sb.append(e.getAttributeValue("location-id"));
			sb.append("\01");
			sb.append(e.getAttributeValue("parameter-id"));
			String locationName = sb.toString();
			if (knownLocations.contains(locationName)) {
				continue;
			}
			knownLocations.add(locationName);
			modelPluginIds.add(e.getAttributeValue("model-plugin-id"));
			modelAlternativeIds.add(e.getAttributeValue("model-alternative-id"));
			locationIds.add(e.getAttributeValue("location-id"));
			parameterIds.add(e.getAttributeValue("parameter-id"));
		}

		
	}

	public void setDataLocations(String[] modelPluginIds,
			String[] modelAlternativeIds, String[] locationIds,
			String[] parameterIds) {
		// Existing "location" children and the single-location attributes are removed first, so
		// repeated calls replace the locations.
		getElement().removeChildren("location");
		// With these attributes gone, isValid returns false, so getDataId afterward falls back to
		// the record text.
		getElement().removeAttribute("run-id");
		getElement().removeAttribute("model-alternative-id");
		getElement().removeAttribute("location-id");
		getElement().removeAttribute("model-plugin-id");
		getElement().removeAttribute("parameter-id");
		
		// The loop length comes from modelPluginIds, so each of the other arrays must be at least
		// that long or indexing throws.
		for (int i =0 ; i < modelPluginIds.length ; i++) {
			Element dataLocation = new Element("location");
			dataLocation.setAttribute("model-plugin-id",  modelPluginIds[i]);
			dataLocation.setAttribute("model-alternative-id",  modelAlternativeIds[i]);
			dataLocation.setAttribute("location-id",  locationIds[i]);
			dataLocation.setAttribute("parameter-id",  parameterIds[i]);
			getElement().addContent(dataLocation);
		}
		
	}

}
