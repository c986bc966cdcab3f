package hec.dataexchange.services.data;

/**
 * A data store of data in a DSS file.
 */
public interface DataStoredssfile extends DataStore {
}
