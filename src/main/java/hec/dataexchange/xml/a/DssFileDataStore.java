package hec.dataexchange.xml.a;

import hec.dataexchange.services.data.DataStoredssfile;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractJDomDataStore;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Datastore for a single DSS file, held under a dssfile child.
 */
public final class DssFileDataStore extends AbstractJDomDataStore
	implements DataStoredssfile
{
	/**
	 * Creates a new instance of DssFileDataStore using 
	 * an existing JDom Element (useful for reading from XML)
	 */
	public DssFileDataStore(Element _element)
	{
		super(_element);
		// Must be set before any accessor, since every field lives under the child with this name.
		setDatabaseName("dssfile");
	}
	
	/**
	 * Creates a new instance of DssFileDataStore using 
	 * a new JDOM Element.
	 */
	public DssFileDataStore()
	{
		this(new Element("datastore"));
	}
	
	public String getDssFilePath()
	{
		// Reading creates an empty filepath child if there is none.
		Element dssFilePath = getOrCreateChild("filepath",getDatabaseElement());
		return dssFilePath.getTextTrim();
	}
	
	public void setDssFilePath(String _dssFilePath)
	{
		Element dssFilePath = getOrCreateChild("filepath",getDatabaseElement());
		dssFilePath.setText(_dssFilePath);
	}
	
	/**
	 * Return full path of dss file.
	 */
	@Override
	public String getUrl()
	{
		return getDssFilePath();
	}
  @Override
  public void ensureValidity()
  {
    Element db = getDatabaseElement();
    // The lists are copied first so moving children does not disturb live JDOM lists; the order
    // becomes filepath, then description, under the dssfile child.
    List<Element> list = new ArrayList<Element>(db.getChildren("filepath"));
    List<Element> desc = new ArrayList<Element>(db.getChildren("description"));
    setChildOrder(db, setChildOrder(db, 0,list), desc);
  }

    public boolean setFPart(MappedData md, String fPartString)
    {
        return false;
    }
	
}
