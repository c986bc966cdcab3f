/*
 * Checks the email actions of a post-exchange. newAction("email", description) adds a
 * JDomEmailImpl whose fields are set through its setters, while an unknown action type gives null.
 * Actions are then read back in creation order through the configuration's post-exchange, and
 * deleteAction removes one of them by its description.
 */
package hec.dataexchange.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import hec.dataexchange.services.data.ExchangeAction;

import java.util.List;

import org.junit.jupiter.api.Test;

class JDomPostExchangeImplTest {
	@Test
	void emailActionsAreAddedListedAndDeleted() {
		JDomDataExchangeConfigurationImpl config =
				new JDomDataExchangeConfigurationImpl(Configuration.DATAEXCHANGE);
		JDomPostExchangeImpl postExchange = (JDomPostExchangeImpl) config.getPostExchange();
		JDomEmailImpl email = (JDomEmailImpl) postExchange.newAction("email", "operators");
		email.setTo(List.of("a@localhost", "b@localhost"));
		email.setCC(List.of("c@localhost"));
		email.setSubject("exchanged");
		email.setPort("25");
		email.setPassword("secret");
		postExchange.newAction("email", "managers");
		// An action type other than email is expected to give null and add nothing, since the
		// count below stays at two.
		assertNull(postExchange.newAction("page", "nobody"));

		// Getting the post-exchange from config again shows that the values were stored in the
		// configuration, not only in the object that set them.
		List<ExchangeAction> actions = ((JDomPostExchangeImpl) config.getPostExchange()).getActions("email");
		assertEquals(2, actions.size());
		JDomEmailImpl read = (JDomEmailImpl) actions.get(0);
		assertEquals("operators", read.getDescription());
		assertEquals(List.of("a@localhost", "b@localhost"), read.getTo());
		assertEquals(List.of("c@localhost"), read.getCC());
		assertEquals("exchanged", read.getSubject());
		assertEquals("25", read.getPort());
		assertEquals("secret", read.getPassword());

		// deleteAction picks the action by its description, so only operators remains.
		postExchange.deleteAction("email", "managers");
		actions = postExchange.getActions("email");
		assertEquals(List.of("operators"), actions.stream().map(a -> ((JDomEmailImpl) a).getDescription()).toList());
	}
}
