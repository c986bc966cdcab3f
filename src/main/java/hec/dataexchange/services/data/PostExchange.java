package hec.dataexchange.services.data;

/**
 * The actions run after an exchange.
 */
public interface PostExchange extends XmlSerializable {
	/**
	 * Removes the first action of the type whose description is dest.
	 */
	void deleteAction(String type, String dest);
}
