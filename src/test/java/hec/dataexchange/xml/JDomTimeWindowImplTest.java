/*
 * Checks that a time window keeps its start and end when the configuration is written to XML and
 * read back. It also checks that a start string which cannot be read as a time leaves the window
 * invalid and makes getStartTime throw.
 */
package hec.dataexchange.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hec.dataexchange.services.exception.IllegalTimeException;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;

class JDomTimeWindowImplTest {
	private static final long START = 1765555200000L;
	/**
	 * END lies 3600000 after START, so the start always comes before the end.
	 */
	private static final long END = START + 3600000L;

	@Test
	void timeWindowSurvivesWritingAndParsing() throws Exception {
		JDomDataExchangeConfigurationImpl config =
				new JDomDataExchangeConfigurationImpl(Configuration.DATAEXCHANGE);
		JDomTimeWindowImpl window = (JDomTimeWindowImpl) config.newTimeWindow();
		window.setStartTime(START);
		window.setEndTime(END);

		// The written XML is parsed into a new document, so the second configuration shares no
		// element with the first.
		Document document = new SAXBuilder().build(new StringReader(config.toXmlString()));
		JDomTimeWindowImpl read =
				(JDomTimeWindowImpl) new JDomDataExchangeConfigurationImpl(document).getTimeWindow();

		assertEquals(START, read.getStartTime());
		assertEquals(END, read.getEndTime());
	}

	@Test
	void startThatIsNotADateMakesTheWindowInvalid() {
		JDomTimeWindowImpl window = new JDomTimeWindowImpl();
		window.setStart("yesterday");
		window.setEndTime(END);

		assertFalse(window.isValid());
		assertThrows(IllegalTimeException.class, window::getStartTime);
	}
}
