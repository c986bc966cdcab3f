/*
 * Wraps a "grid-mapping-set" JDOM element as a mapping set of grid mappings, and can also be built
 * from another MappingSet through its XML text.
 */
package hec.dataexchange.xml.c;

import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMappingSet;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * Class GridMappingSet
 */

public class GridMappingSet extends AbstractJDomMappingSet {

    /**
     * Constructor GridMappingSet
     */
    public GridMappingSet() {
        this(new Element("grid-mapping-set"));
    }

    /**
     * Constructor GridMappingSet
     *
     * @param element
     */
    public GridMappingSet(Element element) {
        super(element);
    }

    /**
     * Constructor GridMappingSet
     *
     * @param mappingSet
     * @throws DataExchangeXmlException
     */
    public GridMappingSet(MappingSet mappingSet) throws DataExchangeXmlException {
        // The source set's XML is rebuilt into an element, so any MappingSet implementation can be
        // converted.
        this(JDomAccessor.buildElement(mappingSet.toXmlString()));
    }

    /**
     * getMappingType
     *
     * @return String
     */
    public String getMappingType() {
        // Matches the default root element name of GridMapping.
        return "grid-mapping";
    }

}
