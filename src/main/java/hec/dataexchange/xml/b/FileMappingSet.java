/*
 * Wraps a "file-mapping-set" JDOM element as a mapping set whose entries are file mappings, and
 * can also be built from another MappingSet through its XML text.
 */
package hec.dataexchange.xml.b;

import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMappingSet;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * Class FileMappingSet
 */

public class FileMappingSet extends AbstractJDomMappingSet {

    /**
     * Constructor FileMappingSet
     */
    public FileMappingSet() {
        this(new Element("file-mapping-set"));
    }

    /**
     * Constructor FileMappingSet
     *
     * @param element
     */
    public FileMappingSet(Element element) {
        super(element);
    }

    /**
     * Constructor FileMappingSet
     *
     * @param mappingSet
     * @throws DataExchangeXmlException
     */
    public FileMappingSet(MappingSet mappingSet) throws DataExchangeXmlException {
        // As in FileMapping, the source set is turned into XML and rebuilt into an element, so any
        // MappingSet implementation can be converted.
        this(JDomAccessor.buildElement(mappingSet.toXmlString()));
    }

    /**
     * getMappingType
     *
     * @return String
     */
    public String getMappingType() {
        // Matches the default root element name of FileMapping.
        return "file-mapping";
    }

}
