package hec.dataexchange.services.data;

/**
 * The start and end times of an exchange.
 */
public interface TimeWindow extends XmlSerializable {
}
