package hec.dataexchange.xml.datastore;

import hec.dataexchange.services.data.DataStoreGridFiles;
import hec.dataexchange.services.data.MappedData;

import org.jdom.Element;

/**
 * A data store element describing a remote directory of DSS grid files.
 *
 */
public class JDomDssRemoteGridsImpl extends JDomNetworkDataStoreImpl
	implements DataStoreGridFiles
{
    /**
     * Gives the database name "dss-remote-grids". Host and port come from the network base class.
     */
    public JDomDssRemoteGridsImpl(Element element)
    {
        super(element);
        setDatabaseName("dss-remote-grids");
    }

    public JDomDssRemoteGridsImpl()
    {
        this(new Element("datastore"));
        setDatabaseName("dss-remote-grids");
    }

    public String getDirectory()
    {
        // If the node directory doesn't exist it is created.
        Element database = getDatabaseElement();
        Element directoryNode = 
                getOrCreateChild("directory", database);
        String directory = directoryNode.getTextTrim();
        return directory;
    }

    
    @Override
    public String getUrl()
    {
        // Only the directory forms the URL. Host and port are left out, unlike the file manager
        // URL.
        String dir = getDirectory();
        return dir;
    }
    
    public String getParameter()
    {
        // If the node parameter doesn't exist it is created.
        Element database = getDatabaseElement();
        Element parameterNode = getOrCreateChild("parameter", database);
        String parameter = parameterNode.getTextTrim();
        return parameter;
    }

    public void setParameter(String parameter)
    {
        // If the node parameter doesn't exist it is created.
        Element database = getDatabaseElement();
        Element parameterNode = getOrCreateChild("parameter", database);
        parameterNode.setText(parameter);
    }

    public void setDirectory(String directory)
    {
        // If the node directory doesn't exist it is created.
        Element database = getDatabaseElement();
        Element directoryNode = getOrCreateChild("directory", database);
        directoryNode.setText(directory);
    }
    
    @Override
    public String toString()
    {
            String strName = super.toString();
            // The host is placed in front of the base text. An empty host leaves a leading ":".
            strName = getHost() + ":" + strName;
            return strName;
    }


    /**
     * Never updates the mapping and always reports false.
     */
    public boolean setFPart(MappedData md, String strVal) { return false; }

}
