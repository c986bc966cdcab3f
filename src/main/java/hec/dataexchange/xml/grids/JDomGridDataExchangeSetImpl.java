package hec.dataexchange.xml.grids;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

/**
 * Data exchange set backed by a grid-dataexchange-set element; its mappings are read as
 * grid-mapping-set.
 */
public class JDomGridDataExchangeSetImpl extends AbstractJDomDataExchangeSet {
	/**
	 * Constructs an empty JDomGridDataExchangeSetImpl
	 */
	public JDomGridDataExchangeSetImpl() {
		this(new Element("grid-dataexchange-set"));
	}
	/**
	 * Constructs a JDomGridDataExchangeSetImpl
	 * from an existing Element which contains
	 * the data.
	 * 
	 * @param element - grid-dataexchange-set Element
	 */
	public JDomGridDataExchangeSetImpl(Element element) {
		super(element);
	}
	
	/**
	 * Constructs a JDomGridDataExchangeSetImpl
	 * with an office id and dataexchange set id set
	 * (without having to call setOfficeId and 
	 * setId separately)
	 * 
	 * @param officeId - office id
	 * @param dataExchangeSetId - dataexchange set id 
	 */
	public JDomGridDataExchangeSetImpl(String officeId, String dataExchangeSetId) {
		this(new Element("grid-dataexchange-set"));
		// Set on the freshly built element after construction.
		setOfficeId(officeId);
		setId(dataExchangeSetId);
	}
	/**
	 * Returns a string representing the type of 
	 * MappingSet that is implemented by this class.
	 */
	public String getMappingSetType() {
		// Must match the root name used by JDomGridMappingSetImpl.
		return "grid-mapping-set";
	}
}
