/*
 * Builds mapping sets from a table of four element names, one per kind of set. They are reached by
 * dataexchange/set/mapping-set/ plus the name, or by an element's own name.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.factories.MappingSetFactory;
import hec.dataexchange.xml.file.JDomFileMappingSetImpl;
import hec.dataexchange.xml.grids.JDomGridMappingSetImpl;
import hec.dataexchange.xml.rating.JDomRatingMappingSetImpl;
import hec.dataexchange.xml.timeseries.JDomTSMappingSetImpl;

import java.util.Map;

/**
 * Mapping sets by their element name, under "dataexchange/set/mapping-set/".
 */
public class JDomMappingSetFactory extends AbstractJDomFactory<MappingSet>
		implements MappingSetFactory {
	public JDomMappingSetFactory() {
		// This prefix also starts with dataexchange/set/, but JDomDataExchangeSetFactory strips it
		// to mapping-set/ts-mapping-set, which is absent from its table. The two factories
		// therefore do not answer for the same path.
		super("dataexchange/set/mapping-set/", Map.of(
				"ts-mapping-set", JDomTSMappingSetImpl::new,
				"grid-mapping-set", JDomGridMappingSetImpl::new,
				"rating-mapping-set", JDomRatingMappingSetImpl::new,
				"file-mapping-set", JDomFileMappingSetImpl::new));
	}
}
