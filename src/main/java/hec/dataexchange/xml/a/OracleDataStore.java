/*
 * Describes an Oracle data store under the oracle child, with host from the network base class and
 * a sid child. The port is fixed at 1521, no office id is kept, and getUrl returns
 * //host:1521:sid.
 */
package hec.dataexchange.xml.a;

import hec.dataexchange.services.data.DataStoreoracle;
import hec.dataexchange.services.data.MappedData;

import org.jdom.Element;

/**
 * Oracle datastore addressed by host, port and sid.
 */
public class OracleDataStore extends AbstractNetworkDataStore
	implements DataStoreoracle 
{
	private String sid;
	
	public OracleDataStore(Element _element)
	{
		super(_element);
		setDatabaseName("oracle");
	}
	
	/**
	 * Creates a new instance of OracleDataStore using 
	 * a new JDOM Element.
	 */
	public OracleDataStore()
	{
		this(new Element("datastore"));
	}
	
	public String getSid()
	{
		Element sidElem = getOrCreateChild("sid",super.getDatabaseElement());
		return sidElem.getTextTrim();
	}
	
	public void setSid(String _sid)
	{
		Element sidElem = getOrCreateChild("sid",super.getDatabaseElement());
		sidElem.setText(_sid);
	}
	
	@Override
	public String getOfficeId()
	{
		// No office id is read or stored for this store; the setter below discards its argument.
		return null;
	}
	
	@Override
	public void setOfficeId(String _officeId)
	{
	}
	
	/**
	 * Return full path of oracle.
	 */
	public String getOracleUrl()
	{
		String host = getHost();
		// Calls the overridden getPort, so host db and sid ORCL give //db:1521:ORCL whatever the
		// port child holds.
		int port = getPort();
		String sid = getSid();
		
		StringBuffer sb = new StringBuffer();
		sb.append("//");
		if (host != null)
		{
			sb.append(host);
		}
		sb.append(":");
		sb.append(port);
		sb.append(":");
		sb.append(sid);
		return sb.toString();
	}
	
	@Override
	public String getUrl()
	{
		return getOracleUrl();
	}
	
	@Override
	public int getPort()
	{
		return 1521;
	}
	
	@Override
	public void setPort(int _port)
	{
	}

    public boolean setFPart(MappedData md, String fPartString)
    {
        return false;
    }
}
