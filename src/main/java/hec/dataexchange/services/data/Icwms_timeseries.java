package hec.dataexchange.services.data;

/**
 * Mapped data naming a CWMS time series, by its id.
 */
public interface Icwms_timeseries extends MappedData {
}
