/*
 * Describes a DSS file manager data store as a JDOM element whose database name is dssfilemanager,
 * holding host, port, filepath and description children. Host and port come from the network base
 * class, getUrl joins them into a manager address, and ensureValidity reorders the children in
 * place.
 */
package hec.dataexchange.xml.datastore;

import hec.dataexchange.services.data.DataStoredssfilemanager;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class JDomDssFileManagerImpl extends JDomNetworkDataStoreImpl
	implements DataStoredssfilemanager
{
	public JDomDssFileManagerImpl(Element element)
	{
		super(element);
		setDatabaseName("dssfilemanager");
	}
	
	/**
	 * Builds a fresh datastore element and delegates to the element constructor, so the database
	 * name is set once on either path.
	 */
	public JDomDssFileManagerImpl()
	{
		this(new Element("datastore"));
	}
	
	@Override
	public void ensureValidity()
		throws DataExchangeXmlException 
	{
		Element database = getDatabaseElement();
                // Each list is a snapshot copy, because JDOM getChildren returns a live list that
                // would shift as setChildOrder moves children.
                List hostNode = new ArrayList(database.getChildren("host"));
		List portNode = new ArrayList(database.getChildren("port"));
		List filepathNode = new ArrayList(database.getChildren("filepath"));
		List descriptionNode = new ArrayList(database.getChildren("description"));
		
		// The index returned by each call feeds the next one, so each group starts where the
		// previous group ended.
		int i = 0;
		// Reorder the children: host, port, filepath, description.
		i = setChildOrder(database, i, hostNode);
		i = setChildOrder(database, i, portNode);
		i = setChildOrder(database, i, filepathNode);
		i = setChildOrder(database, i, descriptionNode);	
	}

	public String getDssFilePath()
	{
		// If the node filepath doesn't exist it is created.
               	Element database = getDatabaseElement();
		Element filepathNode = getOrCreateChild("filepath", database);
		String dssFilePath = filepathNode.getTextTrim();
		return dssFilePath;
	}
	
	public void setDssFilePath(String _dssFilePath)
	{
		// If the node filepath doesn't exist it is created.
		Element database = getDatabaseElement();
		Element filepathNode = getOrCreateChild("filepath", database);
		filepathNode.setText(_dssFilePath);
	}

	
	@Override
	public String getUrl()
	{
		return getDssFileManagerUrl();
	}

	/**
	 * For host hostA and port 1234 this yields //hostA:1234/DssFileManager, and a port that does
	 * not parse shows as -1, giving //hostA:-1/DssFileManager.
	 */
	private String getDssFileManagerUrl()
	{
		String dssFmHost = getHost();
		int port = getPort();
		StringBuffer sb = new StringBuffer("//");
		if (dssFmHost != null)
		{
			sb.append(dssFmHost);
		}
		sb.append(":");
		sb.append(port);
		sb.append("/DssFileManager");
		return sb.toString();
	}

	/**
	 * Appends a colon and the trimmed filepath text to the superclass name, and reading it may
	 * create an empty filepath child.
	 */
	@Override
	public String toString()
	{
            String strName = super.toString();
            strName = strName + ":" + getDssFilePath();
            return strName;
	}

    /**
     * Ignores both arguments and always returns false.
     */
    public boolean setFPart(MappedData md, String strVal) { return false; }
}
