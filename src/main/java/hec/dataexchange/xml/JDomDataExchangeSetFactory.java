/*
 * Builds data exchange sets from a table keyed by element name, using the same five names as
 * DataExchangeSet.DATAEXCHANGE_SETS. Through AbstractJDomFactory,
 * dataexchange/set/grid-dataexchange-set gives a grid set on a new element of that name, and an
 * existing element picks its class by its own name.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.DataExchangeSet;
import hec.dataexchange.services.factories.DataExchangeSetFactory;
import hec.dataexchange.xml.file.JDomFileDataExchangeSetImpl;
import hec.dataexchange.xml.grids.JDomGridDataExchangeSetImpl;
import hec.dataexchange.xml.rating.JDomRatingDataExchangeSetImpl;
import hec.dataexchange.xml.timeseries.JDomDataExchangeSetImpl;
import hec.dataexchange.xml.timeseries.JDomTSDataExchangeSetImpl;

import java.util.Map;

/**
 * Data exchange sets by the element name of their kind, under "dataexchange/set/".
 */
public class JDomDataExchangeSetFactory extends AbstractJDomFactory<DataExchangeSet>
		implements DataExchangeSetFactory {
	public JDomDataExchangeSetFactory() {
		// Map.of throws on a duplicate key, so each element name appears only once; a name outside
		// the table yields null.
		super("dataexchange/set/", Map.of(
				"ts-dataexchange-set", JDomTSDataExchangeSetImpl::new,
				"dataexchange-set", JDomDataExchangeSetImpl::new,
				"grid-dataexchange-set", JDomGridDataExchangeSetImpl::new,
				"rating-dataexchange-set", JDomRatingDataExchangeSetImpl::new,
				"file-dataexchange-set", JDomFileDataExchangeSetImpl::new));
	}
}
