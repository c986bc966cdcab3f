package hec.dataexchange.services.data;

/**
 * Mapped data naming a time series in a DSS file, by its pathname.
 */
public interface Idss_timeseries extends MappedData {
}
