package hec.dataexchange.services.data;

/**
 * A data store of data in a file of a model plugin.
 */
public interface DataStoreFile extends DataStore {
}
