package hec.dataexchange.xml;

import hec.dataexchange.services.data.DataExchangeSet;
import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.DataStoreRef;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.data.MaxInterpolate;
import hec.dataexchange.services.data.MaxInterpolateImpl;
import hec.dataexchange.services.data.TimeWindow;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.services.exception.IllegalTimeException;
import hec.dataexchange.services.factories.DataExchangeFactoryUtil;
import hec.dataexchange.services.factories.MappingSetFactory;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * The abstract superclass for the JDom based DataExchangeSet.<br>
 * 
 * The mapping set of a DataExchangeSet doesn't have a type. The derived class of
 * this abstract class decide what kind of interface will return when calling
 * getMappingSet().
 * 
 */
public abstract class AbstractJDomDataExchangeSet extends JDomAccessor implements DataExchangeSet
{
	/**
	 * Constructor to attach the jdom element to this instance.
	 * 
	 * @param element
	 *            - jdom Element
	 */
	public AbstractJDomDataExchangeSet(Element element)
	{
		super(element);
	}

	/**
	 * Compares the specified object with this DataExchangeSet for equality,
	 * using the superclass implementation.
	 * 
	 * @param obj - the object to compare to
	 * @return true is the object is equal
	 */
	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}

	@Override
	public void ensureValidity() throws DataExchangeXmlException
	{
		Element element = getElement();

		// Each child list is copied before reordering, because moving elements would otherwise
		// change a live child list while it is being read.
		List description = new ArrayList(element.getChildren("description"));
		List dataStoreRefs = new ArrayList(element.getChildren("datastore-ref"));
		List timeWindow = new ArrayList(element.getChildren("timewindow"));
		List maxInterpolate = new ArrayList(element.getChildren("max-interpolate"));
		List overrideTimeZone = new ArrayList(element.getChildren("override-timezone"));
		List mappingSet = new ArrayList(element.getChildren(this.getMappingSetType()));

		// Children are reordered as description, datastore-ref, timewindow, max-interpolate,
		// override-timezone, then the mapping set. Each call returns the next index, so with one
		// description and two datastore-refs the timewindow group starts at index 3.
		int count = 0;
		count = setChildOrder(element, count, description);
		count = setChildOrder(element, count, dataStoreRefs);
		count = setChildOrder(element, count, timeWindow);
		count = setChildOrder(element, count, maxInterpolate);
		count = setChildOrder(element, count, overrideTimeZone);
		count = setChildOrder(element, count, mappingSet);

		// The time window is checked only when present; a set without a timewindow child passes
		// this step.
		TimeWindow timeWin = getTimeWindow();
		if (timeWin != null)
		{
			timeWin.ensureValidity();
		}
	}

	/**
	 * A human-readable description of the set.
	 * 
	 * @return The human-readable description of the set.
	 */
	@Override
	public String toString()
	{
		return this.getId();
	}

	/**
	 * Returns true if a realtime source ID is set on this DataExchangeSet.
	 * 
	 * @return true if a realtime source ID is set
	 */
	public boolean isRealtime()
	{
		return (this.getRealtimeSourceId() != null);
	}

	/**
	 * The realtime source ID
	 * 
	 * @return - the realtime source ID
	 */
	public String getRealtimeSourceId()
	{
		String value = this.getAttributeValue("realtime-source-id");
		return value;
	}

	/**
	 * Sets realtime source ID. Null indicates free form.
	 * 
	 * @param realtimeSourceId - realtime source ID
	 */
	public void setRealtimeSourceId(String realtimeSourceId)
	{
		this.setAttributeValue("realtime-source-id", realtimeSourceId);
	}

	/**
	 * Gets the MappingSet of this DataExchangeSet.
	 * 
	 * @return MappingSet
	 */
	@Override
	public MappingSet getMappingSet()
	{
		// Reading the mapping set creates an empty child of the mapping-set type when none exists,
		// so this getter can change the element.
		Element mappingSetElement = getOrCreateChild(getMappingSetType());
		DataExchangeFactoryUtil<MappingSet, MappingSetFactory> factoryUtil = new DataExchangeFactoryUtil<MappingSet, MappingSetFactory>(
			MappingSet.class, MappingSetFactory.class);
		// The factory lookup key is built from the subclass's mapping-set type, so
		// getMappingSetType must match a registered path.
		String lookupPath = "dataexchange/set/mapping-set/" + getMappingSetType();
		MappingSet mappingSet = factoryUtil.buildInstanceByPath(lookupPath, mappingSetElement);
		return mappingSet;
	}

	/**
	 * Gets the type of MappingSet of this DataExchangeSet. This method must return a string
	 * that can be used with the MappingSetFactory to get the appropriate MappingSet instance.
	 * 
	 * @return type of MappingSet
	 */
	public abstract String getMappingSetType();

	/**
	 * Sets the MappingSet of this DataExchangeSet. Previous version in this DataExchangeSet
	 * is discarded.
	 * 
	 * @param set changes to a new version
	 */
	public void setMappingSet(MappingSet set) throws DataExchangeXmlException
	{
		Element root = super.getElement();
		// The old mapping set is removed before adding, so at most one child of this type remains.
		// A null set leaves the set with none.
		root.removeChild(getMappingSetType());
		Element mappingSetElement = JDomAccessor.getDetachedElement(set);
		if (mappingSetElement != null)
		{
			root.addContent(mappingSetElement);
		}
	}

	/**
	 * Gets the DataStore reference for dataStore A.
	 * 
	 * @return DataStoreRef
	 */
	@Override
	public DataStoreRef getDataStoreRefA()
	{
		return getDataStoreRef(0);
	}

	/**
	 * Gets the DataStore reference for dataStore B.
	 * 
	 * @return DataStoreRef
	 */
	@Override
	public DataStoreRef getDataStoreRefB()
	{
		return getDataStoreRef(1);
	}

	/**
	 * Gets the DataStore reference of class type JDomDataStoreRefImpl from jdom
	 * element.
	 * 
	 * @param pos - position of the DataStoreRef in a DataExchangeSet, either 0 or 1
	 *            appears.
	 * @return DataStoreRef
	 */
	private DataStoreRef getDataStoreRef(int pos)
	{
		Element elem = super.getElement();
		List<Element> dataStoreList = elem.getChildren("datastore-ref");
		DataStoreRef dataStoreRef = null;
		// Position 0 is store A and position 1 is store B, in document order. A missing position
		// returns null rather than failing.
		if (dataStoreList != null && dataStoreList.size() > pos)
		{
			Element dataStoreRefElement = dataStoreList.get(pos);
			if (dataStoreRefElement != null)
			{
				dataStoreRef = new JDomDataStoreRefImpl(dataStoreRefElement);
			}
		}
		return dataStoreRef;
	}

	/**
	 * Gets the time stamp of the last update.
	 * 
	 * @return Timestamp
	 * @throws IllegalTimeException
	 */
	public Timestamp getLastUpdate() throws IllegalTimeException
	{
		String strLastUpdateTime = getAttributeValue("last-update-time");
		// A missing or empty attribute, or text that fails to parse as a number, gives null rather
		// than an exception.
		if (strLastUpdateTime != null && strLastUpdateTime.length() > 0)
		{
			try
			{
				long time = super.convertToTime(strLastUpdateTime);
				Timestamp lastUpdateTime = new Timestamp(time);
				return lastUpdateTime;
			}
			catch (NumberFormatException e)
			{
				return null;
			}
		}
		return null;
	}

	/**
	 * Sets the time stamp of last update.
	 * 
	 * @param lastUpdateTime
	 */
	public void setLastUpdate(Timestamp lastUpdateTime)
	{
		long time = lastUpdateTime.getTime();
		// The time is always written in UTC, whatever zone the caller uses.
		String strLastUpdateTime = super.convertToText(time, utcTimezone);
		setAttributeValue("last-update-time", strLastUpdateTime);
	}

	/**
	 * Sets the data store reference for dataStore A.
	 * 
	 * @param dataStoreMap
	 * @param dataStoreRefA
	 * @throws DataExchangeXmlException
	 */
	public void setDataStoreRefA(Map<String, DataStore> dataStoreMap, DataStoreRef dataStoreRefA)
		throws DataExchangeXmlException
	{
		setDataStoreRef(dataStoreMap, dataStoreRefA, 0);
	}

	/**
	 * Sets the data store reference for DataStoreB.
	 * 
	 * @param dataStoreMap
	 * @param dataStoreRefB
	 * @throws DataExchangeXmlException
	 */
	public void setDataStoreRefB(Map<String, DataStore> dataStoreMap, DataStoreRef dataStoreRefB)
		throws DataExchangeXmlException
	{
		setDataStoreRef(dataStoreMap, dataStoreRefB, 1);
	}

	/**
	 * Set the DataStore reference to the corresponding jdom element.
	 * 
	 * @param dataStoreMap    - data stores by ID
	 * @param incDataStoreRef - incoming DataStoreRef object
	 * @param pos             - position in the redefined DataExchangeSet, of incoming 
	 * 	DataStoreRef, either 0 or 1.
	 * @throws DataExchangeXmlException
	 */
	private void setDataStoreRef(Map<String, DataStore> dataStoreMap, DataStoreRef incDataStoreRef, int pos)
		throws DataExchangeXmlException
	{
		// Nothing changes when the incoming store is not in the map or the reference yields no
		// element.
		String incDataStoreId = incDataStoreRef.getId();
		DataStore incDataStore = dataStoreMap.get(incDataStoreId);
		String incDatabase = incDataStore != null ? incDataStore.getDatabaseName() : null;
		Element incDataStoreRefElement = JDomAccessor.getDetachedElement(incDataStoreRef);
		if (incDataStore == null || incDataStoreRefElement == null)
		{
			return;
		}

		Element dxSetElement = getElement();
		List dataStoreRefList = dxSetElement.getChildren("datastore-ref");
		if (dataStoreRefList == null)
		{
			dxSetElement.addContent(incDataStoreRefElement);
		}
		else if (dataStoreRefList != null)
		{
			// With no references yet, the incoming one is appended whatever pos says, so it
			// becomes store A.
			if (dataStoreRefList.size() < 1)
			{
				dataStoreRefList.add(incDataStoreRefElement);
			}
			else if (dataStoreRefList.size() == 1)
			{
				// With one reference, a new one is appended as store B unless the one found at pos
				// equals the incoming reference.
				DataStoreRef oldDataStoreRef = this.getDataStoreRef(pos);
				if (oldDataStoreRef != null && oldDataStoreRef.equals(incDataStoreRef))
				{
					// nothing to change
					return;
				}
				dataStoreRefList.add(incDataStoreRefElement);
			}
			else if (dataStoreRefList.size() >= 2)
			{
				// With two references, the old store at pos must be in the map. Its database
				// decides how the mappings are rewritten below.
				DataStoreRef oldDataStoreRef = getDataStoreRef(pos);
				String oldDataStoreId = oldDataStoreRef.getId();
				DataStore oldDataStore = dataStoreMap.get(oldDataStoreId);
				String oldDatabase = oldDataStore.getDatabaseName();

				if (incDataStoreId.equals(oldDataStoreId))
				{
					// nothing to change
					return;
				}

				DataStoreRef dataStoreRefA = getDataStoreRefA();
				DataStoreRef dataStoreRefB = getDataStoreRefB();
				DataStoreRef otherDataStoreRef;
				// The "other" reference is the one at the other position: B for pos 0, A for pos 1.
				if (pos == 1)
				{
					otherDataStoreRef = dataStoreRefA;
				}
				else
				{
					otherDataStoreRef = dataStoreRefB;
				}
				String otherDataStoreId = otherDataStoreRef.getId();
				DataStore otherDataStore = dataStoreMap.get(otherDataStoreId);
				String otherDatabase = otherDataStore.getDatabaseName();

				// The element at pos is replaced in place so the A/B order is kept. The mapping
				// set is read only after the swap.
				dataStoreRefList.remove(pos);
				dataStoreRefList.add(pos, incDataStoreRefElement);

				MappingSet mappingSet = this.getMappingSet();

				if (incDatabase.equals(oldDatabase))
				{
					// same database: only the data store ID of the mapped data changes
					for (int ii = 0; ii < mappingSet.size(); ii++)
					{
						Mapping mapping = mappingSet.get(ii);
						MappedData mappedDataA = mapping.getMappedDataA();
						MappedData mappedDataB = mapping.getMappedDataB();

						if (mappedDataA == null && pos == 0)
						{
							mappedDataA = incDataStore.newMappedData(mapping.getElementName());
						}
						if (mappedDataB == null && pos == 1)
						{
							mappedDataB = incDataStore.newMappedData(mapping.getElementName());

						}

						// Only mapped data still pointing at the old store ID is retargeted. Other
						// entries are left as they are.
						if (mappedDataA != null && pos == 0)
						{
							String mappingDataStoreAId = mappedDataA.getDataStoreId();

							if (mappingDataStoreAId.equals(oldDataStoreId))
							{
								mapping.getMappedDataA().setDataStoreId(incDataStoreId);
							}
						}
						else if (mappedDataB != null && pos == 1)
						{
							String mappingDataStoreBId = mappedDataB.getDataStoreId();
							if (mappingDataStoreBId.equals(oldDataStoreId))
							{
								mapping.getMappedDataB().setDataStoreId(incDataStoreId);
							}
						}
					}
				}
				// same database as the other side: copy the other side's mapped data
				else if (incDatabase.equals(otherDatabase))
				{
					// The incoming store shares a database with the opposite side. So the opposite
					// side's mapped data is copied, retagged with the new store ID, and placed at
					// pos.
					for (int ii = 0; ii < mappingSet.size(); ii++)
					{
						Mapping mapping = mappingSet.get(ii);
						MappedData mappedDataA = mapping.getMappedDataA();
						MappedData mappedDataB = mapping.getMappedDataB();

						if (mappedDataA == null && pos == 0)
						{
							mappedDataA = incDataStore.newMappedData(mapping.getElementName());
						}
						if (mappedDataB == null && pos == 1)
						{
							mappedDataB = incDataStore.newMappedData(mapping.getElementName());

						}

						if (mappedDataA != null && pos == 0)
						{
							String mappingDataStoreAId = mappedDataA.getDataStoreId();

							if (mappingDataStoreAId.equals(oldDataStoreId))
							{
								MappedData copyOfMappedDataB = null;
								if (mappedDataB != null)
								{
									copyOfMappedDataB = (MappedData) mappedDataB.copy();
									copyOfMappedDataB.setDataStoreId(incDataStoreId);
								}
								else
								{
									copyOfMappedDataB = incDataStore.newMappedData(mapping.getElementName());
								}

								mapping.setMappedDataA(copyOfMappedDataB);
							}
						}
						else if (mappedDataB != null && pos == 1)
						{
							String mappingDataStoreBId = mappedDataB.getDataStoreId();
							if (mappingDataStoreBId.equals(oldDataStoreId))
							{
								MappedData copyOfMappedDataA = null;
								if (mappedDataA != null)
								{
									copyOfMappedDataA = (MappedData) mappedDataA.copy();
									copyOfMappedDataA.setDataStoreId(incDataStoreId);
								}
								else
								{
									copyOfMappedDataA = incDataStore.newMappedData(mapping.getElementName());
								}

								mapping.setMappedDataB(copyOfMappedDataA);
							}
						}
					}

				}
				else
				{
					// Otherwise each matching entry at pos gets fresh mapped data from the
					// incoming store, which drops its previous data ID.
					for (int ii = 0; ii < mappingSet.size(); ii++)
					{
						Mapping mapping = mappingSet.get(ii);
						MappedData mappedDataA = mapping.getMappedDataA();
						MappedData mappedDataB = mapping.getMappedDataB();
						MappedData newMappedData;

						if (mappedDataA != null && pos == 0)
						{
							String mappingDataStoreAId = mappedDataA.getDataStoreId();
							newMappedData = incDataStore.newMappedData(mapping.getElementName());
							if (mappingDataStoreAId.equals(oldDataStoreId))
							{
								mapping.setMappedDataA(newMappedData);
							}
						}
						if (mappedDataB != null && pos == 1)
						{
							String mappingDataStoreBId = mappedDataB.getDataStoreId();
							newMappedData = incDataStore.newMappedData(mapping.getElementName());
							if (mappingDataStoreBId.equals(oldDataStoreId))
							{
								mapping.setMappedDataB(newMappedData);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Gets the order into a list of DataExchangeSets
	 * 
	 * @return SortOrder
	 */
	public double getSortOrder()
	{
		// Defaults to 0 when the attribute is missing, empty or not a number. A parse failure is
		// logged, not thrown.
		double sortOrder = 0;
		String strSort = getAttributeValue("sort-order");
		if (strSort != null && !strSort.isEmpty())
		{
			try
			{
				sortOrder = Double.parseDouble(strSort);
			}
			catch (Exception ex)
			{
				Logger logger = Logger.getLogger(this.getClass().getName());
				logger.log(Level.SEVERE, "formatting failed." , ex);
			}
		}
		return sortOrder;
	}

	/**
	 * Sets the order into a list of DataExchangeSet(s)
	 * 
	 * @param sortOrder
	 */
	public void setSortOrder(double sortOrder)
	{
		// The value is stored as Java double text, so 2.5 becomes "2.5" and 3 becomes "3.0".
		String strSort = Double.toString(sortOrder);
		setAttributeValue("sort-order", strSort);
	}

	/**
	 * The CWMS Office ID
	 * 
	 * @return Office ID, null if no CWMS office identifier exists
	 */
	@Override
	public String getOfficeId()
	{
		String officeId = getAttributeValue("office-id");
		return officeId;
	}

	/**
	 * Sets the office id
	 * 
	 * @param officeId
	 */
	@Override
	public void setOfficeId(String officeId)
	{
		this.setAttributeValue("office-id", officeId);
	}

	/**
	 * Sets the override version of element
	 * 
	 * @param version
	 */
	public void setOverrideVersion(String version)
	{
		Element root = super.getElement();
		// A null version removes the element; otherwise the element is created if needed and its
		// text is replaced.
		if (version == null)
		{
			root.removeChild("override-version");
		}
		else
		{
			Element versionElement = getOrCreateChild("override-version");
			versionElement.setText(version);
		}
	}

	/**
	 * Gets the override version
	 * 
	 * @return version
	 */
	public String getOverrideVersion()
	{
		String versionStr = getChildElementText("override-version");
		return versionStr;
	}

	/**
	 * Gets the DataExchangeSet element timewindow on jdom element.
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
	 * Sets a time window element on the DataExchangeSet element.
	 * 
	 * @param timeWindow
	 */
	public void setTimeWindow(TimeWindow timeWindow) throws DataExchangeXmlException
	{
		Element root = super.getElement();
		// Any existing timewindow is removed first, so a null argument clears it.
		root.removeChild("timewindow");
		Element timeWindowElement = JDomAccessor.getDetachedElement(timeWindow);
		if (timeWindowElement != null)
		{
			root.addContent(timeWindowElement);
		}
	}

	/**
	 * Creates a new time window element on jdom element.
	 * 
	 * @return TimeWindow
	 */
	public TimeWindow newTimeWindow()
	{
		Element root = super.getElement();
		// The new time window is appended without removing an existing one. getTimeWindow returns
		// the first timewindow child.
		JDomTimeWindowImpl timeWindow = new JDomTimeWindowImpl();
		Element timeWindowElement = timeWindow.getElement();
		root.addContent(timeWindowElement);
		return timeWindow;
	}

	/**
	 * Sets a time zone to override timezone.
	 * 
	 * @param timeZone
	 */
	public void setOverrideTimeZone(TimeZone timeZone)
	{
		// A null zone removes the override. Otherwise the zone ID text is stored.
		if (timeZone == null)
		{
			Element root = super.getElement();
			root.removeChild("override-timezone");
		}
		else
		{
			Element elem = super.getOrCreateChild("override-timezone");
			String timeZoneId = timeZone.getID();
			elem.setText(timeZoneId);
		}
	}

	/**
	 * Gets the TimeZone object associated with override-timezone element. Empty
	 * string or non existent element will result in null returned.
	 * 
	 * @return TimeZone
	 */
	public TimeZone getOverrideTimeZone()
	{
		TimeZone retval = null;
		Element root = super.getElement();
		String timeZoneId = root.getChildTextTrim("override-timezone");
		if (timeZoneId != null && !timeZoneId.isEmpty())
		{
			// An unknown ID gives GMT from TimeZone.getTimeZone, not null.
			retval = TimeZone.getTimeZone(timeZoneId);
		}
		return retval;
	}

	/**
	 * Set the MaxInterpolate element.
	 * 
	 * @param maxInterpolate
	 */
	public void setMaxInterpolate(MaxInterpolate maxInterpolate)
	{
		if (maxInterpolate == null)
		{
			Element root = super.getElement();
			root.removeChild("max-interpolate");
		}
		else
		{
			Integer value = maxInterpolate.getValue();
			MaxInterpolate.InterpolateType type = maxInterpolate.getType();
			// An argument with a null value or null type leaves the element unchanged.
			if (value != null && type != null)
			{
				Element elem = super.getOrCreateChild("max-interpolate");
				elem.setText(value.toString());
				elem.setAttribute("units", type.toString());
			}
		}
	}

	/**
	 * Get the MaxInterpolate object from this DataExchangeSet.
	 * 
	 * @return MaxInterpolate
	 */
	public MaxInterpolate getMaxInterpolate()
	{
		MaxInterpolateImpl retval = null;
		Element root = super.getElement();
		Element child = root.getChild("max-interpolate");
		if (child != null)
		{
			String text = child.getText();
			String attrVal = child.getAttributeValue("units");
			// Both the text and the units attribute must be non-empty. Otherwise null is returned.
			if (text != null && !text.isEmpty() && (attrVal != null && !attrVal.isEmpty()))
			{
				try
				{
					retval = new MaxInterpolateImpl();
					// This can throw NumberFormatException
					Integer value = new Integer(text);
					// Units other than minutes or intervals leave the type null while the value is
					// still set.
					MaxInterpolate.InterpolateType interpolateType = null;
					if (MaxInterpolate.InterpolateType.minutes.toString().equals(attrVal))
					{
						interpolateType = MaxInterpolate.InterpolateType.minutes;
					}
					else if (MaxInterpolate.InterpolateType.intervals.toString().equals(attrVal))
					{
						interpolateType = MaxInterpolate.InterpolateType.intervals;
					}

					retval.setValue(value);
					retval.setType(interpolateType);
				}
				catch (NumberFormatException e)
				{
					retval = null;
				}
			}
		}
		return retval;
	}

	/**
	 * Sets the data exchange flag.
	 * 
	 * @param tf - boolean
	 */
	public void setExchangeData(boolean tf)
	{
		this.setAttributeValue("exchange-data", Boolean.toString(tf));
	}

	/**
	 * The data exchange flag.
	 * 
	 * @return the data exchange flag
	 */
	public boolean isExchangeData()
	{
		String attributeValue = this.getAttributeValue("exchange-data");
		// A missing attribute parses as false.
		boolean tf = Boolean.parseBoolean(attributeValue);
		return tf;
	}

	public void setEnsemble(String ensemble)
	{
		Element root = super.getElement();
		if (ensemble == null)
		{
			root.removeChild("ensemble");
		}
		else
		{
			Element ensembleElement = getOrCreateChild("ensemble");
			ensembleElement.setText(ensemble);
		}
	}

	public String getEnsemble()
	{
		String ensembleStr = getChildElementText("ensemble");
		return ensembleStr;
	}
}
