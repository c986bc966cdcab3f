/*
 * Describes a DSS file manager data store under the dssfilemanager child: host and port come from
 * the network base class, and a filepath child names the file. Its URL has the form
 * //host:port/DssFileManager, and toString adds the file path after it.
 */
package hec.dataexchange.xml.a;

import hec.dataexchange.services.data.DataStoredssfilemanager;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class DssFileManagerDataStore extends AbstractNetworkDataStore
	implements DataStoredssfilemanager
{
	public DssFileManagerDataStore(Element _element)
	{
		super(_element);
		setDatabaseName("dssfilemanager");
	}
	
	/**
	 * Creates a new instance of DssFileManagerDataStore using 
	 * a new JDOM Element.
	 */
	public DssFileManagerDataStore()
	{
		this(new Element("datastore"));
	}
  @Override
  public void ensureValidity() throws DataExchangeXmlException
  {
    Element db = getDatabaseElement();
    List h = new ArrayList(db.getChildren("host"));
    List p = new ArrayList(db.getChildren("port"));
    List f = new ArrayList(db.getChildren("filepath"));
    List desc = new ArrayList(db.getChildren("description"));
    // The children are copied into lists first, then placed in the order host, port, filepath,
    // description; each setChildOrder result is passed into the next call, where the first call
    // gets 0.
    setChildOrder(db, setChildOrder(db, setChildOrder(db,setChildOrder(db, 0 , h), p), f),desc);
  }

	public String getDssFilePath()
	{
		Element dssFilePath = getOrCreateChild("filepath",getDatabaseElement());
		return dssFilePath.getTextTrim();
	}
	
	public void setDssFilePath(String _dssFilePath)
	{
		Element dssFilePath = getOrCreateChild("filepath",getDatabaseElement());
		dssFilePath.setText(_dssFilePath);
	}
	
	@Override
	public String getUrl()
	{
		return buildUrl();
	}

	private String buildUrl()
	{
		String host = getHost();
		// getPort gives -1 when the port text is not a number, so host srv with no valid port
		// yields //srv:-1/DssFileManager, and with port 8080 it yields //srv:8080/DssFileManager.
		int port = getPort();

		StringBuffer sb = new StringBuffer();
		sb.append("//");
		if (host != null)
		{
			sb.append(host);
		}
		sb.append(":");
		sb.append(port);
		sb.append("/");
		sb.append("DssFileManager");
		return sb.toString();
	}
	
	@Override
	public String toString()
	{
		// For file path /data/run.dss this gives //srv:8080/DssFileManager:/data/run.dss.
		String url = super.toString();
		StringBuffer sb = new StringBuffer();
		sb.append(url);
		sb.append(":");
		sb.append(getDssFilePath());
		return sb.toString();
	}

    public boolean setFPart(MappedData md, String fPartString)
    {
        return false;
    }

}
