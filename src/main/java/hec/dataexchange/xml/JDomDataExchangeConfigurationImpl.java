/*
 * Holds a data exchange configuration as a JDOM tree and exposes its offices, data stores, data
 * exchange sets, time window and post-exchange as objects bound to child elements of one root
 * element. Each getter builds fresh wrapper objects over the live child elements, so edits made
 * through those wrappers change the tree directly. Factory utilities choose the concrete set and
 * store classes from element names. Create, copy, rename and delete check for a missing source or
 * a taken target before changing the tree. ensureValidity reorders the root's children and checks
 * each part, validate runs schema validation, and toXmlString serializes the whole document.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.DataExchangeConfiguration;
import hec.dataexchange.services.data.DataExchangeSet;
import hec.dataexchange.services.data.DataExchangeXmlValidator;
import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.DataStoreRef;
import hec.dataexchange.services.data.Office;
import hec.dataexchange.services.data.PostExchange;
import hec.dataexchange.services.data.PreExchange;
import hec.dataexchange.services.data.TimeWindow;
import hec.dataexchange.services.data.XmlSerializable;
import hec.dataexchange.services.exception.DataExchangeCopyException;
import hec.dataexchange.services.exception.DataExchangeDeleteException;
import hec.dataexchange.services.exception.DataExchangeRenameException;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.services.factories.DataExchangeFactoryUtil;
import hec.dataexchange.services.factories.DataExchangeSetFactory;
import hec.dataexchange.services.factories.DataStoreFactory;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.xpath.XPathExpressionException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.filter.ElementFilter;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.SAXException;

/**
 * Keeps the root element through JDomAccessor and also owns the Document that wraps it, so
 * serialization includes the document-level content.
 */
public class JDomDataExchangeConfigurationImpl extends JDomAccessor implements
        DataExchangeConfiguration {

    /**
     * Shared by ensureValidity and validate; the FINEST level is used to dump the full serialized
     * XML.
     */
    private static final Logger LOGGER =
            Logger.getLogger(JDomDataExchangeConfigurationImpl.class.getName());
    /**
     * Local name of the schema-hint attribute; the constructor places it in the xsi namespace
     * rather than leaving it unqualified.
     */
    private static final String NO_NAMESPACE_SCHEMA_LOCATION = "noNamespaceSchemaLocation";
    /**
     * Value written into the xsi schema-hint attribute of a newly built configuration.
     */
    private static final String SCHEMA_LOCATION =
            "https://www.hec.usace.army.mil/xmlSchema/cwms/dataexchangeconfiguration.xsd";
    /**
     * Its root is the element returned by getElement(); toXmlString serializes it, and copy()
     * gives each copy its own.
     */
    private Document _document;

    /**
     * Starts an empty configuration whose root element name comes from the given Configuration.
     */
    public JDomDataExchangeConfigurationImpl(Configuration configuration) {
        super(new Element(configuration.getElementName()));
        // Wraps the new root in a Document so toXmlString has a document to serialize.
        _document = new Document(getElement());
        Element rootElement = _document.getRootElement();
        Namespace xsi = Namespace.getNamespace("xsi",
                "http://www.w3.org/2001/XMLSchema-instance");
        // The xsi prefix is declared on the root before the attribute is set, so the prefixed
        // attribute resolves when the document is written and validated.
        rootElement.addNamespaceDeclaration(xsi);
        rootElement.setAttribute(NO_NAMESPACE_SCHEMA_LOCATION, 
        		SCHEMA_LOCATION, xsi);
    }

    /**
     * Binds to the existing root of a parsed document; no namespace or schema attribute is added,
     * so the document is used as it came in.
     */
    public JDomDataExchangeConfigurationImpl(Document document) throws DataExchangeXmlException {
        super(document.getRootElement());
        _document = document;
    }

    @Override
    public XmlSerializable copy() throws DataExchangeXmlException {
        // super.copy() produces the copy of the element tree; the rest of this method gives that
        // copy its own Document.
        XmlSerializable copy = super.copy();
        if (copy instanceof JDomDataExchangeConfigurationImpl) {
            JDomDataExchangeConfigurationImpl impl = (JDomDataExchangeConfigurationImpl) copy;
            Element element = impl.getElement();
            // JDOM refuses to give an element a new Document while it still has a parent, so the
            // detach must happen before the next line.
            element.detach(); // Make sure we're detached from the original _document.
            impl._document = new Document(element);
        }
        return copy;
    }

    @Override
    public void ensureValidity() throws DataExchangeXmlException {
        LOGGER.log(Level.FINER, "Ensuring validity");
        Element element = this.getElement();
        List<Element> offices = element.getChildren("office");
        List<Element> datastore = element.getChildren("datastore");
        List<Element> dataexchange = element.getChildren("dataexchange-set");

        // getChildren returns JDOM's live view of the children, so copies are taken before
        // setChildOrder moves elements around.
        List<Element> newOffices = new ArrayList<>(offices);
        List<Element> newDataStores = new ArrayList<>(datastore);
        List<Element> newDataExchanges = new ArrayList<>(dataexchange);

        // The index returned by each call is passed into the next, putting offices first, then
        // datastore elements, then dataexchange-set elements.
        int elementIndex = setChildOrder(element, 0, newOffices);
        elementIndex = setChildOrder(element, elementIndex, newDataStores);
        elementIndex = setChildOrder(element, elementIndex, newDataExchanges);

        // Sets and stores are rebuilt after the reorder, so each wraps an element that is still in
        // the tree.
        List<DataExchangeSet> dataExchangeSetList = getDataExchangeSetList();

        for (int i = 0; i < dataExchangeSetList.size(); i++) {
            DataExchangeSet set = dataExchangeSetList.get(i);
            set.ensureValidity();
        }
        Map<String, DataStore> dataStoreMap = getDataStoreMap();
        for (DataStore store : dataStoreMap.values()) {
            store.ensureValidity();
        }

        // The check keeps the document from being serialized when FINEST output would be discarded
        // anyway.
        if (LOGGER.isLoggable(Level.FINEST)) {
            String string = this.toXmlString();
            LOGGER.log(Level.FINEST, string);
        }
    }

    @Override
    public void validate() throws DataExchangeXmlException {
        // Setting the system property NoDxXsdValidation to true turns validation into a no-op.
        if (Boolean.getBoolean("NoDxXsdValidation")) {
            LOGGER.log(Level.FINER, "Skipping DX XSD Validation...");
            return;
        }
        try {
            LOGGER.log(Level.FINER, "Validating configuration");
            DataExchangeXmlValidator validator = new DataExchangeXmlValidator();
            validator.setOutput(null);
            // Warnings as well as errors raise an exception, so a document that passes has no
            // schema warnings at all.
            validator.setThrowOnWarning(true);
            validator.setThrowOnError(true);
            String xmlString = this.toXmlString();
            LOGGER.log(Level.FINEST, xmlString);
            validator.validate(xmlString);
        } catch (XPathExpressionException | IOException | SAXException ex) {
            throw new DataExchangeXmlException(ex);
        }

    }

    @Override
    public String toXmlString() throws DataExchangeXmlException {
        // Pretty formatting puts each element on its own indented line; the output covers the
        // whole _document, not only getElement().
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        StringWriter writer = new StringWriter();
        try {
            outputter.output(_document, writer);
            writer.flush();
            String xml = writer.getBuffer().toString();
            writer.close();
            return xml;
        } catch (IOException ex) {
            throw new DataExchangeXmlException(ex);
        }
    }

    @Override
    public List<DataExchangeSet> getDataExchangeSetList() {
        Element config = this.getElement();
        List<DataExchangeSet> sets = new ArrayList<>();
        for (String name : DataExchangeSet.DATAEXCHANGE_SETS) {
            List<Element> children = config.getChildren(name);
            for (Element element : children) {
                if (element != null) {
                    DataExchangeFactoryUtil<
                            DataExchangeSet, 
                            DataExchangeSetFactory> util =
                            new DataExchangeFactoryUtil<>(DataExchangeSet.class, 
                            		DataExchangeSetFactory.class);
                    // Relevant JDom object is returned, so this DataExchangeSet
                    // is bound. If this DataExchangeSet is copied and
                    // that copy is set into the jdom it will be re-bound.
                    DataExchangeSet set = util.buildInstanceByPath("dataexchange/set/" + element.getName(), element);
                    // An element the factory cannot build a set for is skipped and left in the
                    // tree.
                    if (set != null) {
                        sets.add(set);
                    }
                }
            }
        }
        return sets;
    }

    /**
     * The sets of every kind in DataExchangeSet.DATAEXCHANGE_SETS are removed before the new sets
     * are added, so the list replaces all of them.
     */
    @Override
    public void setDataExchangeSetList(List<DataExchangeSet> dataExchangeSetList)
            throws DataExchangeXmlException {
        Element element = this.getElement();
        for (String name : DataExchangeSet.DATAEXCHANGE_SETS) {
            element.removeChildren(name);
        }
        for (DataExchangeSet set : dataExchangeSetList) {
            // A set whose detached element comes back null is dropped, so the tree can end up with
            // fewer sets than the list passed in.
            Element detachedElement = JDomAccessor.getDetachedElement(set);
            if (detachedElement != null) {
                element.addContent(detachedElement);
            }
        }
    }

    @Override
    public DataExchangeSet getDataExchangeSet(String officeIdString,
            String setIdString) {
        List<DataExchangeSet> list = getDataExchangeSetList();
        for (DataExchangeSet set : list) {
            if (set != null) {
                String elementOfficeId = set.getOfficeId();
                boolean setMatch = setIdString.equalsIgnoreCase(set.getId());
                boolean officeMatch = false;
                if (elementOfficeId == null && officeIdString == null) {
                    officeMatch = true;
                } else {
                    if (elementOfficeId != null && officeIdString != null) {
                        if (elementOfficeId.equalsIgnoreCase(officeIdString)) {
                            officeMatch = true;
                        }
                    }
                }
                if (setMatch && officeMatch) {
                    return set;
                }
            }
        }
        return null;
    }

    @Override
    public List<DataExchangeSet> getDataExchangeSetList(String officeIdString, String setIdString) {
        List<DataExchangeSet> results = new ArrayList<>();
        List<DataExchangeSet> list = this.getDataExchangeSetList();
        for (DataExchangeSet set : list) {
            if (set != null) {
                String elementOfficeId = set.getOfficeId();

                boolean setMatch = setIdString.equalsIgnoreCase(set.getId());
                boolean officeMatch = false;

                if (elementOfficeId == null && officeIdString == null) {
                    officeMatch = true;
                } else if (elementOfficeId != null && officeIdString != null) {
                    if (elementOfficeId.equalsIgnoreCase(officeIdString)) {
                        officeMatch = true;
                    }
                }

                if (setMatch && officeMatch) {
                    results.add(set);
                }
            }
        }
        return results;
    }

    @Override
    public boolean containsDataExchangeSet(String officeIdString, String setIdString) {
        DataExchangeSet set = this.getDataExchangeSet(officeIdString, setIdString);
        return set != null;
    }

    @Override
    public DataExchangeSet newDataExchangeSet(String officeIdString, String setIdString,
            String setType) throws DataExchangeXmlException {
        if (this.containsDataExchangeSet(officeIdString, setIdString)) {
            throw new DataExchangeXmlException("Data Exchange Set, " + setIdString
                    + ", already exists.");
        }
        DataExchangeFactoryUtil<DataExchangeSet, DataExchangeSetFactory> util =
                new DataExchangeFactoryUtil<>(DataExchangeSet.class, DataExchangeSetFactory.class);
        // The new element is named after setType, and that name also picks the factory path; if no
        // set can be built, nothing is added and null is returned.
        Element parent = new Element(setType);
        DataExchangeSet set = util.buildInstanceByPath("dataexchange/set/" + parent.getName(), parent);
        if (set != null) {
            Element e = this.getElement();
            // The office and id are written only after the element is in the tree, so the
            // containsDataExchangeSet check above is the only duplicate guard.
            e.addContent(parent);
            set.setOfficeId(officeIdString);
            set.setId(setIdString);
        }
        return set;
    }

    @Override
    public void copyDataExchangeSet(String officeIdString, String setIdString,
            String officeIdStringDest, String setIdStringDest)
            throws DataExchangeXmlException, DataExchangeCopyException {
        //
        // Verify that the Data Exchange Set exists.
        //
        DataExchangeSet oldSet = this.getDataExchangeSet(officeIdString, setIdString);
        // Example message: copying SWT.A to SWT.B when A is missing reads "Unable to copy, SWT.A
        // to SWT.B, A does not exist."
        if (oldSet == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("Unable to copy, ").append(officeIdString).append(".")
                    .append(setIdString).append(" to ").append(officeIdStringDest).append(".")
                    .append(setIdStringDest).append(", ").append(setIdString)
                    .append(" does not exist.");
            throw new DataExchangeCopyException(sb.toString());
        }
        //
        // Verify that the destination does not exist.
        //
        if (this.containsDataExchangeSet(officeIdStringDest, setIdStringDest)) {
            StringBuffer sb = new StringBuffer();
            sb.append("Unable to copy, ").append(officeIdString).append(".")
                    .append(setIdString).append(" to ").append(officeIdStringDest).append(".")
                    .append(setIdStringDest).append(", ").append(setIdStringDest)
                    .append(" already exists.");
            throw new DataExchangeCopyException(sb.toString());
        }
        //
        // Copy the Data Exchange Set.
        //
        DataExchangeSet copy = (DataExchangeSet) oldSet.copy();
        Element e = getElement();
        Element detachedElement = JDomAccessor.getDetachedElement(copy);
        if (detachedElement != null) {
            e.addContent(detachedElement);
        }
        copy.setOfficeId(officeIdStringDest);
        copy.setId(setIdStringDest);

    }

    @Override
    public void deleteDataExchangeSet(String officeIdString, String setIdString)
            throws DataExchangeDeleteException {
        List<DataExchangeSet> list = this.getDataExchangeSetList();
        for (DataExchangeSet set : list) {
            if (set != null) {
                boolean officeMatch = false;
                if (set.getOfficeId() == null && officeIdString == null) {
                    officeMatch = true;
                } else if (set.getOfficeId() != null && officeIdString != null) {
                    if (set.getOfficeId().equalsIgnoreCase(officeIdString)) {
                        officeMatch = true;
                    }
                }
                if (officeMatch) {
                    // set.getId() is dereferenced here, so a set without an id stops the search
                    // with a NullPointerException.
                    if (set.getId().equalsIgnoreCase(setIdString)) {
                        // Unbind the jdom from the data exchange set.
                        if (set instanceof JDomAccessor) {
                            JDomAccessor accessor = (JDomAccessor) set;
                            Element element = accessor.getElement();
                            element.detach();
                        }
                        return;
                    }
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append("Unable to delete, ").append(officeIdString).append(".").append(setIdString)
                .append(", ").append(setIdString).append(" does not exist.");
        throw new DataExchangeDeleteException(sb.toString());
    }

    @Override
    public void renameDataExchangeSet(String officeIdString, String setIdString,
            String officeIdStringNew, String setIdStringNew)
            throws DataExchangeRenameException {
        //
        // Verify that the new string pair doesnt match an existing one.
        //
        if (containsDataExchangeSet(officeIdStringNew, setIdStringNew)) {
            StringBuffer sb = new StringBuffer();
            sb.append("Unable to rename ");
            // A null office id is left out of the message, so only the set id is shown.
            if (officeIdString != null) {
                sb.append(officeIdString).append(".");
            }
            sb.append(setIdString).append(" to ");
            if (officeIdStringNew != null) {
                sb.append(officeIdStringNew).append(".");
            }
            sb.append(setIdStringNew).append(", ").append(setIdStringNew)
                    .append(" already exists.");
            throw new DataExchangeRenameException(sb.toString());
        }
        DataExchangeSet dataExchangeSet = this.getDataExchangeSet(officeIdString, setIdString);
        if (dataExchangeSet == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("Unable to rename ");
            if (officeIdString != null) {
                sb.append(officeIdString).append(".");
            }
            sb.append(setIdString).append(", ").append(setIdString)
                    .append(" does not exist.");
            throw new DataExchangeRenameException(sb.toString());
        }
        // The set is bound to its element, so these setters rename it in place without adding or
        // removing elements.
        dataExchangeSet.setOfficeId(officeIdStringNew);
        dataExchangeSet.setId(setIdStringNew);
    }


    @Override
    public Map<String, DataStore> getDataStoreMap() throws DataExchangeXmlException {
        Element configuration = this.getElement();
        List<Element> children = configuration.getChildren("datastore");
        Map<String, DataStore> dataStores = new HashMap<>(children.size());
        for (int i = 0; i < children.size(); i++) {
            Element element = children.get(i);
            DataExchangeFactoryUtil<DataStore, DataStoreFactory> util = new DataExchangeFactoryUtil<>(DataStore.class, DataStoreFactory.class);
            DataStore store = util.buildInstance(element);
            if (store != null) {
                dataStores.put(store.getId(), store);
            }
        }
        return dataStores;

    }

    @Override
    public void setDataStoreMap(Map<String, DataStore> map) throws DataExchangeXmlException {
        Element config = this.getElement();
        // All datastore children are removed first, so the map fully replaces the stores; the new
        // elements go at the end of the root, and ensureValidity can move them back into order.
        config.removeContent(new ElementFilter("datastore"));
        Collection<DataStore> stores = map.values();
        for (DataStore store : stores) {
            Element storeElement = store.getElement();
            // JDOM rejects an element that still has a parent, so each store element is detached
            // before it is added.
            storeElement.detach();
            config.addContent(storeElement);
        }
    }

    @Override
    public DataStore getDataStore(String dataStoreIdString) throws DataExchangeXmlException {
        // The map is rebuilt from the tree on each call, and the lookup uses the id exactly as
        // given.
        Map<String, DataStore> map = this.getDataStoreMap();
        DataStore dataStore = map.get(dataStoreIdString);
        return dataStore;
    }

    @Override
    public boolean containsDataStore(String dataStoreIdString) throws DataExchangeXmlException {
        DataStore store = this.getDataStore(dataStoreIdString);
        return (store != null);
    }

    @Override
    public DataStore newDataStore(String dataStoreTypeString, String dataStoreIdString)
            throws DataExchangeXmlException {
        if (this.containsDataStore(dataStoreIdString)) {
            throw new DataExchangeXmlException("DataStore, " + dataStoreIdString
                    + ", already exists.");
        }
        Element config = this.getElement();
        DataExchangeFactoryUtil<DataStore, DataStoreFactory> util =
                new DataExchangeFactoryUtil<>(DataStore.class, DataStoreFactory.class);
        DataStore store = util.newInstanceByPath("dataexchange/datastore/" + dataStoreTypeString, dataStoreTypeString);
        if (store != null) {
            store.setId(dataStoreIdString);
            Element storeElement = store.getElement();
            storeElement.detach();
            config.addContent(storeElement);
        }
        return store;
    }

    @Override
    public void copyDataStore(String dataStoreIdString, String dataStoreIdStringNew)
            throws DataExchangeXmlException, DataExchangeCopyException {
        //
        // Verify that the old data store exists.
        //
        DataStore oldDatastore = this.getDataStore(dataStoreIdString);
        if (oldDatastore == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("Unable to copy, ").append(dataStoreIdString).append(" to ")
                    .append(dataStoreIdStringNew).append(", ").append(dataStoreIdString)
                    .append(" does not exist.");
            throw new DataExchangeCopyException(sb.toString());
        }
        if (this.containsDataStore(dataStoreIdStringNew)) {
            StringBuffer sb = new StringBuffer();
            sb.append("Unable to copy, ").append(dataStoreIdString).append(" to ")
                    .append(dataStoreIdStringNew).append(", ").append(dataStoreIdStringNew)
                    .append(" already exists.");
            throw new DataExchangeCopyException(sb.toString());
        }
        //
        // Copy the data store
        DataStore dataStore = (DataStore) oldDatastore.copy();
        Element e = this.getElement();
        Element detachedElement = JDomAccessor.getDetachedElement(dataStore);
        if (detachedElement != null) {
            e.addContent(detachedElement);
        }
        //
        // Rename the new data store.
        //
        dataStore.setId(dataStoreIdStringNew);
    }

    @Override
    public void deleteDataStore(String dataStoreIdString)
            throws DataExchangeXmlException, DataExchangeDeleteException {
        //
        // Make sure that there are no data exchange sets that reference the
        // data store.
        //
        List<DataExchangeSet> dataExchangeSetList = this.getDataExchangeSetList();
        for (DataExchangeSet set : dataExchangeSetList) {
            String dataExchangeSetIdString = set.getId();
            // A missing ref names no store, as in getOrphanDataStoreMap.
            DataStoreRef refa = set.getDataStoreRefA();
            DataStoreRef refb = set.getDataStoreRefB();
            String dataStoreRef_A_idString = refa == null ? null : refa.getId();
            String dataStoreRef_B_idString = refb == null ? null : refb.getId();
            // equalsIgnoreCase returns false for a null argument, so a missing ref or a null ref
            // id never blocks deletion.
            if (dataStoreIdString.equalsIgnoreCase(dataStoreRef_A_idString)
                    || dataStoreIdString.equalsIgnoreCase(dataStoreRef_B_idString)) {
                StringBuffer sb = new StringBuffer();
                sb.append("Unable to delete, ").append(dataStoreIdString).append(", ")
                        .append(dataStoreIdString)
                        .append(" is referenced by the data exchange set, ")
                        .append(dataExchangeSetIdString).append(".");
                throw new DataExchangeDeleteException(sb.toString());
            }
        }
        //
        // Delete the data store.
        //
        Map<String, DataStore> map = this.getDataStoreMap();
        Collection<DataStore> dataStores = map.values();
        for (DataStore dataStore : dataStores) {
            if (dataStore != null) {
                if (dataStore.getId().equalsIgnoreCase(dataStoreIdString)) {
                    // Unbind the jdom from the DataStore.
                    if (dataStore instanceof JDomAccessor) {
                        JDomAccessor accessor = (JDomAccessor) dataStore;
                        Element element = accessor.getElement();
                        element.detach();
                    }
                    return;
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append("Unable to delete, ").append(dataStoreIdString).append(", ")
                .append(dataStoreIdString).append(" does not exist.");
        throw new DataExchangeDeleteException(sb.toString());
    }

    @Override
    public void renameDataStore(String dataStoreIdString, String dataStoreIdStringNew)
            throws DataExchangeXmlException, DataExchangeRenameException {
        //
        // Verify that the new string doesnt match an existing one.
        //
        if (this.containsDataStore(dataStoreIdStringNew)) {
            StringBuffer sb = new StringBuffer();
            sb.append("Unable to rename, ").append(dataStoreIdString).append(" to ")
                    .append(dataStoreIdStringNew).append(", ").append(dataStoreIdStringNew)
                    .append(" already exists.");
            throw new DataExchangeRenameException(sb.toString());
        }

        //
        // Verify that the data store being renamed exists.
        //
        DataStore dataStore = this.getDataStore(dataStoreIdString);
        if (dataStore == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("Unable to rename, ").append(dataStoreIdString).append(", ")
                    .append(dataStoreIdString).append(" does not exist.");
            throw new DataExchangeRenameException(sb.toString());
        }


        //
        // Edit the dataStores entry that we already have.
        //
        dataStore.setId(dataStoreIdStringNew);
        //
        // Modify the data exchange sets so that the reference to the data
        // store is correct.
        //
        List<DataExchangeSet> dataExchangeSetList = this.getDataExchangeSetList();
        for (DataExchangeSet set : dataExchangeSetList) {
            //
            // Edit the data exchange set and the mapping set so they
            // correctly reflect the name change.
            //
            DataStoreRef refa = set.getDataStoreRefA();
            DataStoreRef refb = set.getDataStoreRefB();
            boolean edited = false;
            // Refs are matched ignoring case, and a null ref or null ref id is skipped.
            if (refa != null && refa.getId() != null
                    && refa.getId().equalsIgnoreCase(dataStoreIdString)) {
                refa.setId(dataStoreIdStringNew);
                edited = true;
            } else if (refb != null && refb.getId() != null) {
                String refbIdString = refb.getId();
                if (refbIdString.equalsIgnoreCase(dataStoreIdString)) {
                    refb.setId(dataStoreIdStringNew);
                    edited = true;
                }
            }
            // The mapping set is updated only for sets whose ref was changed, receiving both the
            // old and the new id.
            if (edited) {
                set.getMappingSet().updateDataStore(dataStoreIdString, dataStoreIdStringNew);
            }
        }

    }

    @Override
    public boolean containsOffice(String officeIdString) {
        Office office = getOffice(officeIdString);
        return office != null;
    }

    @Override
    public Office getOffice(String officeIdString) {
        List<Office> list = getOfficeList();
        for (Office office : list) {
            if (office != null) {
                if (office.getId().equalsIgnoreCase(officeIdString)) {
                    return office;
                }
            }
        }
        return null;
    }

    @Override
    public Office newOffice(String officeIdString) throws DataExchangeXmlException {
        if (containsOffice(officeIdString)) {
            throw new DataExchangeXmlException("Office, " + officeIdString + ", already exists.");
        }
        Element configuration = getElement();
        JDomOfficeImpl impl = new JDomOfficeImpl();
        impl.setId(officeIdString);
        Element detachedElement = impl.getElement();
        detachedElement.detach();
        configuration.addContent(detachedElement);
        return impl;
    }

    @Override
    public List<Office> getOfficeList() {
        Element configuration = this.getElement();
        // The raw list is filtered with instanceof so that only Element entries are wrapped.
        List offices = configuration.getChildren("office");
        List<Office> list = new ArrayList<>(offices.size());
        Iterator iter = offices.iterator();
        while (iter.hasNext()) {
            Object object = iter.next();
            if (object instanceof Element) {
                Element element = (Element) object;
                JDomOfficeImpl odom = new JDomOfficeImpl(element);
                list.add(odom);
            }
        }
        return list;
    }

    @Override
    public void setOfficeList(List<Office> officeList) throws DataExchangeXmlException {
        // All detached elements are collected before the old offices are removed, then added
        // together at the end of the root.
        List<Element> metaOfficeList = new ArrayList<>(officeList.size());
        Iterator<Office> iter = officeList.iterator();
        while (iter.hasNext()) {
            Office office = iter.next();
            Element element = JDomAccessor.getDetachedElement(office);
            metaOfficeList.add(element);
        }
        Element configuration = this.getElement();
        configuration.removeChildren("office");
        configuration.addContent(metaOfficeList);
    }

    @Override
    public Map<String, DataStore> getOrphanDataStoreMap() throws DataExchangeXmlException {
        List<DataExchangeSet> sets = this.getDataExchangeSetList();
        Map<String, DataStore> dxDataStores = this.getDataStoreMap();
        String dataStoreRefA_id;
        String dataStoreRefB_id;
        for (DataExchangeSet set : sets) {
            dataStoreRefA_id = null;
            dataStoreRefB_id = null;
            if (set.getDataStoreRefA() == null) {
                dataStoreRefA_id = "";
            } else {
                dataStoreRefA_id = set.getDataStoreRefA().getId();
            }
            if (set.getDataStoreRefB() == null) {
                dataStoreRefB_id = "";
            } else {
                dataStoreRefB_id = set.getDataStoreRefB().getId();
            }
            //
            // Drop referenced data stores; what remains are the orphans.
            //
            if (dxDataStores.containsKey(dataStoreRefA_id)) {
                dxDataStores.remove(dataStoreRefA_id);
            }
            if (dxDataStores.containsKey(dataStoreRefB_id)) {
                dxDataStores.remove(dataStoreRefB_id);
            }
        }
        return dxDataStores;
    }

    @Override
    public TimeWindow getTimeWindow() {
        Element e = this.getElement();
        Element child = e.getChild("timewindow");
        JDomTimeWindowImpl timeWindow = null;
        if (child != null) {
            timeWindow = new JDomTimeWindowImpl(child);
        }
        return timeWindow;
    }

    @Override
    public void setTimeWindow(TimeWindow timeWindow) throws DataExchangeXmlException {
        // Copies the given time window into a jdom-backed one before attaching it.
        JDomTimeWindowImpl jdomTW = new JDomTimeWindowImpl(timeWindow);
        attachXmlSerializable(jdomTW);
    }

    @Override
    public TimeWindow newTimeWindow() {
        JDomTimeWindowImpl jdomtw = new JDomTimeWindowImpl();
        attachXmlSerializable(jdomtw);
        return jdomtw;
    }

    @Override
    public PostExchange getPostExchange() {
        Element e = this.getElement();
        Element peElement = e.getChild("post-exchange");
        PostExchange pe = null;
        if (peElement != null) {
            pe = new JDomPostExchangeImpl(peElement);
        } else {
            // create one bound to the jdom
            pe = new JDomPostExchangeImpl();
            Element peex = pe.getElement();
            // Detached before adding, because JDOM rejects an element that already has a parent.
            peex.detach();
            e.addContent(peex);
        }
        return pe;
    }

    @Override
    public PreExchange getPreExchange() {
        // TODO Add pre-exchange to DX Config
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
