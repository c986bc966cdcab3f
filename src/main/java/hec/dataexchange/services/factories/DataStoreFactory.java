/*
 * Narrows the factory to data stores, giving ServiceLoader a distinct service type.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.DataStore;

public interface DataStoreFactory extends DataExchangeFactory<DataStore> {
}
