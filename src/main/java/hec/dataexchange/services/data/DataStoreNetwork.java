package hec.dataexchange.services.data;

/**
 * A data store of data held on a host and port.
 */
public interface DataStoreNetwork extends DataStore {
}
