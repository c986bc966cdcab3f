package hec.dataexchange.xml.a;

import hec.dataexchange.services.data.DataStoreGridFiles;
import hec.dataexchange.services.data.MappedData;

import org.jdom.Element;

/**
 * Implementation of the {@link DataStoreGridFiles} interface for remote grids
 * using the jDom api.
 */
public class RemoteGridDataStore extends AbstractNetworkDataStore
	implements DataStoreGridFiles
{
	public RemoteGridDataStore(Element _element)
	{
		super(_element);
		setDatabaseName("dss-remote-grids");
	}
	
	/**
	 * Creates a new instance of RemoteGridDataStore using 
	 * a new JDOM Element.
	 */
	public RemoteGridDataStore()
	{
		this(new Element("datastore"));
		// Repeats the name already set by the element constructor.
		setDatabaseName("dss-remote-grids");
	}
	
	public String getDirectory()
	{
		Element directory = getOrCreateChild("directory",getDatabaseElement());
		return directory.getTextTrim();
	}
	
	public void setDirectory(String _value)
	{
		Element directory = getOrCreateChild("directory",getDatabaseElement());
		directory.setText(_value);
	}
	
	/**
	 * Return full path of directory.
	 */
	@Override
	public String getUrl()
	{
		return getDirectory();
	}
	
	public String getParameter()
	{
		Element parameter = getOrCreateChild("parameter",getDatabaseElement());
		return parameter.getTextTrim();
	}
	
	public void setParameter(String _value)
	{
		Element parameter = getOrCreateChild("parameter",getDatabaseElement());
		parameter.setText(_value);
	}
	
	@Override
	public String toString()
	{
		String id = super.toString();
		// Example: host "srv" and directory "/grids" give "srv:/grids".
		return getHost() + ":" + id;
	}

    public boolean setFPart(MappedData md, String fPartString)
    {
        return false;
    }
}
