/*
 * Describes an email action as an email element. Single values such as description, from, subject,
 * body, host, port, user and password are child texts, while to, cc, bcc and attachment are lists
 * of repeated children. Each list getter builds a fresh list from the current children, and each
 * list setter rebuilds those children, so reads reflect the element as it stands.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.Email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class JDomEmailImpl extends JDomAccessor 
		implements Email 
{    
    public JDomEmailImpl(Element _elem)
    {
        // Wraps an existing element, so reads and writes go straight to it.
        super(_elem);
    }
    
    public JDomEmailImpl(String _destination)
    {
        this(new Element("email"));
    }
    
    public JDomEmailImpl()
    {
        this(new Element("email"));
    }
    
    /**
     * Get the description of this email action
     */
    @Override
    public String getDescription()
    {
        return getChildElementText("description");
    }

    /**
     * Set the description of this email action
     */
    @Override
    public void setDescription(String _description)
    {
        setChildElementText("description", _description);
    }

    public String getFrom()
    {
        return getChildElementText("from");
    }

    public void setFrom(String _from)
    {
        setChildElementText("from",_from);
    }

    public List<String> getTo()
    {
        // Collects the raw, untrimmed text of every to child in document order; no to children
        // gives an empty list, and edits to the returned list do not reach the element.
        List children = getElement().getChildren("to");
        List to = new ArrayList();
        Iterator it = children.iterator();
        while (it.hasNext())
        {
            Element element = (Element) it.next();
            to.add(element.getText());
        }
        return to;
    }

    public void setTo(List<String> _to)
    {
       // Existing to children are removed first so the new list replaces them rather than adding
       // to them; the new ones go at the end of the element, after any other children. The list
       // must not be null, and its items are cast to String.
       getElement().removeChildren("to");
       Iterator it = _to.iterator();
       while (it.hasNext())
       {
           String to = (String) it.next();
           Element child = new Element("to");
           child.setText(to);
           getElement().addContent(child);
       }
    }

    public List<String> getCC()
    {
        // cc children are read the same way as to children.
        List children = getElement().getChildren("cc");
        List cc = new ArrayList();
        Iterator it = children.iterator();
        while (it.hasNext())
        {
            Element element = (Element) it.next();
            cc.add(element.getText());
        }
        return cc;
    }

    public void setCC(List<String> _cc)
    {
       // Same replace-then-append pattern as setTo, applied to cc children.
       getElement().removeChildren("cc");
       Iterator it = _cc.iterator();
       while (it.hasNext())
       {
           String cc = (String) it.next();
           Element child = new Element("cc");
           child.setText(cc);
           getElement().addContent(child);
       }
    }

    public List<String> getBCC()
    {
        List children = getElement().getChildren("bcc");
        List bcc = new ArrayList();
        Iterator it = children.iterator();
        while (it.hasNext())
        {
            Element element = (Element) it.next();
            bcc.add(element.getText());
        }
        return bcc;
    }

    public void setBCC(List<String> _bcc)
    {
       // Same pattern for bcc; an empty list removes every bcc child.
       getElement().removeChildren("bcc");
       Iterator it = _bcc.iterator();
       while (it.hasNext())
       {
           String bcc = (String) it.next();
           Element child = new Element("bcc");
           child.setText(bcc);
           getElement().addContent(child);
       }
    }

    public String getSubject()
    {
        return getChildElementText("subject");
    }

    public void setSubject(String _subject)
    {
        setChildElementText("subject", _subject);
    }

    public String getBody()
    {
        return getChildElementText("body");
    }

    public void setBody(String _body)
    {
        setChildElementText("body", _body);
    }

    public List<String> getAttachment()
    {
        List children = getElement().getChildren("attachment");
        List attach = new ArrayList();
        Iterator it = children.iterator();
        while (it.hasNext())
        {
            Element element = (Element) it.next();
            attach.add(element.getText());
        }
        return attach;
    }

    public void setAttachment(List<String> _attach)
    {
       // Attachments are stored as one attachment child per entry, holding the entry text as
       // given.
       getElement().removeChildren("attachment");
       Iterator it = _attach.iterator();
       while (it.hasNext())
       {
           String attach = (String) it.next();
           Element child = new Element("attachment");
           child.setText(attach);
           getElement().addContent(child);
       }
    }
    
    public String getHost()
    {
        return getChildElementText("host");
    }

    public void setHost(String _host)
    {
        setChildElementText("host", _host);
    }

    /**
     * The port is kept as text, so no number check happens here.
     */
    public String getPort()
    {
        return getChildElementText("port");
    }

    public void setPort(String _port)
    {
        setChildElementText("port", _port);
    }

    public String getUser()
    {
        return getChildElementText("user");
    }

    public void setUser(String _user)
    {
        setChildElementText("user", _user);
    }

    public String getPassword()
    {
        // The password is read from and written to a child named pass, not password.
        return getChildElementText("pass");
    }

    public void setPassword(String _pass)
    {
        setChildElementText("pass", _pass);
    }
}
