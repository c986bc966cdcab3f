/*
 * Backs a data store with a JDOM element, keeping its id, office-id and description under one
 * child of that element whose name is the database name a subclass sets. Subclasses add their own
 * fields under the same child, supply getUrl, and toString prints that URL. newMappedData and
 * getDataStoreRef tie other objects to the store by its id.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.DataStoreRef;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.factories.DataExchangeFactoryUtil;
import hec.dataexchange.services.factories.MappedDataFactory;

import java.util.logging.Logger;

import org.jdom.Element;

public abstract class AbstractJDomDataStore extends JDomAccessor implements DataStore
{
	Logger logger = Logger.getLogger(AbstractJDomDataStore.class.getName());
	
	/**
	 * Name of the child element that holds every field; subclass constructors must set it before
	 * any accessor runs, as each one resolves that child by this name.
	 */
	private String databaseName;

	/** Creates a new instance of AbstractJDomDataStore */
	public AbstractJDomDataStore(Element _element)
	{
		super(_element);
	}
	
	@Override
	public String getElementName()
	{
		return databaseName;
	}
	
	@Override
	public String getDatabaseName()
	{
		return databaseName;
	}
	
	protected void setDatabaseName(String _name)
	{
		databaseName = _name;
	}
	
	protected Element getDatabaseElement()
	{
		return getOrCreateChild(databaseName);
	}
	
	public String getOfficeId()
	{
		return getDatabaseElement().getAttributeValue("office-id");
	}
	
	public void setOfficeId(String _officeId)
	{
		getDatabaseElement().setAttribute("office-id",_officeId);
	}
	
	@Override
	public String getDescription()
	{
		Element description = getOrCreateChild("description",getDatabaseElement());
		return description.getTextTrim();
	}
	
	@Override
	public void setDescription(String _desc)
	{
		Element description = getOrCreateChild("description",getDatabaseElement());
		description.setText(_desc);
	}
	
	public DataStoreRef getDataStoreRef()
	{
		DataStoreRef dataStoreRef = new JDomDataStoreRefImpl();
		// The reference carries only the id, not a copy of the store's other fields.
		dataStoreRef.setId(getId());
		return dataStoreRef;
	}
	
	@Override
	public String getId()
	{
		return getDatabaseElement().getAttributeValue("id");
	}
	
	@Override
	public void setId(String _id)
	{
		getDatabaseElement().setAttribute("id",_id);
	}
	
	/**
	 * Create a new mapped data from this datastore.
	 * 
	 * @param _dataId Unique id for the mappeddata.
	 * @return new MappedData object whose datastore id is set automatically.
	 */
	@Override
	public MappedData newMappedData(String _dataId)
	{
		// For database name dssfile and data id flow1 the path is
		// dataexchange/datastore/dssfile/flow1.
		String path = "dataexchange/datastore/"+getDatabaseName()+"/"+_dataId;
		MappedData md = (MappedData) new DataExchangeFactoryUtil(MappedData.class,MappedDataFactory.class).
				newInstanceByPath(path);
		// The factory result is checked, so a null result is passed back with no store id set.
		if (md != null)
		{
			md.setDataStoreId(getId());
		}
		return md;
	}
	
	abstract public String getUrl();
	
	@Override
	public String toString()
	{
		String url = getUrl();
		if (url == null)
		{
			url = "";
		}
		return url;
	}
}
