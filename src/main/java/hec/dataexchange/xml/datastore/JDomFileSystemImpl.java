/*
 * Describes a plain file system data store as a JDOM element whose database name is filesystem.
 */
package hec.dataexchange.xml.datastore;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractJDomDataStore;

import org.jdom.Element;

/**
 * Implements a Java implementation of a jdomdatastore element
 * satisfying the DataStore interface.
 *
 */
public class JDomFileSystemImpl extends AbstractJDomDataStore
	implements DataStore
{

    public static final String FILESYSTEM = "filesystem";
	
    public JDomFileSystemImpl(Element jdomelement)
    {
        super(jdomelement);
        setDatabaseName(FILESYSTEM);
    }
    
    /**
     * Delegates to the element constructor, which sets the database name.
     */
    public JDomFileSystemImpl()
    {
        this(new Element( "datastore" ));
    }

    /**
     * Throws UnsupportedOperationException on every call, so callers cannot get a URL from this
     * store.
     */
    @Override
    public String getUrl()
    {
            throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Ignores both arguments and returns false.
     */
    public boolean setFPart(MappedData mds, String fpart) { return false; }

   
}
