package hec.dataexchange.xml;

import hec.dataexchange.services.factories.DataExchangeFactory;

import java.util.Map;
import java.util.function.Function;

import org.jdom.Element;

/**
 * A factory that picks its class from a table of names. By default a lookup path is a prefix
 * followed by an element name, an element is known by its own name, and a new object is made on a
 * new element of that name.
 */
public abstract class AbstractJDomFactory<T> implements DataExchangeFactory<T> {
	private final String pathPrefix;
	private final Map<String, Function<Element, T>> classes;

	protected AbstractJDomFactory(String pathPrefix, Map<String, Function<Element, T>> classes) {
		this.pathPrefix = pathPrefix;
		this.classes = classes;
	}

	@Override
	public T buildInstanceByPath(String path, Element element) {
		return build(nameInPath(path), element);
	}

	@Override
	public T newInstanceByPath(String path) {
		String name = nameInPath(path);
		// The name is checked against the table before an element is made, so an unknown name
		// makes none. Null is tested first because get(null) on a Map.of table throws.
		return name == null || !classes.containsKey(name) ? null : build(name, newElement(name));
	}

	@Override
	public T buildInstance(Element element) {
		return build(nameOf(element), element);
	}

	/**
	 * The name in the table that the lookup path gives, or null.
	 */
	protected String nameInPath(String path) {
		// Prefix dataexchange/set/ with path dataexchange/set/ts-dataexchange-set gives
		// ts-dataexchange-set. A null path throws.
		return path.startsWith(pathPrefix) ? path.substring(pathPrefix.length()) : null;
	}

	/**
	 * The name in the table that the element gives, or null.
	 */
	protected String nameOf(Element element) {
		return element.getName();
	}

	protected Element newElement(String name) {
		return new Element(name);
	}

	private T build(String name, Element element) {
		// The subclasses pass Map.of tables, which throw on get(null), so null is checked first.
		Function<Element, T> constructor = name == null ? null : classes.get(name);
		return constructor == null ? null : constructor.apply(element);
	}
}
