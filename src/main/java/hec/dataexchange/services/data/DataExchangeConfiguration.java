/*
 * Declares the operations on a whole configuration, whose parts are all XML-backed objects. Data
 * exchange sets are keyed by an office id plus a set id, while data stores and offices each have a
 * single id. A set reaches its two stores only through the ids in its DataStoreRef values, so
 * store ids are what tie sets to stores; the orphan map gives the stores that no set refers to.
 * Create, copy, delete and rename each report failure through their own checked exception. Methods
 * that declare DataExchangeXmlException report XML trouble through it.
 */
package hec.dataexchange.services.data;

import hec.dataexchange.services.exception.DataExchangeCopyException;
import hec.dataexchange.services.exception.DataExchangeDeleteException;
import hec.dataexchange.services.exception.DataExchangeRenameException;
import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.util.List;
import java.util.Map;

/**
 * A data exchange configuration: its offices, data stores, data exchange sets, time window and
 * post-exchange actions.
 */
public interface DataExchangeConfiguration extends XmlSerializable {
	/**
	 * Checks the configuration against its schema.
	 */
	void validate() throws DataExchangeXmlException;

	List<DataExchangeSet> getDataExchangeSetList();

	void setDataExchangeSetList(List<DataExchangeSet> dataExchangeSetList)
			throws DataExchangeXmlException;

	/**
	 * A set is keyed by the pair of office id and set id, not by the set id alone.
	 */
	DataExchangeSet getDataExchangeSet(String officeIdString, String setIdString);

	List<DataExchangeSet> getDataExchangeSetList(String officeIdString, String setIdString);

	boolean containsDataExchangeSet(String officeIdString, String setIdString);

	/**
	 * The example passes ts-dataexchange-set, one of the names in
	 * DataExchangeSet.DATAEXCHANGE_SETS.
	 */
	DataExchangeSet newDataExchangeSet(String officeIdString, String setIdString, String setType)
			throws DataExchangeXmlException;

	/**
	 * The destination has its own office id, so a set can be copied into a different office.
	 */
	void copyDataExchangeSet(String officeIdString, String setIdString,
			String officeIdStringDest, String setIdStringDest)
			throws DataExchangeXmlException, DataExchangeCopyException;

	void deleteDataExchangeSet(String officeIdString, String setIdString)
			throws DataExchangeDeleteException;

	void renameDataExchangeSet(String officeIdString, String setIdString,
			String officeIdStringNew, String setIdStringNew) throws DataExchangeRenameException;

	Map<String, DataStore> getDataStoreMap() throws DataExchangeXmlException;

	void setDataStoreMap(Map<String, DataStore> map) throws DataExchangeXmlException;

	DataStore getDataStore(String dataStoreIdString) throws DataExchangeXmlException;

	boolean containsDataStore(String dataStoreIdString) throws DataExchangeXmlException;

	/**
	 * The type comes first and the id second; the example passes dssfile and oracle, which are
	 * keys of the JDomDataStoreFactory table.
	 */
	DataStore newDataStore(String dataStoreTypeString, String dataStoreIdString)
			throws DataExchangeXmlException;

	void copyDataStore(String dataStoreIdString, String dataStoreIdStringNew)
			throws DataExchangeXmlException, DataExchangeCopyException;

	void deleteDataStore(String dataStoreIdString)
			throws DataExchangeXmlException, DataExchangeDeleteException;

	void renameDataStore(String dataStoreIdString, String dataStoreIdStringNew)
			throws DataExchangeXmlException, DataExchangeRenameException;

	/**
	 * The stores that no data exchange set refers to, by id.
	 */
	Map<String, DataStore> getOrphanDataStoreMap() throws DataExchangeXmlException;

	boolean containsOffice(String officeIdString);

	Office getOffice(String officeIdString);

	Office newOffice(String officeIdString) throws DataExchangeXmlException;

	List<Office> getOfficeList();

	void setOfficeList(List<Office> officeList) throws DataExchangeXmlException;

	TimeWindow getTimeWindow();

	void setTimeWindow(TimeWindow timeWindow) throws DataExchangeXmlException;

	TimeWindow newTimeWindow();

	PostExchange getPostExchange();

	PreExchange getPreExchange();
}
