/*
 * Wraps a "file-mapping" JDOM element as a mapping; everything beyond the element name and the
 * constructors comes from the inherited base class.
 */
package hec.dataexchange.xml.b;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMapping;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * Class FileMapping
 */

public class FileMapping extends AbstractJDomMapping {

    /**
     * Constructor FileMapping
     *
     * @param element
     */
    public FileMapping(Element element) {
        super(element);
    }

    /**
     * Constructor FileMapping
     */
    public FileMapping() {
        this(new Element("file-mapping"));
    }

    /**
     * Constructor FileMapping
     *
     * @param mapping
     * @throws DataExchangeXmlException
     */
    public FileMapping(Mapping mapping) throws DataExchangeXmlException {
        // Converts any Mapping implementation by rebuilding an element from its XML string; a
        // DataExchangeXmlException from that build step propagates to the caller.
        this(JDomAccessor.buildElement(mapping.toXmlString()));
    }
}
