package hec.dataexchange.xml.grids;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

/**
 * This class implements the behavior of the 
 * <dss-grids> element (a mapped data type).
 * 
 */

public class JDomDssGridsImpl extends AbstractMappedData implements MappedData {
	
	/** 
	 * Constructs an empty JDomDssGridsImpl
	 */
	public JDomDssGridsImpl() {
		this(new Element("dss-grids"));
	}

	public JDomDssGridsImpl(Element element) {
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
	 * A DssGridsPathname identifies a pathname
	 * within a DSS file.  Any pathname containing 
	 * at least one non-whitespace character 
	 * is considered valid.
	 */
	public boolean isValid() {
		// Pathname is read trimmed, so a whitespace-only pathname is invalid.
		String pathname = getPathname();
		return ((pathname != null) && (pathname.length() > 0));
	}

	/**
	 * Returns null for the units.
	 */
	public String getUnits() {
		return null;
	}

	/**
	 * Gets the pathname.
	 * @return The DssPathname identifying the data.
	 */
	public String getDataId() {
		return getPathname();
	}
	/**
	 * Sets the DssGridsPathname.  
	 * @param pathname the DssGridsPathname.
	 */
	public void setDataId(String pathname) {
		setPathname(pathname);
	}

	public String getPathname() {	
		Element element = getElement();
		// Pathname is the element's trimmed text content.
		String pathname = element.getTextTrim();
		return pathname;
	}
	
	/**
	 * Sets the DssPathname; null or empty values are ignored.
	 * Leading or trailing whitespace is trimmed when read.
	 * 
	 * @param pathname
	 */
	public void setPathname(String pathname) {
		// Null or empty input leaves the existing pathname as it is.
		if (pathname != null && pathname.length() >= 1) {
			Element element = getElement();
			element.setText(pathname);
		}
	}
}
