package hec.dataexchange.services.data;

/**
 * A data store of data in a DSS file served by a file manager.
 */
public interface DataStoredssfilemanager extends DataStore {
}
