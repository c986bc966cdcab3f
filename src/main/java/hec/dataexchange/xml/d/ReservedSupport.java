/*
 * Declares an empty public class with no fields, state or methods.
 */
package hec.dataexchange.xml.d;

public class ReservedSupport {
}
