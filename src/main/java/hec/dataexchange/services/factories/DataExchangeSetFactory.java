/*
 * Narrows the factory to data exchange sets, giving ServiceLoader a distinct service type.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.DataExchangeSet;

public interface DataExchangeSetFactory extends DataExchangeFactory<DataExchangeSet> {
}
