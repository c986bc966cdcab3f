/*
 * Represents a CWMS grids source as a "cwms-grids" element. The trimmed element text is the grids
 * id, which also serves as the generic data id, and the office id is kept in an "office-id"
 * attribute through the inherited attribute helpers. Units are not stored.
 */
package hec.dataexchange.xml.c;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

/**
 * Class CwmsGridsMappedData
 */

public class CwmsGridsMappedData extends AbstractMappedData implements MappedData {

    /**
     * Constructor CwmsGridsMappedData
     *
     * @param element
     */
    public CwmsGridsMappedData(Element element) {
        super(element);
    }

    /**
     * Constructor CwmsGridsMappedData
     */
    public CwmsGridsMappedData() {
        this(new Element("cwms-grids"));
    }

    /**
     * getOfficeId
     *
     * @return String
     */
    public String getOfficeId() {
        // Unlike the file and DSS variants, this type keeps an office id.
        return getAttributeValue("office-id");
    }

    /**
     * setOfficeId
     *
     * @param officeId
     */
    public void setOfficeId(String officeId) {
        setAttributeValue("office-id", officeId);
    }

    /**
     * isValid
     *
     * @return boolean
     */
    public boolean isValid() {
        String cwmsGridsId = getCwmsGridsId();
        // getTextTrim yields an empty string rather than null for an element with no text, so a
        // fresh element stays invalid until a grids id is set.
        return (cwmsGridsId != null) && (cwmsGridsId.length() > 0);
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
        return getCwmsGridsId();
    }

    /**
     * setDataId
     *
     * @param dataId
     */
    public void setDataId(String dataId) {
        setCwmsGridsId(dataId);
    }

    /**
     * getCwmsGridsId
     *
     * @return String
     */
    public String getCwmsGridsId() {
        return getElement().getTextTrim();
    }

    /**
     * setCwmsGridsId
     *
     * @param cwmsGridsId
     */
    public void setCwmsGridsId(String cwmsGridsId) {
        // Null or empty ids are ignored and any existing text is kept, so the id cannot be cleared
        // through this method.
        if ((cwmsGridsId == null) || (cwmsGridsId.length() < 1)) {
            return;
        }
        getElement().setText(cwmsGridsId);
    }
}
