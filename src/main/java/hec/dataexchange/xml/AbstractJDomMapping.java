package hec.dataexchange.xml;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.TimeWindow;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.services.factories.DataExchangeFactoryUtil;
import hec.dataexchange.services.factories.MappedDataFactory;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Content;
import org.jdom.Element;

/**
 * Abstract superclass for the JDOM based Mapping interface.
 */
public abstract class AbstractJDomMapping extends JDomAccessor implements Mapping
{

	Logger logger = Logger.getLogger(AbstractJDomMapping.class.getName());


	/**
	 * Constructor to attach the jdom element to this instance.
	 * 
	 * @param element - jdom Element
	 */
	public AbstractJDomMapping(Element element)
	{
		super(element);
	}

	/**
	 * A mapping is valid only when both sides exist and both report valid. A read failure counts
	 * as invalid.
	 */
	public boolean isValid()
	{
		try
		{
			MappedData mappedDataA = getMappedDataA();
			MappedData mappedDataB = getMappedDataB();
			if (mappedDataA != null && mappedDataB != null)
			{
				if (mappedDataA.isValid() && mappedDataB.isValid())
				{
					return true;
				}
				return false;
			}
			else
			{
				return false;
			}
		}
		catch (DataExchangeXmlException ex)
		{
			return false;
		}
	}

	/**
	 * Store IDs are matched ignoring case, and A is checked before B. This assumes both sides are
	 * present, since a null side is dereferenced.
	 */
	public MappedData getMappedData(String dataStoreId) throws DataExchangeXmlException
	{
		MappedData mappedDataA = getMappedDataA();
		String dataStoreIdA = mappedDataA.getDataStoreId();
		if (dataStoreIdA != null && dataStoreIdA.equalsIgnoreCase(dataStoreId))
		{
			return mappedDataA;
		}
		MappedData mappedDataB = getMappedDataB();
		String dataStoreIdB = mappedDataB.getDataStoreId();
		if (dataStoreIdB != null && dataStoreIdB.equalsIgnoreCase(dataStoreId))
		{
			return mappedDataB;
		}

		return null;
	}

	/**
	 * Gets the MappedData object of mapping file A.
	 * 
	 * @return MappedData object
	 * @throws DataExchangeXmlException
	 */
	@Override
	public MappedData getMappedDataA() throws DataExchangeXmlException
	{
		MappedData mappedData = getMappedData(0);
		return mappedData;
	}

	/**
	 * Gets the MappedData object of mapping file B.
	 * 
	 * @return MappedData object
	 * @throws DataExchangeXmlException
	 */
	@Override
	public MappedData getMappedDataB() throws DataExchangeXmlException
	{
		MappedData mappedData = getMappedData(1);
		return mappedData;
	}

	/**
	 * Gets the mapped data object built by the MappedDataFactory from the
	 * jdom element.
	 * 
	 * @param pos - position in jdom element, either 0 or 1
	 * @return MappedData object
	 * @throws DataExchangeXmlException
	 */
	private MappedData getMappedData(int pos) throws DataExchangeXmlException
	{
		Element mappingElement = getElement();
		// Position comes from the order of all child elements, so the first child is A and the
		// second is B whatever their names.
		List children = mappingElement.getChildren();
		if (children != null && children.size() > pos)
		{
			Element mappedDataElement = (Element) children.get(pos);
			DataExchangeFactoryUtil<MappedData, MappedDataFactory> factoryUtil = new DataExchangeFactoryUtil<MappedData, MappedDataFactory>(
				MappedData.class, MappedDataFactory.class);
			MappedData mappedData = factoryUtil.buildInstance(mappedDataElement);

			return mappedData;
		}
		return null;
	}


	/**
	 * Sets Ensemble ID of a Mapping on the jdom element.
	 * 
	 * @param data - Ensemble ID
	 */
    public void setEnsemble(String data)
    {
	  setAttributeValue("ensemble", data);
    }
	public String getEnsemble()
	{
		String data = getAttributeValue("ensemble");
		 return data;
	}
	/**
	 * Sets the MappedData object into DataStore A
	 * from the jdom MappedDataA element.
	 * 
	 * @param mappedData
	 * @throws DataExchangeXmlException
	 */
	@Override
	public void setMappedDataA(MappedData mappedData) throws DataExchangeXmlException
	{
		setMappedData(0, mappedData);
	}

	/**
	 * Sets the MappedData object into DataStore B
	 * from the jdom MappedDataB element.
	 * 
	 * @param mappedData
	 * @throws DataExchangeXmlException
	 */
	@Override
	public void setMappedDataB(MappedData mappedData) throws DataExchangeXmlException
	{
		setMappedData(1, mappedData);
	}

	/**
	 * Sets the MappedData object into jdom element at 0 or 1 position. If both
	 * positions are filled, the element at pos is replaced; otherwise the element
	 * is appended.
	 * 
	 * @param pos        - position in jdom element, either 0 or 1
	 * @param mappedData - MappedData object
	 * @throws DataExchangeXmlException
	 */
	private void setMappedData(int pos, MappedData mappedData) throws DataExchangeXmlException
	{
		Element mappedDataElement = getDetachedElement(mappedData);
		Element mappingElement = getElement();
		List children = mappingElement.getChildren();
		// Until two children exist, the data is appended and pos is ignored. Setting B on an empty
		// mapping therefore puts it first.
		if (children == null || children.size() < 2)
		{
			mappingElement.addContent(mappedDataElement);
		}
		else if (children != null && children.size() >= 2)
		{
			// The child at pos is removed and the new one inserted at the same index, keeping A
			// before B.
			Content child = (Content) children.get(pos);
			int index = mappingElement.indexOf(child);
			mappingElement.removeContent(child);
			mappingElement.addContent(index, mappedDataElement);
		}
	}

	public boolean isExchangeData()
	{
		String attributeValue = this.getAttributeValue("exchange-data");
		boolean tf = Boolean.parseBoolean(attributeValue);
		return tf;
	}

	/**
	 * Sets Exchange flag on jdom element.
	 * 
	 * @param tf - boolean value
	 */
	public void setExchangeData(boolean tf)
	{
		// Logging is considered when setting true, or when the stored flag differs from tf. The
		// attribute is written in every case.
		if (tf || !(isExchangeData() == tf))
		{
			try
			{
				// The mapped data is read only when FINEST logging is on. Read errors are ignored
				// so the flag is still written.
				if (logger.isLoggable(Level.FINEST))
				{
					MappedData mappedDataA = getMappedDataA();
					MappedData mappedDataB = getMappedDataB();

					// A missing side is logged as null.
					String dataStoreIdA = mappedDataA == null ? null : mappedDataA.getDataStoreId();
					String dataIdA = mappedDataA == null ? null : mappedDataA.getDataId();

					String dataStoreIdB = mappedDataB == null ? null : mappedDataB.getDataStoreId();
					String dataIdB = mappedDataB == null ? null : mappedDataB.getDataId();

					StringBuffer sb = new StringBuffer("Flagging ");
					sb.append(dataStoreIdA);
					sb.append(":");
					sb.append(dataIdA);
					sb.append(", ");
					sb.append(dataStoreIdB);
					sb.append(":");
					sb.append(dataIdB);
					sb.append(" as exchange ");
					sb.append(tf);
					sb.append(".");
					
					String msg = sb.toString();
					logger.log(Level.FINEST, msg);
				}
			}
			catch (DataExchangeXmlException ex)
			{
				//no action
			}
		}
		this.setAttributeValue("exchange-data", Boolean.toString(tf));
	}

	/**
	 * Gets Timewindow element from the jdom element. If the timewindow element
	 * does not exist it will be null.
	 * 
	 * @return TimeWindow
	 */
	public TimeWindow getTimeWindow()
	{
		TimeWindow timeWindow = null;

		Element element = getElement();
		Element timeWindowElement = element.getChild("timewindow");
		if (timeWindowElement != null)
		{
			timeWindow = new JDomTimeWindowImpl(timeWindowElement);
		}
		return timeWindow;
	}

	/**
	 * Sets a TimeWindow element to a jdom Element.
	 * 
	 * @param timeWindow - TimeWindow object
	 */
	public void setTimeWindow(TimeWindow timeWindow) throws DataExchangeXmlException
	{
		// The given time window is wrapped in a new JDom instance before it is attached.
		JDomTimeWindowImpl _timeWindow = new JDomTimeWindowImpl(timeWindow);
		this.attachXmlSerializable(_timeWindow);
	}

	/**
	 * Creates a new TimeWindow to a jdom Element.
	 * 
	 * @return TimeWindow
	 */
	public TimeWindow newTimeWindow()
	{
		JDomTimeWindowImpl _timeWindow = new JDomTimeWindowImpl();
		this.attachXmlSerializable(_timeWindow);
		return _timeWindow;
	}
}
