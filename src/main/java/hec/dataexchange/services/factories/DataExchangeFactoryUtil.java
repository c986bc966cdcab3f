package hec.dataexchange.services.factories;

import java.util.ServiceLoader;
import java.util.function.Function;

import org.jdom.Element;

/**
 * Makes objects of type T through the factories of type F that are registered as services under
 * META-INF/services. Each factory is asked in turn and the first answer is returned, or null
 * where no factory knows the path or element.
 */
public class DataExchangeFactoryUtil<T, F extends DataExchangeFactory<T>> {
	private final Class<T> type;
	private final Class<F> factoryType;

	/**
	 * factoryType is the service looked up; type is used only to cast the answers.
	 */
	public DataExchangeFactoryUtil(Class<T> type, Class<F> factoryType) {
		this.type = type;
		this.factoryType = factoryType;
	}

	/**
	 * The object that the lookup path names, bound to the element.
	 */
	public T buildInstanceByPath(String path, Element element) {
		return ask(factory -> factory.buildInstanceByPath(path, element));
	}

	/**
	 * A new object for the lookup path; the type is the last step of the path, which alone picks
	 * the class.
	 */
	public T newInstanceByPath(String path, String type) {
		return newInstanceByPath(path);
	}

	/**
	 * A new object, on a new element, for the lookup path.
	 */
	public T newInstanceByPath(String path) {
		return ask(factory -> factory.newInstanceByPath(path));
	}

	/**
	 * The object bound to the element, chosen by the element alone.
	 */
	public T buildInstance(Element element) {
		return ask(factory -> factory.buildInstance(element));
	}

	private T ask(Function<F, T> question) {
		// A new ServiceLoader is made on each call, so factories are made afresh every time and
		// are tried in the order they are found.
		for (F factory : ServiceLoader.load(factoryType)) {
			T answer = question.apply(factory);
			if (answer != null) {
				// Throws ClassCastException if a factory answers an object that is not a T.
				return type.cast(answer);
			}
		}
		return null;
	}
}
