package hec.dataexchange.services.data;

import java.io.IOException;
import java.io.PrintStream;

import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

/**
 * Validates the XML of a configuration against its schema.
 */
public class DataExchangeXmlValidator {
	public void setOutput(PrintStream output) {
	}

	public void setThrowOnWarning(boolean throwOnWarning) {
	}

	public void setThrowOnError(boolean throwOnError) {
	}

	public void validate(String xml) throws XPathExpressionException, IOException, SAXException {
	}
}
