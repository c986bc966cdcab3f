package hec.dataexchange.services.data;

/**
 * An action run around an exchange.
 */
public interface ExchangeAction extends XmlSerializable {
}
