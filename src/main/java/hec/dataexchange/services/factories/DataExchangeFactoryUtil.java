package hec.dataexchange.services.factories;

import org.jdom.Element;

public class DataExchangeFactoryUtil<T, F extends DataExchangeFactory<T>> {
	public DataExchangeFactoryUtil(Class<T> type, Class<F> factoryType) {
	}

	public T buildInstanceByPath(String path, Element element) {
		return null;
	}

	public T newInstanceByPath(String path, String type) {
		return null;
	}

	public T newInstanceByPath(String path) {
		return null;
	}

	public T buildInstance(Element element) {
		return null;
	}
}
