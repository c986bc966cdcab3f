package hec.dataexchange.services.exception;

/**
 * Thrown when an object of the configuration cannot be renamed.
 */
public class DataExchangeRenameException extends Exception {
	/**
	 * Takes only a message, so any cause must be told in it.
	 */
	public DataExchangeRenameException(String message) {
		super(message);
	}
}
