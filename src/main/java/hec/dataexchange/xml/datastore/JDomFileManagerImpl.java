package hec.dataexchange.xml.datastore;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappedData;

import org.jdom.Element;

/**
 * Implements a Java implementation of a jdomdatastore element
 * satisfying the DataStore interface.
 *
 */
public class JDomFileManagerImpl extends JDomNetworkDataStoreImpl
	implements DataStore
{

    public static final String FILEMANAGER = "filemanager";
	
    /**
     * Both constructors set the database name to FILEMANAGER.
     */
    public JDomFileManagerImpl(Element jdomelement)
    {
            super(jdomelement);
            setDatabaseName(FILEMANAGER);
    }
    
    public JDomFileManagerImpl()
    {
            this(new Element( "datastore" ));
            setDatabaseName(FILEMANAGER);
    }
    @Override
    public String getUrl()
    {
            // Always throws, so callers must not ask this store for a URL.
            throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean setFPart(MappedData mds, String fpart) { return false; }

   
}
