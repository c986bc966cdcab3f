/*
 * Describes a local grid data store under the dss-local-grids child, holding a directory and a
 * parameter as child texts. The directory serves as the URL, and toString combines both into a
 * file pattern.
 */
package hec.dataexchange.xml.a;

import hec.dataexchange.services.data.DataStoreGridFiles;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractJDomDataStore;

import org.jdom.Element;

public class LocalGridDataStore extends AbstractJDomDataStore
	implements DataStoreGridFiles
{
	public LocalGridDataStore(Element _element)
	{
		super(_element);
		// Set after super so every accessor resolves its fields under dss-local-grids.
		setDatabaseName("dss-local-grids");
	}
	
	/**
	 * Creates a new instance of LocalGridDataStore using 
	 * a new JDOM Element.
	 */
	public LocalGridDataStore()
	{
		this(new Element("datastore"));
		setDatabaseName("dss-local-grids");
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
		// With directory /grids and parameter PRECIP this prints /grids/PRECIP.*.*.dss; a null
		// directory gives /PRECIP.*.*.dss.
		String dir = getUrl();
                if(dir == null)
                    dir = "";
                return dir + "/" + getParameter() + ".*.*.dss";
	}

    public boolean setFPart(MappedData md, String fPartString)
    {
        return false;
    }
}
