package hec.dataexchange.xml.a;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractJDomDataStore;

import org.jdom.Element;

/**
 * FileSystem database for file based exchange
 */
public class FileSystemDataStore extends AbstractJDomDataStore
	implements DataStore
{
	/**
	 * Also used as the database child name for this store.
	 */
	public static final String FILESYSTEM = "filesystem";

	/** Creates a new instance of FileSystemDataStore */
	public FileSystemDataStore(Element _element)
	{
		super(_element);
		setDatabaseName(FILESYSTEM);
	}
	
	/**
	 * Creates a new instance of FileSystemDataStore using 
	 * a new JDOM Element.
	 */
	public FileSystemDataStore()
	{
		this(new Element("datastore"));
	}

	@Override
	public String getUrl()
	{
		// This store has no URL, so toString from the parent throws as well.
		throw new UnsupportedOperationException("Not supported yet.");
	}

    public boolean setFPart(MappedData md, String fPartString)
    {
        return false;
    }
}
