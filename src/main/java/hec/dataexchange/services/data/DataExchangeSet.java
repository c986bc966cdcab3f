package hec.dataexchange.services.data;

/**
 * A set of data exchanged between data store A and data store B, with the mappings between them.
 */
public interface DataExchangeSet extends XmlSerializable {
	/**
	 * The element names of the kinds of data exchange set.
	 */
	String[] DATAEXCHANGE_SETS = {"ts-dataexchange-set", "dataexchange-set",
			"grid-dataexchange-set", "rating-dataexchange-set", "file-dataexchange-set"};

	/**
	 * With the office id, this id picks out the set in the configuration's lookups.
	 */
	String getId();

	void setId(String id);

	String getOfficeId();

	void setOfficeId(String officeId);

	DataStoreRef getDataStoreRefA();

	DataStoreRef getDataStoreRefB();

	MappingSet getMappingSet();
}
