/*
 * Declares a class with no members, so it holds no state and defines no behavior.
 */
package hec.dataexchange.xml.locationlevel;

public class JDomDssLocationLevelImpl {
}
