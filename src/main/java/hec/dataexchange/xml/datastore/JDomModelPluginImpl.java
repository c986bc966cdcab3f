/*
 * Describes a model plugin data store as a JDOM element whose database name is model-plugin,
 * holding a DSS file path in a filepath child. The path is also kept in a field that supplies a
 * default when the element text is empty, and getUrl returns the same path.
 */
package hec.dataexchange.xml.datastore;

import hec.dataexchange.services.data.DataStoreFile;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractJDomDataStore;

import org.jdom.Element;

/**
 * A model plugin data store element describing a DSS file.
 */
public class JDomModelPluginImpl extends AbstractJDomDataStore
        implements DataStoreFile {

        /**
         * This field is not stored in the XML, so an instance built from an existing element
         * starts with forecast.dss as its fallback.
         */
        private String _fileName = "forecast.dss";
        
        public JDomModelPluginImpl(Element element) {
                super(element);
                setDatabaseName("model-plugin");
        }

        public JDomModelPluginImpl() {
                this(new Element("datastore"));
        }

        /**
         * Blank text such as three spaces trims to an empty string and falls back to _fileName, so
         * a fresh instance returns forecast.dss.
         */
        public String getDssFilePath() {
                // If the node filepath doesn't exist it is created.
                Element database = getDatabaseElement();
                Element filepathNode = getOrCreateChild("filepath", database);
                String dssFilePath = filepathNode.getTextTrim();
                if (dssFilePath != null && dssFilePath.length() > 0)
                {
                    return dssFilePath;
                }
                return _fileName;
        }

        public void setDssFilePath(String _dssFilePath) {
                // If the node filepath doesn't exist it is created.
                Element database = getDatabaseElement();
                Element filepathNode = getOrCreateChild("filepath", database);
                filepathNode.setText(_dssFilePath);
                // Keeps the fallback in step with the element, so after setting an empty string
                // the getter returns that empty string rather than forecast.dss.
                _fileName = _dssFilePath;
        }

        @Override
        public String getUrl() {
            String dssFilePath = getDssFilePath();
            return dssFilePath;
        }

        public boolean setFPart(MappedData md, String strVal) { return false; }

}
