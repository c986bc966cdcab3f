package hec.dataexchange.xml;

import hec.dataexchange.services.data.MappedData;

import org.jdom.Element;

/**
 * Common methods implemented as JDom, with the datastore reference stored in the 
 * datastore-id attribute
 */
public abstract class AbstractMappedData extends JDomAccessor implements MappedData 
{
    /** Creates a new instance of AbstractMappedData */
    public AbstractMappedData(Element _element) 
    {
        super(_element);
    }

    @Override
    public String getDataStoreId() 
    {
        // The store reference lives in the datastore-id attribute of this element, not in a child
        // element.
        return getAttributeValue("datastore-id");
    }

    @Override
    public void setDataStoreId(String _id) 
    {
        setAttributeValue("datastore-id", _id);
    }

    @Override
    public String toString()
    {
        Element element = getElement();
        // Without an element there is no text to show, so the inherited Object form is used.
        if(element == null)
        {
            return super.toString();
        }
        return element.getTextTrim();
    }

    /**
     * The key is the datastore and dataId (datastoreId:DataId)
     */
    public String getKey()
    {
        // Example: store "db1" and data id "flow" give "db1:flow"; a missing part appears as the
        // text "null".
        StringBuffer sb = new StringBuffer();
        sb.append(getDataStoreId());
        sb.append(":");
        sb.append(getDataId());
        return sb.toString();
    }
}
