/*
 * Builds the data on one side of a mapping from a table keyed by element name. A lookup path first
 * goes through a second table that turns a database name and mapping type into that element name.
 * Both path-based methods therefore answer only for the pairs listed there. An existing element is
 * still identified by its own name, with no table in between.
 */
package hec.dataexchange.xml;

import static java.util.Map.entry;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.factories.MappedDataFactory;
import hec.dataexchange.xml.file.JDomFileImpl;
import hec.dataexchange.xml.grids.JDomCwmsGridsImpl;
import hec.dataexchange.xml.grids.JDomDssGridsImpl;
import hec.dataexchange.xml.grids.JDomModelPluginGridsImpl;
import hec.dataexchange.xml.rating.JDomCwmsRatingImpl;
import hec.dataexchange.xml.rating.JDomDssRatingImpl;
import hec.dataexchange.xml.timeseries.JDomCwmsTimeSeriesImpl;
import hec.dataexchange.xml.timeseries.JDomDssTimeSeriesImpl;
import hec.dataexchange.xml.timeseries.JDomModelPluginTimeSeriesImpl;

import java.util.Map;

/**
 * Mapped data by its element name. The lookup path
 * "dataexchange/datastore/&lt;database&gt;/&lt;mapping type&gt;" names the mapped data that a store
 * of that database holds for that mapping type.
 */
public class JDomMappedDataFactory extends AbstractJDomFactory<MappedData>
		implements MappedDataFactory {
	/**
	 * Keys take the form database/mapping-type, and values are keys of the constructor table. An
	 * unlisted pair, such as dss-local-grids with ts-mapping, gives null. Several keys share a
	 * value, so dssfile and dssfilemanager both lead to dss-timeseries for ts-mapping.
	 */
	private static final Map<String, String> BY_STORE_AND_MAPPING = Map.ofEntries(
			entry("dssfile/ts-mapping", "dss-timeseries"),
			entry("dssfile/grid-mapping", "dss-grids"),
			entry("dssfile/rating-mapping", "dss-rating"),
			entry("dssfilemanager/ts-mapping", "dss-timeseries"),
			entry("dssfilemanager/grid-mapping", "dss-grids"),
			entry("dssfilemanager/rating-mapping", "dss-rating"),
			entry("oracle/ts-mapping", "cwms-timeseries"),
			entry("oracle/grid-mapping", "cwms-grids"),
			entry("oracle/rating-mapping", "cwms-rating"),
			entry("dss-local-grids/grid-mapping", "dss-grids"),
			entry("dss-remote-grids/grid-mapping", "dss-grids"),
			entry("model-plugin/ts-mapping", "model-plugin-timeseries"),
			entry("model-plugin/grid-mapping", "model-plugin-grids"),
			entry("filesystem/file-mapping", "file"),
			entry("filemanager/file-mapping", "file"));

	public JDomMappedDataFactory() {
		super("dataexchange/datastore/", Map.of(
				"dss-timeseries", JDomDssTimeSeriesImpl::new,
				"cwms-timeseries", JDomCwmsTimeSeriesImpl::new,
				"model-plugin-timeseries", JDomModelPluginTimeSeriesImpl::new,
				"dss-grids", JDomDssGridsImpl::new,
				"cwms-grids", JDomCwmsGridsImpl::new,
				"model-plugin-grids", JDomModelPluginGridsImpl::new,
				"dss-rating", JDomDssRatingImpl::new,
				"cwms-rating", JDomCwmsRatingImpl::new,
				"file", JDomFileImpl::new));
	}

	@Override
	protected String nameInPath(String path) {
		// Trace: dataexchange/datastore/oracle/ts-mapping loses its prefix to become
		// oracle/ts-mapping, which maps to cwms-timeseries and so to JDomCwmsTimeSeriesImpl.
		String storeAndMapping = super.nameInPath(path);
		// A path without the prefix, or an unlisted pair, returns null.
		return storeAndMapping == null ? null : BY_STORE_AND_MAPPING.get(storeAndMapping);
	}
}
