package hec.dataexchange.services.data;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Validates the XML of a configuration against its schema. The schema that the document names in
 * xsi:noNamespaceSchemaLocation is found by its file name among the schemas shipped with the
 * library, never at its address; a document that names none is checked against
 * dataexchangeconfiguration.xsd.
 */
public class DataExchangeXmlValidator {
	private static final String DEFAULT_SCHEMA = "dataexchangeconfiguration.xsd";

	/**
	 * With the defaults (null output, both flags false), warnings and errors are dropped and
	 * validate returns normally; only fatal errors throw.
	 */
	private PrintStream output;
	private boolean throwOnWarning;
	private boolean throwOnError;

	/**
	 * Where warnings and errors that do not throw are written; null writes nothing.
	 */
	public void setOutput(PrintStream output) {
		this.output = output;
	}

	public void setThrowOnWarning(boolean throwOnWarning) {
		this.throwOnWarning = throwOnWarning;
	}

	public void setThrowOnError(boolean throwOnError) {
		this.throwOnError = throwOnError;
	}

	public void validate(String xml) throws XPathExpressionException, IOException, SAXException {
		// The document is parsed twice, here for the schema location and below to validate. A
		// missing attribute gives the empty string.
		String location = XPathFactory.newInstance().newXPath().evaluate(
				"/*/@*[local-name()='noNamespaceSchemaLocation']",
				new InputSource(new StringReader(xml)));
		// Only the file name is kept: schemas/x.xsd gives x.xsd, and a name with no slash is kept
		// whole.
		String name = location.isEmpty() ? DEFAULT_SCHEMA
				: location.substring(location.lastIndexOf('/') + 1);
		// The leading slash looks from the class path root, not from this package.
		URL schema = DataExchangeXmlValidator.class.getResource("/" + name);
		if (schema == null) {
			throw new IOException("No schema named " + name + " ships with the library.");
		}
		Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(schema).newValidator();
		// An empty string allows no protocol, so the document cannot pull in external DTDs or
		// schemas.
		validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
		validator.setErrorHandler(new ErrorHandler() {
			@Override
			public void warning(SAXParseException e) throws SAXException {
				report("Warning", e, throwOnWarning);
			}

			@Override
			public void error(SAXParseException e) throws SAXException {
				report("Error", e, throwOnError);
			}

			@Override
			public void fatalError(SAXParseException e) throws SAXException {
				// Fatal errors throw whatever the flags say.
				throw e;
			}
		});
		validator.validate(new StreamSource(new StringReader(xml)));
	}

	private void report(String kind, SAXParseException e, boolean throwIt) throws SAXException {
		// A warning or error that is thrown is not also written to output.
		if (throwIt) {
			throw e;
		}
		if (output != null) {
			output.println(kind + " at line " + e.getLineNumber() + ": " + e.getMessage());
		}
	}
}
