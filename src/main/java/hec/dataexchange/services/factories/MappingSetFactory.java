/*
 * Narrows the factory to mapping sets, giving ServiceLoader a distinct service type.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.MappingSet;

public interface MappingSetFactory extends DataExchangeFactory<MappingSet> {
}
