package hec.dataexchange.services.data;

/**
 * An action that sends an e-mail.
 */
public interface Email extends ExchangeAction {
}
