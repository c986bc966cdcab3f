package hec.dataexchange.xml.datastore;

import hec.dataexchange.services.data.DataStoreGridFiles;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.xml.AbstractJDomDataStore;

import org.jdom.Element;

/**
 * A data store element describing a local directory of DSS grid files.
 *
 */
public class JDomDssLocalGridsImpl extends AbstractJDomDataStore
		implements DataStoreGridFiles {

        /**
         * Gives the database name "dss-local-grids".
         */
        public JDomDssLocalGridsImpl(Element element) {
                super(element);
            setDatabaseName("dss-local-grids");
        }

        public JDomDssLocalGridsImpl() {
                this(new Element("datastore"));
                // Setting the name again repeats what the delegated constructor already did.
                setDatabaseName("dss-local-grids");
        }

        public String getDirectory() {
                // If the node directory doesn't exist it is created.
                Element database = getDatabaseElement();
                // Reading creates an empty directory child when none exists. A missing directory
                // reads as "".
                Element directoryNode = getOrCreateChild("directory", database);
                String directory = directoryNode.getTextTrim();
                return directory;
        }

        public void setDirectory(String directory) {
                // If the node directory doesn't exist it is created.
                Element database = getDatabaseElement();
                Element directoryNode = getOrCreateChild("directory", database);
                directoryNode.setText(directory);
        }

        @Override
        public String getUrl() {
                // The URL is just the trimmed directory text, with no host or scheme.
                return getDirectory();
        }

        public String getParameter() {
            // If the node parameter doesn't exist it is created.
            Element database = getDatabaseElement();
            Element parameterNode = getOrCreateChild("parameter", database);
            String parameter = parameterNode.getTextTrim();
            return parameter;
        }

        public void setParameter(String parameter) {
            // If the node parameter doesn't exist it is created.
            Element database = getDatabaseElement();
            Element parameterNode = getOrCreateChild("parameter", database);
            parameterNode.setText(parameter);
        }

        @Override
        public String toString() {
                String strName = getUrl();

                if (strName == null)
                {
                    strName = "";
                }

                // Directory "/data/grids" with parameter "PRECIP" gives
                // "/data/grids/PRECIP.*.*.dss". An empty directory gives "/PRECIP.*.*.dss".
                strName += "/" + getParameter() + ".*.*.dss";
                return strName;
        }

    /**
     * Never updates the mapping and always reports false.
     */
    public boolean setFPart(MappedData md, String strVal) { return false; }

}
