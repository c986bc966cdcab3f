package hec.dataexchange.services.data;

/**
 * The actions run before an exchange.
 */
public interface PreExchange extends XmlSerializable {
}
