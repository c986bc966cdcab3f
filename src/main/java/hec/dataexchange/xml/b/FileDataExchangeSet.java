/*
 * Wraps a JDOM element named "file-dataexchange-set" as a data exchange set whose mapping sets are
 * file mapping sets; every member besides the constructors and the mapping set type comes from the
 * inherited base class.
 */
package hec.dataexchange.xml.b;

import hec.dataexchange.xml.AbstractJDomDataExchangeSet;

import org.jdom.Element;

/**
 * Class FileDataExchangeSet
 */

public class FileDataExchangeSet extends AbstractJDomDataExchangeSet {

    /**
     * Constructor FileDataExchangeSet
     */
    public FileDataExchangeSet() {
        this(new Element("file-dataexchange-set"));
    }

    /**
     * Constructor FileDataExchangeSet
     *
     * @param element
     */
    public FileDataExchangeSet(Element element) {
        super(element);
    }

    /**
     * Constructor FileDataExchangeSet
     *
     * @param officeId
     * @param id
     */
    public FileDataExchangeSet(String officeId, String id) {
        this(new Element("file-dataexchange-set"));
        setOfficeId(officeId);
        setId(id);
    }

    /**
     * getMappingSetType
     *
     * @return String
     */
    public String getMappingSetType() {
        // Matches the root element name that FileMappingSet creates by default, which pairs this
        // set with file mapping sets.
        return "file-mapping-set";
    }

}
