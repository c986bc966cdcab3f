package hec.dataexchange.services.data;

/**
 * The mappings of a data exchange set.
 */
public interface MappingSet extends XmlSerializable {
	int size();

	/**
	 * idx runs from 0 to size() - 1.
	 */
	Mapping get(int idx);

	/**
	 * Points the mapped data of the source store at the destination store.
	 */
	void updateDataStore(String sourceDataStoreId, String destDataStoreId);
}
