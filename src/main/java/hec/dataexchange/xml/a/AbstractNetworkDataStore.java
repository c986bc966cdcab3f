package hec.dataexchange.xml.a;

import hec.dataexchange.services.data.DataStoreNetwork;
import hec.dataexchange.xml.AbstractJDomDataStore;

import org.jdom.Element;

/**
 * Super class for databases that have a network component like host and port.
 * The port and host methods are supported as "document centric" gets and sets.
 */
public abstract class AbstractNetworkDataStore extends AbstractJDomDataStore
	implements DataStoreNetwork
{
	/**
	 * Creates a new instance of AbstractNetworkDataStore using 
	 * an existing JDom Element (useful for reading from XML)
	 */
	public AbstractNetworkDataStore(Element _element)
	{
		super(_element);
	}
	
	public String getHost()
	{
		// Host and port sit under the database child, as the other fields do.
		Element host = getOrCreateChild("host",super.getDatabaseElement());
		return host.getTextTrim();
	}
	
	public void setHost(String _host)
	{
		Element host = getOrCreateChild("host",super.getDatabaseElement());
		host.setText(_host);
	}
	
	public int getPort()
	{
		Element port = getOrCreateChild("port",super.getDatabaseElement());
		String portString = port.getTextTrim();
		// A missing, empty or non-numeric port gives -1 rather than an exception.
		int p = -1;
		try
		{
			p = Integer.parseInt(portString);
		}
		catch (NumberFormatException ne)
		{
			// not a number: report -1
		}
		return p;
	}
	
	public void setPort(int _port)
	{
		Element port = getOrCreateChild("port",super.getDatabaseElement());
		// Stored as decimal text so getPort can parse it back.
		port.setText(Integer.toString(_port));
	}

}
