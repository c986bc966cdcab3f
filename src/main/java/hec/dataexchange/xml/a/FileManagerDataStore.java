package hec.dataexchange.xml.a;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappedData;

import org.jdom.Element;

public class FileManagerDataStore extends AbstractNetworkDataStore
	implements DataStore
{
	public static final String FILEMANAGER = "filemanager";

	public FileManagerDataStore(Element _element)
	{
		// Both constructors set the database name, as every field lives under the child with it.
		super(_element);
		setDatabaseName(FILEMANAGER);
	}
	
	/**
	 * Creates a new instance of FileManagerDataStore using 
	 * a new JDOM Element.
	 */
	public FileManagerDataStore()
	{
		this(new Element("datastore"));
		setDatabaseName(FILEMANAGER);
	}

	@Override
	public String getUrl()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

    public boolean setFPart(MappedData md, String fPartString)
    {
        return false;
    }
}
