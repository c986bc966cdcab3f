/*
 * Narrows the factory to mappings, giving ServiceLoader a distinct service type.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.Mapping;

public interface MappingFactory extends DataExchangeFactory<Mapping> {
}
