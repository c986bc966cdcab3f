/*
 * Represents DSS grid data as a "dss-grids" element whose trimmed text is the pathname; getDataId
 * and setDataId route to that pathname, and office id and units are not stored.
 */
package hec.dataexchange.xml.c;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

/**
 * Class DssGridsMappedData
 */

public class DssGridsMappedData extends AbstractMappedData implements MappedData {

    /**
     * Constructor DssGridsMappedData
     */
    public DssGridsMappedData() {
        this(new Element("dss-grids"));
    }

    /**
     * Constructor DssGridsMappedData
     *
     * @param element
     */
    public DssGridsMappedData(Element element) {
        super(element);
    }

    /**
     * getOfficeId
     *
     * @return String
     */
    public String getOfficeId() {
        // No office id is kept: this returns null and setOfficeId ignores its argument.
        return null;
    }

    /**
     * setOfficeId
     *
     * @param officeId
     */
    public void setOfficeId(String officeId) {
    }

    /**
     * isValid
     *
     * @return boolean
     */
    public boolean isValid() {
        String pathname = getPathname();
        // A pathname made only of spaces is stored by setPathname but trims to "" here, so the
        // data stays invalid.
        return (pathname != null) && (pathname.length() > 0);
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
        return getPathname();
    }

    /**
     * setDataId
     *
     * @param dataId
     */
    public void setDataId(String dataId) {
        setPathname(dataId);
    }

    /**
     * getPathname
     *
     * @return String
     */
    public String getPathname() {
        return getElement().getTextTrim();
    }

    /**
     * setPathname
     *
     * @param pathname
     */
    public void setPathname(String pathname) {
        // Null or empty input is skipped, so an existing pathname cannot be cleared through this
        // method.
        if ((pathname == null) || (pathname.length() < 1)) {
            return;
        }
        getElement().setText(pathname);
    }

}
