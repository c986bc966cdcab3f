/*
 * Describes a model plugin data store under the model-plugin child, whose URL is a DSS file path
 * that falls back to a default when the filepath child is empty.
 */
package hec.dataexchange.xml.a;

import hec.dataexchange.services.data.DataStoreFile;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractJDomDataStore;

import org.jdom.Element;

public class ModelPluginDataStore  extends AbstractJDomDataStore
	implements DataStoreFile
{
	/**
	 * Fallback path, held only in this object and not written to the element.
	 */
	private String defaultFilePath = "forecast.dss";
	public ModelPluginDataStore(Element _element)
	{
		super(_element);
		setDatabaseName("model-plugin");
	}
	
	/**
	 * Creates a new instance of ModelPluginDataStore using 
	 * a new JDOM Element.
	 */
	public ModelPluginDataStore()
	{
		this(new Element("datastore"));
	}
	
	public String getDssFilePath()
	{
		Element dssFilePath = getOrCreateChild("filepath", getDatabaseElement());
		String temp = dssFilePath.getTextTrim();
		// An empty or missing text gives the fallback, so a fresh store reports forecast.dss.
		if(temp == null || temp.length() <=0)
			temp = defaultFilePath;
		return temp;
	}

    public void  setDssFilePath(String _dssFilePath)
    {
        getOrCreateChild("filepath", getDatabaseElement()).setText(_dssFilePath);
        // The set value also becomes the fallback, so setting an empty path afterwards reports an
        // empty path.
        defaultFilePath = _dssFilePath;
    }

	/**
	 * Return full path of dss file.
	 */
	@Override
	public String getUrl()
	{
		return getDssFilePath();
	}

    public boolean setFPart(MappedData md, String fPartString)
    {
        return false;
    }
}
