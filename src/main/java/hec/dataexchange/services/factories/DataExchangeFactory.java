package hec.dataexchange.services.factories;

import org.jdom.Element;

/**
 * Makes the objects of a configuration from their elements or lookup paths. Each answers null
 * for a path or element that it does not know.
 */
public interface DataExchangeFactory<T> {
	/**
	 * The object that the lookup path names, bound to the element.
	 */
	T buildInstanceByPath(String path, Element element);

	/**
	 * A new object that the lookup path names, on a new element.
	 */
	T newInstanceByPath(String path);

	/**
	 * The object bound to the element, chosen by the element alone.
	 */
	T buildInstance(Element element);
}
