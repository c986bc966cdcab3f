package hec.dataexchange.xml.c;

import hec.dataexchange.services.data.ModelPluginGrids;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractMappedData;
import hec.dataexchange.xml.JDomAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;

/**
 * Class ModelPluginGridsData
 */

public class ModelPluginGridsData extends AbstractMappedData implements ModelPluginGrids {

    /**
     * Constructor ModelPluginGridsData
     */
    public ModelPluginGridsData() {
        this(new Element("model-plugin-grids"));
    }

    /**
     * Constructor ModelPluginGridsData
     *
     * @param element
     */
    public ModelPluginGridsData(Element element) {
        super(element);
    }

    /**
     * Constructor ModelPluginGridsData
     *
     * @param modelPluginGrids
     * @throws DataExchangeXmlException
     */
    public ModelPluginGridsData(ModelPluginGrids modelPluginGrids) throws DataExchangeXmlException {
        this(JDomAccessor.buildElement(modelPluginGrids.toXmlString()));
    }

    /**
     * getDescription
     *
     * @return String
     */
    public String getDescription() {
        return null;
    }

    /**
     * setDescription
     *
     * @param value
     */
    public void setDescription(String value) {
    }

    /**
     * getName
     *
     * @return String
     */
    public String getName() {
        return null;
    }

    /**
     * setName
     *
     * @param value
     */
    public void setName(String value) {
    }

    /**
     * getId
     *
     * @return String
     */
    public String getId() {
        return null;
    }

    /**
     * setId
     *
     * @param value
     */
    public void setId(String value) {
    }

    /**
     * getOfficeId
     *
     * @return String
     */
    public String getOfficeId() {
        return null;
    }

    /**
     * setOfficeId
     *
     * @param value
     */
    public void setOfficeId(String value) {
    }

    /**
     * isValid
     *
     * @return boolean
     */
    public boolean isValid() {
        if ((getRunId() == null) || getRunId().isEmpty()) {
            return false;
        }
        if ((getModelPluginId() == null) || getModelPluginId().isEmpty()) {
            return false;
        }
        if ((getModelAlternativeId() == null) || getModelAlternativeId().isEmpty()) {
            return false;
        }
        if ((getLocationId() == null) || getLocationId().isEmpty()) {
            return false;
        }
        if ((getParameterId() == null) || getParameterId().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * getUnits
     *
     * @return String
     */
    public String getUnits() {
        return null;
    }

    /**
     * getDataId
     *
     * @return String
     */
    public String getDataId() {
        if (!isValid()) {
            return getPathname();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getRunId()).append(", ");
        sb.append(getModelPluginId()).append(", ");
        sb.append(getModelAlternativeId()).append(", ");
        sb.append(getLocationId()).append(", ");
        sb.append(getParameterId());
        return sb.toString();
    }

    /**
     * setDataId
     *
     * @param dataId
     */
    public void setDataId(String dataId) {
        // Expects the five ids joined by ", " as produced by getDataId; anything else is taken as a pathname
        Pattern valuePattern = Pattern.compile("(.*)\\, (.*)\\, (.*)\\, (.*)\\, (.*)");
        Matcher m = valuePattern.matcher(dataId);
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
            setPathname(dataId);
        }

    }

    /**
     * getRunId
     *
     * @return String
     */
    public String getRunId() {
        return getElement().getAttributeValue("run-id");
    }

    /**
     * setRunId
     *
     * @param runId
     */
    public void setRunId(String runId) {
        if (runId != null) {
            getElement().setAttribute("run-id", runId);
        }
    }

    /**
     * getModelPluginId
     *
     * @return String
     */
    public String getModelPluginId() {
        return getElement().getAttributeValue("model-plugin-id");
    }

    /**
     * setModelPluginId
     *
     * @param modelPluginId
     */
    public void setModelPluginId(String modelPluginId) {
        if (modelPluginId != null) {
            getElement().setAttribute("model-plugin-id", modelPluginId);
        }
    }

    /**
     * getModelAlternativeId
     *
     * @return String
     */
    public String getModelAlternativeId() {
        return getElement().getAttributeValue("model-alternative-id");
    }

    /**
     * setModelAlternativeId
     *
     * @param modelAlternativeId
     */
    public void setModelAlternativeId(String modelAlternativeId) {
        if (modelAlternativeId != null) {
            getElement().setAttribute("model-alternative-id", modelAlternativeId);
        }
    }

    /**
     * getLocationId
     *
     * @return String
     */
    public String getLocationId() {
        return getElement().getAttributeValue("location-id");
    }

    /**
     * setLocationId
     *
     * @param locationId
     */
    public void setLocationId(String locationId) {
        if (locationId != null) {
            getElement().setAttribute("location-id", locationId);
        }
    }

    /**
     * getParameterId
     *
     * @return String
     */
    public String getParameterId() {
        return getElement().getAttributeValue("parameter-id");
    }

    /**
     * setParameterId
     *
     * @param parameterId
     */
    public void setParameterId(String parameterId) {
        if (parameterId != null) {
            getElement().setAttribute("parameter-id", parameterId);
        }
    }

    /**
     * getPathname
     *
     * @return String
     */
    public String getPathname() {
        return getElement().getChildText("record");
    }

    /**
     * setPathname
     *
     * @param pathname
     */
    public void setPathname(String pathname) {
        Element recordElement = getElement().getChild("record");
        if (recordElement == null){
            recordElement = new Element("record");
            getElement().addContent(recordElement);
        }
        recordElement.setText(pathname);
    }

    /**
     * getDatalocactionCount
     *
     * @return int
     */
    public int getDatalocactionCount() {
        return getElement().getChildren("location").size();
    }

    /**
     * getDataLocations
     *
     * @param modelPluginIds
     * @param modelAlternativeIds
     * @param locationIds
     * @param parameterIds
     */
    public void getDataLocations(List<String> modelPluginIds, List<String> modelAlternativeIds, List<String> locationIds, List<String> parameterIds) {
        List<Element> elements = getElement().getChildren("location");
        List<String> keys = new ArrayList<String>();
        for (Element element : elements){
            // Locations with the same four ids are reported only once
            StringBuilder sb = new StringBuilder();
            sb.append(element.getAttributeValue("model-plugin-id"));
            sb.append("\u0001");
            sb.append(element.getAttributeValue("model-alternative-id"));
            sb.append("\u0001");
            sb.append(element.getAttributeValue("location-id"));
            sb.append("\u0001");
            sb.append(element.getAttributeValue("parameter-id"));
            String key = sb.toString();
            if (!keys.contains(key)){
                keys.add(key);
                modelPluginIds.add(element.getAttributeValue("model-plugin-id"));
                modelAlternativeIds.add(element.getAttributeValue("model-alternative-id"));
                locationIds.add(element.getAttributeValue("location-id"));
                parameterIds.add(element.getAttributeValue("parameter-id"));
            }
        }
    }

    /**
     * setDataLocations
     *
     * @param modelPluginIds
     * @param modelAlternativeIds
     * @param locationIds
     * @param parameterIds
     */
    public void setDataLocations(String[] modelPluginIds, String[] modelAlternativeIds, String[] locationIds, String[] parameterIds) {
        getElement().removeChildren("location");
        for (int i = 0; i < modelPluginIds.length; i++){
            Element element = new Element("location");
            element.setAttribute("model-plugin-id", modelPluginIds[i]);
            element.setAttribute("model-alternative-id", modelAlternativeIds[i]);
            element.setAttribute("location-id", locationIds[i]);
            element.setAttribute("parameter-id", parameterIds[i]);
            getElement().addContent(element);
        }
    }

}
