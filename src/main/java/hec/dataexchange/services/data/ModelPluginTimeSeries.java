package hec.dataexchange.services.data;

/**
 * Mapped data naming a time series of a model plugin.
 */
public interface ModelPluginTimeSeries extends MappedData {
}
