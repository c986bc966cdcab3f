/*
 * Narrows the factory to mapped data, giving ServiceLoader a distinct service type.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.MappedData;

public interface MappedDataFactory extends DataExchangeFactory<MappedData> {
}
