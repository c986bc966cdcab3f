package hec.dataexchange.services.data;

/**
 * A data store of data in an Oracle database.
 */
public interface DataStoreoracle extends DataStore {
}
