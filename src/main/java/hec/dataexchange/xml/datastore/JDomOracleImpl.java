package hec.dataexchange.xml.datastore;

import hec.dataexchange.services.data.DataStoreoracle;
import hec.dataexchange.services.data.MappedData;

import org.jdom.Element;

/**
 * Contains an oracle database specification as an XML Element.
 *
 */
public class JDomOracleImpl extends JDomNetworkDataStoreImpl
            implements DataStoreoracle {

    public JDomOracleImpl(Element jdomelement) {
            super(jdomelement);
            setDatabaseName("oracle");
    }

        public JDomOracleImpl() {
                this(new Element("datastore"));
        }

    public String getSid() {
        Element database = super.getDatabaseElement();
        // Reading creates an empty sid child if missing.
        Element sidNode = getOrCreateChild("sid", database);
        String sid = sidNode.getTextTrim();
        return sid;
    }

    public void setSid(String sid) {
        Element database = super.getDatabaseElement();
        Element sidNode = getOrCreateChild("sid", database);
        sidNode.setText(sid);
    }

    @Override
    public String getOfficeId() {
        return null;
    }

    @Override
    public void setOfficeId(String string) {
    }

    public String getOracleUrl() {
        String oracleHost = getHost();
        int port = getPort();
        String sid = getSid();
        // Host "db1" with sid "ORCL" gives "//db1:1521:ORCL", since the port is always 1521.
        StringBuffer sb = new StringBuffer("//");
        if (oracleHost != null) {
            sb.append(oracleHost);
        }
        sb.append(":");
        sb.append(port);
        sb.append(":");
        sb.append(sid);
        return sb.toString();
    }

    @Override
    public String getUrl() {
        return getOracleUrl();
    }

    /**
     * The JDBC port is a static value. It cannot be changed.
     * @param port 
     */
    @Override
    public void setPort(int port) {
        // No action. Port value is static.
    }

    /**
     * Returns the default port for databases implementing the Oracle interface.
     *
     * @return the default port.
     */
    @Override
    public int getPort() {
        // Ignores any port child in the XML, and setPort never writes one.
        return 1521;
    }

    /**
     * Never updates the mapping and always reports false.
     */
    public boolean setFPart(MappedData md, String strVal) { return false; }
}
