package hec.dataexchange.xml.file;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

/**
 * Data exchange set backed by a file-dataexchange-set element; its mappings are read as
 * file-mapping-set.
 */
public class JDomFileDataExchangeSetImpl extends AbstractJDomDataExchangeSet {
	
	/**
	 * Constructs an empty JDomFileDataExchangeSetImpl.
	 */
	public JDomFileDataExchangeSetImpl() {
		this(new Element("file-dataexchange-set"));
	}

	/**
	 * Constructs a JDomFileDataExchangeSetImpl
	 * from an existing Element which contains
	 * the data.
	 * 
	 * @param element - file-dataexchange-set Element
	 *   containing the data.  Note that no validation
	 *   will be performed on the XML.
	 */
	public JDomFileDataExchangeSetImpl(Element element) {
		super(element);
	}

	/**
	 * Constructs a JDomFileDataExchangeSetImpl
	 * with an office id and dataexchange set id set
	 * (without having to call setOfficeId and 
	 * setId separately)
	 * 
	 * @param officeId - office id
	 * @param dataExchangeSetId - dataexchange set id 
	 */
	public JDomFileDataExchangeSetImpl(String officeId, String dataExchangeSetId) {
		this(new Element("file-dataexchange-set"));
		// Runs after the element is built, so both ids are stored on that new element rather than
		// on one supplied by a caller.
		setOfficeId(officeId);
		setId(dataExchangeSetId);
	}
	

	/**
	 * Returns a string representing the type of 
	 * MappingSet that is implemented by this class.
	 */
	public String getMappingSetType() {
		// Must match the root name used by JDomFileMappingSetImpl so the set and its mappings
		// agree.
		return "file-mapping-set";
	}
	
}
