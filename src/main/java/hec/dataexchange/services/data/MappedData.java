package hec.dataexchange.services.data;

/**
 * One side of a mapping: the id of the data in a data store.
 */
public interface MappedData extends XmlSerializable {
	/**
	 * Matches DataStore.getId of the store that holds the data.
	 */
	String getDataStoreId();

	void setDataStoreId(String id);

	String getDataId();

	boolean isValid();
}
