package hec.dataexchange.services.exception;

/**
 * Thrown when the XML of a configuration cannot be read, written or validated, or breaks a rule of
 * the configuration.
 */
public class DataExchangeXmlException extends Exception {
	public DataExchangeXmlException(String message) {
		super(message);
	}

	/**
	 * Wraps a parser or I/O failure; getMessage then gives cause.toString().
	 */
	public DataExchangeXmlException(Throwable cause) {
		super(cause);
	}
}
