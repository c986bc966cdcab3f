package hec.dataexchange.xml.grids;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractMappedData;

import org.jdom.Element;

/**
 * This class implements the behavior of the 
 * <cwms-grids> element (a mapped data type).
 * 
 */

public class JDomCwmsGridsImpl extends AbstractMappedData implements MappedData {
	/** 
	 * Constructs an empty JDomCwmsGridsImpl
	 */
	public JDomCwmsGridsImpl() {
		this(new Element("cwms-grids"));
	}

	public JDomCwmsGridsImpl(Element element) {
		super(element);
	}

	public String getOfficeId() {
		// Office id is kept in the office-id attribute, unlike the file and DSS types, which have
		// none.
		String officeId = getAttributeValue("office-id");
		return officeId;
	}

	public void setOfficeId(String officeId) {
		setAttributeValue("office-id", officeId);
	}

	/**
	 * A GridsId is considered valid if it contains
	 * at least one non-whitespace character. 
	 */
	public boolean isValid() {
		String gridsId = getCwmsGridsId();
		// Text is read trimmed, so whitespace-only ids count as invalid.
		return ((gridsId != null) && (gridsId.length() > 0));
	}

	public String getUnits() {
		return null;
	}

	/**
	 * Gets the CWMS GridsID.
	 * @return The GridsID identifying the CWMS grids.
	 */
	public String getDataId() {
		return getCwmsGridsId();
	}
	/**
	 * Sets the CWMS GridsID. 
	 * @param id the CWMS GridsID for the grids.
	 */
	public void setDataId(String id) {
		setCwmsGridsId(id);
	}

	public String getCwmsGridsId() {	
		Element element = getElement();
		// Id is the element's trimmed text content.
		String gridsId = element.getTextTrim();
		return gridsId;
	}
	
	/**
	 * Sets the GridsID; null or empty values are ignored.
	 * Leading or trailing whitespace is trimmed when read.
	 * 
	 * @param gridsId
	 */
	public void setCwmsGridsId(String gridsId) {
		// Null or empty input is ignored, so an id cannot be cleared through this setter.
		if (gridsId != null && gridsId.length() >= 1) {
			Element element = getElement();
			element.setText(gridsId);
		}
	}
}
