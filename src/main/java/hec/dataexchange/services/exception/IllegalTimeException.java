package hec.dataexchange.services.exception;

/**
 * Thrown for a time that is missing or is not an ISO 8601 date-time.
 */
public class IllegalTimeException extends Exception {
	/**
	 * Iso8601Time builds it from a message alone, so the parse failure is not attached.
	 */
	public IllegalTimeException(String message) {
		super(message);
	}
}
