package hec.dataexchange.xml;

/**
 * The kind of document a configuration starts as, named by its root element.
 */
public enum Configuration {
	/**
	 * The root element name of a new configuration document.
	 */
	DATAEXCHANGE("dataexchange-configuration");

	private final String elementName;

	Configuration(String elementName) {
		this.elementName = elementName;
	}

	public String getElementName() {
		return elementName;
	}
}
