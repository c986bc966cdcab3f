package hec.dataexchange.xml.file;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

/**
 * This class implements the behavior of the 
 * <file> element.
 * 
 */

public class JDomFileImpl extends AbstractMappedData implements MappedData {
	
	/** 
	 * Constructs an empty JDomFileImpl
	 */
	public JDomFileImpl() {
		this(new Element("file"));
	}

	public JDomFileImpl(Element element) {
		super(element);
	}

	/**
	 * Returns null for the OfficeId.
	 */
	public String getOfficeId() {
		return null;
	}

	/**
	 * Does nothing for the OfficeId.
	 */
	public void setOfficeId(String officeId) {
	}

	/**
	 * A FilePath identifies a file.
	 *  A FilePath is considered valid if it contains
	 * at least one non-whitespace character. 
	 */
	public boolean isValid() {
		String filePath = getFilePath();
		// getTextTrim already strips whitespace, so a path of only spaces yields "" and fails this
		// check.
		return ((filePath != null) && (filePath.length() > 0));
	}

	/**
	 * Returns null for the units.
	 */
	public String getUnits() {
		return null;
	}

	/**
	 * Gets the file path.
	 * @return The FilePath identifying the file.
	 */
	public String getDataId() {
		return getFilePath();
	}

	/**
	 * Sets the file path. 
	 * @param pathname the path to the file
	 */
	public void setDataId(String pathname) {
		setFilePath(pathname);
	}

	public String getFilePath() {	
		Element element = getElement();
		// Trimmed text: "  a.txt " is returned as "a.txt".
		String filePath = element.getTextTrim();
		return filePath;
	}
	
	/**
	 * Sets the file path; null or empty values are ignored.
	 * Leading or trailing whitespace is trimmed when read.
	 * 
	 * @param filePath
	 */
	public void setFilePath(String filePath) {
		// Null or empty input leaves the current text untouched, so an existing path cannot be
		// cleared through this setter.
		if (filePath != null && filePath.length() >= 1) {
			Element element = getElement();
			element.setText(filePath);
		}
	}

}
