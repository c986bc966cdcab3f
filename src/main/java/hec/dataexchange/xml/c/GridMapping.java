/*
 * Wraps a "grid-mapping" JDOM element as a mapping; everything beyond the element name and the
 * constructors comes from the inherited base class.
 */
package hec.dataexchange.xml.c;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMapping;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * Class GridMapping
 */

public class GridMapping extends AbstractJDomMapping {

    /**
     * Constructor GridMapping
     *
     * @param element
     */
    public GridMapping(Element element) {
        super(element);
    }

    /**
     * Constructor GridMapping
     */
    public GridMapping() {
        this(new Element("grid-mapping"));
    }

    /**
     * Constructor GridMapping
     *
     * @param mapping
     * @throws DataExchangeXmlException
     */
    public GridMapping(Mapping mapping) throws DataExchangeXmlException {
        // Converts any Mapping implementation by rebuilding an element from its XML string; a
        // DataExchangeXmlException from that step propagates to the caller.
        this(JDomAccessor.buildElement(mapping.toXmlString()));
    }
}
