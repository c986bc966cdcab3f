package hec.dataexchange.services.exception;

/**
 * Thrown when an object of the configuration cannot be deleted.
 */
public class DataExchangeDeleteException extends Exception {
	/**
	 * Takes only a message, so any cause must be told in it.
	 */
	public DataExchangeDeleteException(String message) {
		super(message);
	}
}
