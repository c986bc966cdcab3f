/*
 * Builds mappings from a table of four element names, one per kind of set. They are reached by
 * dataexchange/set/mapping/ plus the name, or by an element's own name.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.factories.MappingFactory;
import hec.dataexchange.xml.file.JDomFileMappingImpl;
import hec.dataexchange.xml.grids.JDomGridMappingImpl;
import hec.dataexchange.xml.rating.JDomRatingMappingImpl;
import hec.dataexchange.xml.timeseries.JDomTsMappingImpl;

import java.util.Map;

/**
 * Mappings by their element name, under "dataexchange/set/mapping/".
 */
public class JDomMappingFactory extends AbstractJDomFactory<Mapping> implements MappingFactory {
	public JDomMappingFactory() {
		// A name outside these four gives null, so DataExchangeFactoryUtil goes on to ask the next
		// factory.
		super("dataexchange/set/mapping/", Map.of(
				"ts-mapping", JDomTsMappingImpl::new,
				"grid-mapping", JDomGridMappingImpl::new,
				"rating-mapping", JDomRatingMappingImpl::new,
				"file-mapping", JDomFileMappingImpl::new));
	}
}
