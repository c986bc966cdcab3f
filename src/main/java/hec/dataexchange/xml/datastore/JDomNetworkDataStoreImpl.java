/*
 * Base for data stores reached over a network, reading and writing host and port as text children
 * of the database element.
 */
package hec.dataexchange.xml.datastore;

import hec.dataexchange.services.data.DataStoreNetwork;
import hec.dataexchange.xml.AbstractJDomDataStore;

import org.jdom.Element;

/**
 * Base class for all network data stores.
 *
 */
public abstract class JDomNetworkDataStoreImpl extends AbstractJDomDataStore implements DataStoreNetwork {

	public JDomNetworkDataStoreImpl(Element jdomElement)
	{
            super(jdomElement);
	}

    /**
     * Returns the trimmed host text, and reading creates the host child if it is absent.
     */
    public String getHost()
    {
		Element database = super.getDatabaseElement();
        Element hostNode = getOrCreateChild("host", database);
        String host = hostNode.getTextTrim();
        return host;
    }

    public void setHost(String host)
    {
		Element database = super.getDatabaseElement();
        Element hostNode = getOrCreateChild("host", database);
        hostNode.setText(host);
    }

    /**
     * Text such as " 8080 " trims to 8080, while empty text, letters or a value beyond int range
     * make parseInt throw, giving -1.
     */
    public int getPort()
    {
		Element database = super.getDatabaseElement();
        Element portNode = getOrCreateChild("port", database);
        String portString = portNode.getTextTrim();
        try
        {
            int port = Integer.parseInt(portString);
            return port;
        }
        catch (NumberFormatException ex)
        {
            // Missing or malformed port.
            return -1;
        }
    }

    /**
     * Stores the decimal form, so -1 written here reads back as -1, the same as a missing port.
     */
    public void setPort(int port)
    {
		Element database = super.getDatabaseElement();
        Element portNode = getOrCreateChild("port", database);
        portNode.setText(Integer.toString(port));
    }

}
