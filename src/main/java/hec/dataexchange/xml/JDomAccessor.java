package hec.dataexchange.xml;

import hec.dataexchange.services.data.Iso8601Time;
import hec.dataexchange.services.data.XmlSerializable;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.services.exception.IllegalTimeException;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Convenience class for containing and accessing XML information held in a JDom Element.
 * <br/>
 * The method setElement allows subclasses to change the Element if for example the containing XML
 * document changes.
 *
 */
public abstract class JDomAccessor implements XmlSerializable, Serializable {
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final TimeZone utcTimezone = TimeZone.getTimeZone("UTC");

	// Resolves every external entity and DTD to empty content so parsing never reads outside resources.
	private static final EntityResolver NO_EXTERNAL_ENTITIES =
			(publicId, systemId) -> new InputSource(new StringReader(""));

	protected static Element getOrCreateChild(String childElementName, Element parent){
		Element namedElement = parent.getChild(childElementName);
		if (namedElement == null){
			namedElement = new Element(childElementName);
			parent.addContent(namedElement);
		}
		return namedElement;
	}
	

	
	public static Element buildElement(String xml) throws DataExchangeXmlException{
		Element element = null;
		SAXBuilder builder = new SAXBuilder();
		builder.setEntityResolver(NO_EXTERNAL_ENTITIES);
		
		Document doc = null;
		try {
			StringReader stringReader = new StringReader(xml);
			doc = builder.build(stringReader);
			stringReader.close();
		} catch (JDOMException e) {
			throw new DataExchangeXmlException(e);
		} catch (IOException e) {
			throw new DataExchangeXmlException(e);
		}
		
		element = doc.getRootElement();
		return element;
	}
	
	/**
	 * For a JDomAccessor this returns its own element, removed from its parent, so the accessor
	 * and the caller share one element; other implementations are parsed into a new element from
	 * their XML text.
	 */
	public static Element getDetachedElement(XmlSerializable xmlSerializable) throws DataExchangeXmlException{
		Element element = null;
		if(xmlSerializable instanceof JDomAccessor){
			element = ((JDomAccessor)xmlSerializable).getElement();
			element.detach();
		}else{
			element = buildElement(xmlSerializable.toXmlString());
		}
		return element;
	}
	
	/**
	 * Returns a boolean value indicating whether the two objects are equals.
	 * It performs this test by converting both objects to XML and testing the
	 * equality of the XML documents.
	 * 
	 * @param obj the object that this object should be compared to.
	 */
	@Override
	public boolean equals(Object obj){
		// Objects that are not XmlSerializable fall back to identity equality.
		if(!(obj instanceof XmlSerializable)) return super.equals(obj);
		try {
			String thisXml = toXmlString();
			String objXml = ((XmlSerializable)obj).toXmlString();

			// Comparison parses both strings as DOM trees and uses isEqualNode, so it is stricter
			// than comparing meaning: attribute values, child order and whitespace text all count.
			boolean tf = equals(thisXml, objXml);
			return tf;
		} catch (DataExchangeXmlException e) {
			Logger logger = Logger.getLogger(JDomAccessor.class.getName());
			logger.log(Level.FINE, "Error comparing this: " + this.toString() + " to: " + obj.toString(), e);
		}
		// A serialization failure makes the objects unequal instead of throwing.
		return false;
	}
	
	/**
	 * Returns an integer hash code for this objects. This method generates the hash code by converting
	 * the object to XML and generating and XML hash code.  
	 */
	@Override
	public int hashCode(){
		final int prime = 109;
		int result = 1;
		String xmlString = null;
		try {
			xmlString = toXmlString();
		} catch (DataExchangeXmlException e) {
			Logger logger = Logger.getLogger(JDomAccessor.class.getName());
			logger.log(Level.FINE, "Error generating hashCode for: " + this.toString(), e);
		}
		// The hash comes from the raw serialized string, while equals compares parsed trees; on a
		// serialization failure the hash is prime times 1, so 109.
		result = prime * result
				+ ((xmlString == null) ? 0 : xmlString.hashCode());
		return result;
	}	
	/**
	 * Compares two XML strings for equality.
	 * @param aXml The Xml string to compare.
	 * @param bXml Another Xml string to compare.
	 * @return True if the two XmlStrings define equivalent XML documents.  False otherwise, or if either cannot be parsed.
	 */
	public static boolean equals(String aXml, String bXml) {
		try {
			StringReader aReader = new StringReader(aXml);
			InputSource aInputSource = new InputSource(aReader);
			DocumentBuilder aBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			aBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			org.w3c.dom.Document aDoc = aBuilder.parse(aInputSource);
			aReader.close();
			
			StringReader bReader = new StringReader(bXml);
			InputSource bInputSource = new InputSource(bReader);
			DocumentBuilder bBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			bBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			org.w3c.dom.Document bDoc = bBuilder.parse(bInputSource);
			bReader.close();
			// Returns false, never throws, when either string fails to parse or no parser can be
			// created.
			boolean tf = aDoc.isEqualNode(bDoc);
			return tf;
		}catch(SAXException e){
			return false;
		} catch (IOException e) {
			return false;
		} catch (ParserConfigurationException e) {
			return false;
		} catch (FactoryConfigurationError e) {
			return false;
		}
	}
	
	private Element element;
	/**
	 * Initializes this accessor with the given JDom Element.
	 * @param element the element accessible through this object.
	 */
	public JDomAccessor(Element element){
		super();
		setElement(element);
	}
	
	/**
	 * Returns the JDom element's name
	 * @return the element name.
	 */
	public String getElementName() {return this.element.getName();}
	
	/**
	 * Makes a deep copy of the object.
	 * @return the new XmlSerializable object.
	 * @throws DataExchangeXmlException 
	 */
	public XmlSerializable copy() throws DataExchangeXmlException{
		JDomAccessor jdomAccessor;
		try {
			// The shallow clone copies every field, including the element reference, so the
			// element is replaced below with one parsed from this object's XML; that gives the
			// copy its own independent tree.
			jdomAccessor = (JDomAccessor)super.clone();
		} catch (CloneNotSupportedException e) {
			throw new DataExchangeXmlException(e);
		}
		Element element = buildElement(this.toXmlString());
		    jdomAccessor.setElement(element);
		return jdomAccessor;
	}
	
	/**
	 * Sets the JDom Element that is accessible through this object.
	 * @param element
	 */
	protected void setElement(Element element){
		this.element = element;
	}
	
	/**
	 * Returns the JDom Element accessible throughout this object.
	 * @return the JDom Element.
	 */
	@Override
	public Element getElement(){
		return this.element;
	}
	
	/**
	 * Detaches the XML object from its current contained and attaches it to this element.
	 * @param xmlSerializable the object to be attached.
	 */
	protected void attachXmlSerializable(XmlSerializable xmlSerializable){
		Element element = xmlSerializable.getElement();
		element.detach();
		getElement().addContent(element);
	}
	
	/**
	 * Determines the number of immediate children in this Element.
	 * @return the number of immediate children in this Element.
	 */
	public int size(){
		Element element = getElement();
		List children = element.getChildren();
		int size = children.size();
		return size;
	}
	
	/**
	 * This method retrieves the value of the named attribute of the element accessible through this view.
	 * @param attribute the attribute name.
	 * @return the attribute value or null.
	 */
	protected String getAttributeValue(String attribute){
		Element element = getElement();
		return element.getAttributeValue(attribute);
	}
	
	/**
	 * This method sets the named attribute of the element accessible through this view.
	 * @param attribute the attribute name.
	 * @param value the attribute value, or null to remove the attribute.
	 */
	protected void setAttributeValue(String attribute, String value){
		Element element = getElement();
		if(value != null)
			element.setAttribute(attribute, value);
		else
			element.removeAttribute(attribute);
	}

	private String getIdAttribute(){
		return getAttributeValue(ID);
	}
	
	private void setIdAttribute(String id){
		setAttributeValue(ID, id);
	}
	
	/**
	 * Returns the id for this interface object.  An id may not be defined for the object.
	 * @return the ID for this object
	 */
	public String getId(){
		return getIdAttribute();
	}
	
	/**
	 * Sets the id for this interface object.
	 * @param id the ID for this object
	 */
	public void setId(String id){
		setIdAttribute(id);
	}
	
	/**
	 * Retrieves the name for this object.
	 * @return the name of this object, or null if none is defined.
	 */
	public String getName(){
		// Text is trimmed, and a missing child gives null rather than an empty string.
		String name = getChildElementText(NAME);  		
		return name;
	}
	
	/**
	 * Sets the name for this object.
	 * @param name the name of this object.
	 */
	public void setName(String name){
		Element elem = getOrCreateChild(NAME);
		elem.setText(name);
	}
	   
  	 /**
 	 * Retrieves the description for this object.
  	 * @return the description used for this object, or null if none is defined.
  	 */
	public String getDescription(){
  		String description = getChildElementText(DESCRIPTION);
  		return description;
  	}
  	
  	 /**
 	 * Sets the description for this object.
  	 * @param description the description of this object.
  	 */
	public void setDescription(String description){
		Element element = getOrCreateChild(DESCRIPTION);
		element.setText(description);
  	}

  	/**
  	 * Moves each child, in list order, to consecutive positions starting at parentIndex and
  	 * returns the position after the last one. Callers should pass a copy of the child list, since
  	 * detaching changes a live list while it is being read.
  	 */
  	protected int setChildOrder(Element parent, int parentIndex, List children){
		for(int ii = 0; ii < children.size(); ii++){
			Element child = (Element)children.get(ii);
			child.detach();
			parent.addContent(parentIndex, child);
			parentIndex++;
		}
		return parentIndex;
	}
  	
	protected Element getOrCreateChild(String childElementName){
		return getOrCreateChild(childElementName, this.element);
	}
	
	protected String getChildElementText(String childElementName){
		Element elem = getElement();
		Element childElem = elem.getChild(childElementName);
		if (childElem == null) return null;
		String text = childElem.getTextTrim();
		return text;
	}
	
	protected void setChildElementText(String childElementName, String text){
		Element elem = getElement();
		Element childElem = getOrCreateChild(childElementName, elem);
		childElem.setText(text);
	}
	
	/**
	 * Returns a representation of the object as an XML string using the XMLOutputter with its default format. 
	 * @return the XML string.
	 * @throws DataExchangeXmlException 
	 */
	@Override
	public String toXmlString() throws DataExchangeXmlException{
		XMLOutputter outputter = new XMLOutputter();
		StringWriter sw = new StringWriter();
		try {
			outputter.output(this.getElement(), sw);
			sw.flush();
			String xmlData = sw.getBuffer().toString();
			sw.close();
			return xmlData;
		} catch (IOException e) {
			throw new DataExchangeXmlException(e);
		}
	}
	
	/**
	 * Runs the validation tests available for this and all components of this XML object.
	 * @throws DataExchangeXmlException if the test fails.
	 */
	public void ensureValidity() throws DataExchangeXmlException {
		//Do nothing.
	}
	
	/**
	 * This convenience method converts timeText into milliseconds since January 1, 1970.
	 * The text is assumed to contain an ISO 8601 date.
	 * @param timeText a string containing an ISO 8601 date.
	 * @return the number of milliseconds since January 1, 1970.
	 * @throws IllegalTimeException
	 */
	protected long convertToTime(String timeText) throws IllegalTimeException{
		// A missing element is reported as an error here rather than producing a default time.
		if(timeText ==null) throw new IllegalTimeException("Error, undefined time.");
		long time = Iso8601Time.parseTimeString(timeText);
		return time;
	}
	
	/**
	 * Converts the millisecond time to an ISO 8601 time.  The timezone is ignored.
	 */
	protected String convertToText(long time, TimeZone timezone){
		String text = Iso8601Time.toString(time);
		return text;
	}
}
