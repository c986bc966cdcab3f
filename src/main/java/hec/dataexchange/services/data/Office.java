package hec.dataexchange.services.data;

/**
 * An office of the configuration, known by its id.
 */
public interface Office extends XmlSerializable {
	/**
	 * The id that data exchange sets give as their office id.
	 */
	String getId();
}
