/*
 * Represents one mapped file as a "file" element whose trimmed text is the file path; the generic
 * data id is routed to that path, and neither office nor units are stored.
 */
package hec.dataexchange.xml.b;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

/**
 * Class FileMappedData
 */

public class FileMappedData extends AbstractMappedData implements MappedData {

    /**
     * Constructor FileMappedData
     */
    public FileMappedData() {
        this(new Element("file"));
    }

    /**
     * Constructor FileMappedData
     *
     * @param element
     */
    public FileMappedData(Element element) {
        super(element);
    }

    /**
     * getOfficeId
     *
     * @return String
     */
    public String getOfficeId() {
        // No office id is kept for files: this getter always returns null and setOfficeId discards
        // its argument.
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
        String filePath = getFilePath();
        // getTextTrim yields an empty string for an element with no text, so a new element fails
        // this check, and so does whitespace-only text such as "  ", which trims to "".
        return (filePath != null) && (filePath.length() > 0);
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
        return getFilePath();
    }

    /**
     * setDataId
     *
     * @param dataId
     */
    public void setDataId(String dataId) {
        setFilePath(dataId);
    }

    /**
     * getFilePath
     *
     * @return String
     */
    public String getFilePath() {
        return getElement().getTextTrim();
    }

    /**
     * setFilePath
     *
     * @param filePath
     */
    public void setFilePath(String filePath) {
        // Null or empty input leaves the current text in place, so this setter cannot clear a
        // path.
        if ((filePath == null) || (filePath.length() < 1)) {
            return;
        }
        getElement().setText(filePath);
    }

}
