package hec.dataexchange.xml.datastore;

import hec.dataexchange.services.data.DataStoredssfile;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractJDomDataStore;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * A data store element describing a DSS file.
 *
 */
public final class JDomDssFileImpl extends AbstractJDomDataStore
	implements DataStoredssfile
{

        /**
         * Both constructors set the database name to "dssfile", including one wrapping an existing
         * element.
         */
        public JDomDssFileImpl(Element element)
        {
                super(element);
                setDatabaseName("dssfile");
        }

        public JDomDssFileImpl()
        {
                this(new Element("datastore"));
        }

        public String getDssFilePath()
        {
                // If the node filepath doesn't exist it is created.
                Element database = getDatabaseElement();
                Element filepathNode = getOrCreateChild("filepath", database);
                // Reading creates an empty filepath child if none exists, so a getter call alters
                // the tree. A missing path reads as "".
                String dssFilePath = filepathNode.getTextTrim();
                return dssFilePath;
        }

        public void setDssFilePath(String _dssFilePath)
        {
                // If the node filepath doesn't exist it is created.
                Element database = getDatabaseElement();
                Element filepathNode = getOrCreateChild("filepath", database);
                filepathNode.setText(_dssFilePath);
        }

        
        @Override
        public String getUrl()
        {
                String dssFilePath = getDssFilePath();
                return dssFilePath;
        }
        
        @Override
        public void ensureValidity()
        {
                Element jdomElement = getDatabaseElement();
                // The lists are copied because JDOM getChildren returns a live view. Copying fixes
                // the set of children before any are moved. These are children of the database
                // element, as in JDomDssFileManagerImpl.
                List dssFilePathChildren = new ArrayList(jdomElement.getChildren("filepath"));
                List dssDescriptionChildren = new ArrayList(jdomElement.getChildren("description"));
		int i = 0;
		// Reorder the children: filepath first, then description.
		i = setChildOrder(jdomElement, i, dssFilePathChildren);
		// i carries the running position from one call to the next, so the filepath children come
		// ahead of the description children.
		i = setChildOrder(jdomElement, i, dssDescriptionChildren);
        }

    /**
     * Never updates the mapping and always reports false.
     */
    public boolean setFPart(MappedData md, String strVal) { return false; }

}
