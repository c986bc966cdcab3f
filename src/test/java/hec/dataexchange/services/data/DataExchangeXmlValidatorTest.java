/*
 * Checks how DataExchangeXmlValidator reports schema errors. By default an error is printed to the
 * stream passed to setOutput and validate returns normally. After setThrowOnError(true), the same
 * document raises SAXException instead. A document whose noNamespaceSchemaLocation names a schema
 * outside the library is refused with IOException.
 */
package hec.dataexchange.services.data;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.xml.sax.SAXException;

class DataExchangeXmlValidatorTest {
	@Test
	void errorIsWrittenToTheOutputUnlessItThrows() throws Exception {
		// The test expects the validator to reject this pre-exchange child, and expects the
		// element's name to appear in the printed error.
		String xml = "<dataexchange-configuration><pre-exchange/></dataexchange-configuration>";
		DataExchangeXmlValidator validator = new DataExchangeXmlValidator();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Autoflush is on, so text the validator prints reaches the byte buffer before
		// output.toString() reads it.
		validator.setOutput(new PrintStream(output, true));

		validator.validate(xml);
		// The captured output doubles as the failure message, so a failed check shows what was
		// actually reported.
		assertTrue(output.toString().contains("pre-exchange"), output.toString());

		validator.setThrowOnError(true);
		assertThrows(SAXException.class, () -> validator.validate(xml));
	}

	@Test
	void schemaThatDoesNotShipWithTheLibraryIsRefused() {
		String xml = "<dataexchange-configuration xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xsi:noNamespaceSchemaLocation=\"http://localhost/other.xsd\"/>";
		assertThrows(IOException.class, () -> new DataExchangeXmlValidator().validate(xml));
	}
}
