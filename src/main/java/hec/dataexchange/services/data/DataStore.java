package hec.dataexchange.services.data;

/**
 * A data store of the configuration: a datastore element holding one database element, which
 * names the kind of store.
 */
public interface DataStore extends XmlSerializable {
	String getId();

	void setId(String id);

	/**
	 * Names the kind of store, such as dssfile or oracle.
	 */
	String getDatabaseName();

	/**
	 * Creates the mapped data that this store holds for a mapping type, such as "ts-mapping".
	 */
	MappedData newMappedData(String mappingType);
}
