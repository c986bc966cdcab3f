package hec.dataexchange.services.data;

/**
 * The reference of a data exchange set to one of its two data stores, by the store's id.
 */
public interface DataStoreRef extends XmlSerializable {
	/**
	 * The id of the store referred to, as DataStore.getId gives it.
	 */
	String getId();

	void setId(String id);
}
