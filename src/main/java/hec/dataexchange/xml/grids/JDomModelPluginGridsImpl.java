/*
 * Wraps a model-plugin-grids JDOM element, keeping five identity ids (run, model plugin, model
 * alternative, location, parameter) as attributes on the element itself, an optional record child
 * holding a pathname, and any number of location children. isValid checks the five attributes, and
 * getDataId and setDataId use that check and a regex to move between a single ", "-joined id
 * string and those attributes, falling back to the record pathname. Description, name, id, office
 * id and units are not stored. The location children are written and read as parallel lists,
 * separately from the identity attributes.
 */
package hec.dataexchange.xml.grids;

import hec.dataexchange.services.data.ModelPluginGrids;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractMappedData;
import hec.dataexchange.xml.JDomAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;

/**
 * This class implements the behavior of the 
 * <model-plugin-grids> element.
 * 
 */
public class JDomModelPluginGridsImpl extends AbstractMappedData implements
		ModelPluginGrids {
	/** 
	 * Constructs an empty JDomModelPluginGridsImpl
	 */
	public JDomModelPluginGridsImpl() {
		this(new Element("model-plugin-grids"));
	}

	public JDomModelPluginGridsImpl(Element element) {
		super(element);
	}

	/*
	 * Constructor for use when data is available as another ModelPluginGrids
	 * object. Used for converting between XML and JDOM.
	 */
	public JDomModelPluginGridsImpl(ModelPluginGrids modelPluginGrids)
			throws DataExchangeXmlException {
		// Passes the other object's XML text to JDomAccessor.buildElement and wraps the element it
		// returns.
		this(JDomAccessor.buildElement(modelPluginGrids.toXmlString()));
	}

	/*
	 * Description is not stored; always returns null.
	 */
	public String getDescription() {
		return null;
	}

	/**
	 * Name, id, office id and description setters ignore their argument, so the matching getters
	 * keep returning null.
	 */
	public void setDescription(String description) {
	}

	public void setName(String name) {
	}

	public String getName() {
		return null;
	}

	public String getId() {
		return null;
	}

	public void setId(String id) {
	}
	
	public String getOfficeId() {
		return null;
	}

	public void setOfficeId(String officeId) {
	}

	/**
	 * Valid when the run, model plugin, model alternative,
	 * location and parameter ids are all non-empty.
	 */
	public boolean isValid() {
		// A missing attribute reads as null and an empty one as "", and both fail; an id of only
		// spaces passes, since nothing is trimmed.
		if (getRunId() == null || getRunId().isEmpty())
			return false;
		if (getModelPluginId() == null || getModelPluginId().isEmpty())
			return false;
		if (getModelAlternativeId() == null
				|| getModelAlternativeId().isEmpty())
			return false;
		if (getLocationId() == null || getLocationId().isEmpty())
			return false;
		if (getParameterId() == null || getParameterId().isEmpty())
			return false;
		return true;
	}

	public String getUnits() {
		return null;
	}

	/**
	 * Gets the DataID.
	 * @return the comma-separated run, model plugin, model alternative,
	 *  location and parameter ids, or the record pathname if not valid.
	 */
	public String getDataId() {
		// With any of the five ids absent this returns the record child's text, which is null when
		// no record child exists.
		if(!isValid())
		{
			return getPathname();
		}
		
		StringBuilder s = new StringBuilder();
		// For ids R1, P, A, L and X this gives "R1, P, A, L, X", the same separator setDataId
		// parses.
		s.append(getRunId()).append(", ").append(getModelPluginId()).append(", ").append(getModelAlternativeId()).append(", ").append(getLocationId()).append(", ").append(getParameterId());
		return s.toString();
	}
	
	/**
	 * Sets the DataID. 
	 * @param id run, model plugin, model alternative, location and parameter
	 *  ids separated by ", ", or else a pathname.
	 */
	public void setDataId(String id) {
		//pattern match run_id, model_plugin_id, model_alternative_id, location_id, and parameter_id id
		Pattern p = Pattern.compile("(.*)\\, (.*)\\, (.*)\\, (.*)\\, (.*)");
		// The id must not be null, or matcher throws. The pattern needs at least four ", "
		// separators, and the greedy first group takes any extras: "a, b, c, d, e, f" gives run id
		// "a, b" and then c, d, e, f. Since "." does not match line breaks, a multi-line id falls
		// to the pathname branch.
		Matcher m = p.matcher(id);
		if(m.matches())
		{
			String Run_Id = m.group(1);
			String Model_Plugin_Id= m.group(2);
			String Model_Alternative_Id=m.group(3);
			String Location_Id=m.group(4);
			String Parameter_Id=m.group(5);
			setRunId(Run_Id);
			setModelPluginId(Model_Plugin_Id);
			setModelAlternativeId(Model_Alternative_Id);
			setLocationId(Location_Id);
			setParameterId(Parameter_Id);
		}
		else
		{
			// Only the record text changes here, so if the five attributes were already valid,
			// getDataId still returns them rather than this pathname.
			setPathname(id);
		}
	}

	public String getRunId() {	
		Element element = getElement();
		String runID = element.getAttributeValue("run-id");
		return runID;
	}
	
	/**
	 * Sets the Run ID; null values are ignored.
	 * 
	 * @param id
	 */
	public void setRunId(String id) {
		// A null id leaves the old attribute in place; an empty string is stored and makes isValid
		// false. The other four setters follow the same rule.
		if (id != null) {
			Element element = getElement();
			element.setAttribute("run-id", id);
		}
	}

	public String getModelPluginId() {	
		Element element = getElement();
		String plugin = element.getAttributeValue("model-plugin-id");
		return plugin;
	}
	
	
	public void setModelPluginId(String modelPluginId) {
		if (modelPluginId != null) {
			Element element = getElement();
			element.setAttribute("model-plugin-id", modelPluginId);
		}
	}


	public String getModelAlternativeId() {	
		Element element = getElement();
		String alternative = element.getAttributeValue("model-alternative-id");
		return alternative;
	}
	
	public void setModelAlternativeId(String modelAlternativeId) {
		if (modelAlternativeId != null) {
			Element element = getElement();
			element.setAttribute("model-alternative-id", modelAlternativeId);
		}
	}
	
	public String getLocationId() {	
		Element element = getElement();
		String location = element.getAttributeValue("location-id");
		return location;
	}
	
	public void setLocationId(String locationId) {
		if (locationId != null) {
			Element element = getElement();
			element.setAttribute("location-id", locationId);
		}
	}

	public String getParameterId() {	
		Element element = getElement();
		String parameter = element.getAttributeValue("parameter-id");
		return parameter;
	}
	
	public void setParameterId(String parameterId) {
		if (parameterId != null) {
			Element element = getElement();
			element.setAttribute("parameter-id", parameterId);
		}
	}

	
	public String getPathname() {	
		// getChildText gives null when there is no record child.
		String record = getElement().getChildText("record");
		return record;
	}
	
	/**
	 * Sets the pathname in the record child element. 
	 * @param pathname
	 */
	public void setPathname(String pathname) {
		// Reusing the first existing record child means repeated calls replace its text instead of
		// adding more record elements.
		Element record = getElement().getChild("record");
		if (record == null) {
			record = new Element("record");
			getElement().addContent(record);
		}
		record.setText(pathname);
	}

	public int getDatalocactionCount() {	
		// Counts every location child, duplicates included, so it can exceed the number of entries
		// getDataLocations appends.
		List locations = getElement().getChildren("location");
		return locations.size();
	}
	
	public void getDataLocations(List<String> model_plugin_id, List<String> model_alternative_id, List<String> location_id, List<String> parameter_id) {
		
		// Appends to the caller's lists in step, so index i of each list describes one location.
		// Duplicates are judged on all four attributes joined with char 1, keeping the first
		// occurrence in document order; a missing attribute adds null to its list.
		List locations = getElement().getChildren("location");
		//remove the duplicate datalocations: model_plugin, model_alternative, location and parameter all the same
		List<String> list = new ArrayList<String>(); 
		for(Iterator iter = locations.iterator();iter.hasNext();){
			Element element = (Element)iter.next();
			StringBuilder s = new StringBuilder();
			s.append(element.getAttributeValue("model-plugin-id"));
			s.append("" + (char)1);
			s.append(element.getAttributeValue("model-alternative-id"));
			s.append("" + (char)1);
			s.append(element.getAttributeValue("location-id"));
			s.append("" + (char)1);
			s.append(element.getAttributeValue("parameter-id"));
			String strLocation = s.toString();
			if(list.contains(strLocation))
				continue;
			else
			{
				list.add(strLocation);
				model_plugin_id.add(element.getAttributeValue("model-plugin-id"));
				model_alternative_id.add(element.getAttributeValue("model-alternative-id"));
				location_id.add(element.getAttributeValue("location-id"));
				parameter_id.add(element.getAttributeValue("parameter-id"));
			}
		}
		
	}
	
	public void setDataLocations(String[] model_plugin_id, String[] model_alternative_id, String[] location_id, String[] parameter_id) {
		// Drops all existing location children first, so empty arrays leave none. The loop runs to
		// model_plugin_id.length, so a shorter second, third or fourth array throws
		// ArrayIndexOutOfBoundsException.
		getElement().removeChildren("location");
		for(int i=0;i<model_plugin_id.length;i++)
		{
			Element location = new Element("location");
			location.setAttribute("model-plugin-id", model_plugin_id[i]);
			location.setAttribute("model-alternative-id", model_alternative_id[i]);
			location.setAttribute("location-id", location_id[i]);
			location.setAttribute("parameter-id", parameter_id[i]);
			
			getElement().addContent(location);
		}
		
		
	}
}
