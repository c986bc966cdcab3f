/*
 * Keeps a post-exchange element whose children are action elements, each holding one typed action
 * such as an email. Actions are found, added and removed by scanning those children for a child
 * named by the type.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.ExchangeAction;
import hec.dataexchange.services.data.PostExchange;
import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class JDomPostExchangeImpl extends JDomAccessor implements PostExchange
{
	public JDomPostExchangeImpl(Element _element)
	{
		super(_element);
	}

	public JDomPostExchangeImpl()
	{
		this(new Element("post-exchange"));
	}

	public JDomPostExchangeImpl(PostExchange _postExchange) throws DataExchangeXmlException
	{
		// Copies another PostExchange by writing it to XML and parsing that into a new element, so
		// the two do not share a tree.
		this(JDomAccessor.buildElement(_postExchange.toXmlString()));
	}

	public List<ExchangeAction> getActions(String type)
	{
		List actions = new ArrayList();
		Element root = getElement();
		Iterator it = root.getChildren().iterator();
		while (it.hasNext())
		{
			Element e = (Element) it.next();
			// Every match is wrapped as JDomEmailImpl, whatever the type name.
			Element spec = e.getChild(type);
			if(spec != null)
			{
				actions.add( new JDomEmailImpl(spec));
			}
		}
		return actions;
	}

	public ExchangeAction newAction(String type, String description)
	{
		JDomEmailImpl jdomMessage = null;
		Element root = getElement();
		Element action = new Element("action");
		// The action element is added before the type check, so a type other than email leaves an
		// empty action behind and returns null.
		root.addContent(action);
		if (type.equals("email"))
		{
			jdomMessage = new JDomEmailImpl();
			jdomMessage.setDescription(description);
			action.addContent(jdomMessage.getElement());
		}
		return jdomMessage;
	}

	@Override
	public void deleteAction(String type, String dest)
	{
		Element removeThis = null;
		List children = getElement().getChildren();
		Iterator it = children.iterator();
		while (it.hasNext())
		{
			Element action = (Element) it.next();
			Element childAction = action.getChild(type);
			if (childAction != null)
			{
				JDomEmailImpl jdomMessage = new JDomEmailImpl(childAction);
				String description = jdomMessage.getDescription();

				// Only the first action whose description equals dest is removed; the loop breaks
				// before removal, so the child list is not changed while it is being iterated.
				if (description.equals(dest))
				{
					removeThis = action;
					break;
				}
			}
		}
		if (removeThis != null)
		{
			getElement().removeContent(removeThis);
		}
	}

}
