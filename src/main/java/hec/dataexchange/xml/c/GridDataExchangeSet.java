/*
 * Wraps a "grid-dataexchange-set" JDOM element as a data exchange set whose mapping sets are grid
 * mapping sets; every member besides the constructors and the mapping set type comes from the
 * inherited base class.
 */
package hec.dataexchange.xml.c;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

/**
 * Class GridDataExchangeSet
 */

public class GridDataExchangeSet extends AbstractJDomDataExchangeSet {

    /**
     * Constructor GridDataExchangeSet
     */
    public GridDataExchangeSet() {
        this(new Element("grid-dataexchange-set"));
    }

    /**
     * Constructor GridDataExchangeSet
     *
     * @param element
     */
    public GridDataExchangeSet(Element element) {
        super(element);
    }

    /**
     * Constructor GridDataExchangeSet
     *
     * @param officeId
     * @param id
     */
    public GridDataExchangeSet(String officeId, String id) {
        this(new Element("grid-dataexchange-set"));
        setOfficeId(officeId);
        setId(id);
    }

    /**
     * getMappingSetType
     *
     * @return String
     */
    public String getMappingSetType() {
        // Matches the default root element name of GridMappingSet, which ties this set to grid
        // mapping sets.
        return "grid-mapping-set";
    }

}
