package hec.dataexchange.services.data;

/**
 * A data store of data in a directory of DSS grid files.
 */
public interface DataStoreGridFiles extends DataStore {
}
