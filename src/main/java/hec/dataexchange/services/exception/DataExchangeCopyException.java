package hec.dataexchange.services.exception;

/**
 * Thrown when an object of the configuration cannot be copied.
 */
public class DataExchangeCopyException extends Exception {
	/**
	 * Takes only a message, so any cause must be told in it.
	 */
	public DataExchangeCopyException(String message) {
		super(message);
	}
}
