package hec.dataexchange.xml;

import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.services.factories.DataExchangeFactoryUtil;
import hec.dataexchange.services.factories.MappingFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * Provides an abstract implementation of the MappingSet interface using the JDom API.
 *
 */
public abstract class AbstractJDomMappingSet extends JDomAccessor implements MappingSet, Serializable, Cloneable {
	static Logger logger = Logger.getLogger(AbstractJDomMappingSet.class.getName());
	/**
	 * This constructor initializes a new instance of AbstractJDomMappingSet.
	 * @param e a JDom Element containing all the elements in the mapping set's XML
	 */
	public AbstractJDomMappingSet(Element e) {
		super(e);
	}

	/**
	 * Provides an implementation of MappingSet.get using JDom elements and reflection.
	 * @return the specified mapping, or null if the index is out of range.
	 * @param idx the index of the mapping that you want to return.
	 */
	@Override
	public Mapping get(int idx) {
		List children = getElement().getChildren();
		Element child = null;
		// Out-of-range indexes return null instead of letting the list throw.
		if(idx >= 0 && idx < children.size()){
			child = (Element)children.get(idx);
		}else{
			return null;
		}
		if(child == null) return null;
		// Mappings are rebuilt from their XML on every call through the factory registered under
		// the mapping type, so each get returns a new wrapper over the same element.
		DataExchangeFactoryUtil<Mapping,MappingFactory> factoryUtil = new DataExchangeFactoryUtil(Mapping.class,MappingFactory.class);
		Mapping mapping = null;
		String lookupPath = "dataexchange/set/mapping/" + getMappingType();
		mapping = factoryUtil.buildInstanceByPath(lookupPath, child);

		return mapping;
	}
	
	/**
	 * Replaces the specified mapping in this MappingSet, or appends the mapping if the
	 * index is past the end of the set.
	 * @param idx the index of the mapping that you want to set.
	 * @param mapping the mapping containing the new values.
	 * @return the mapping previously at that index, or null if there was none.
	 */
	public Mapping set(int idx, Mapping mapping) throws DataExchangeXmlException {
		if(idx < 0) return null;
		Element elem = getElement();
		Element mappingElem = mapping.getElement();
		// The new mapping's element is detached first because a JDom element can belong to only
		// one parent; without this the set or add below would fail if the mapping already sits in
		// another set.
		mappingElem.detach();
		List children = elem.getChildren();
		Element child = null;
		if (idx < children.size()){
			child = (Element)children.set(idx,mappingElem);
			// The replaced element is detached so it no longer points at this set before it is
			// wrapped as the returned old mapping.
			child.detach();
			DataExchangeFactoryUtil<Mapping, MappingFactory> factoryUtil = 
				new DataExchangeFactoryUtil(Mapping.class, MappingFactory.class);
			String lookupPath = "dataexchange/set/mapping/" + getMappingType();
			Mapping oldMapping = factoryUtil.buildInstanceByPath(lookupPath, child);
			return oldMapping;
		}else{
			// An index at or past the end appends instead of replacing, so set(size() + 5, m) puts
			// m at position size(), not at index size() + 5.
			children.add(mappingElem);
		}
		
		return null;
	}
	
	/**
	 * Adds a mapping to this MappingSet.
	 * @param mapping the mapping to add.
	 */
	public void add(Mapping mapping){
		Element child = mapping.getElement();
		child.detach();
		Element elem = getElement();
		elem.addContent(child);
	}
	

	public Mapping newMapping(){
		 DataExchangeFactoryUtil<Mapping,MappingFactory> factoryUtil = new DataExchangeFactoryUtil(Mapping.class,MappingFactory.class);
		 String lookupPath = "dataexchange/set/mapping/" + getMappingType();
		 Mapping mapping = factoryUtil.newInstanceByPath(lookupPath,getMappingType());
		 // The new mapping is attached to this set before it is returned, so callers must not add
		 // it again.
		 add(mapping);
		 return mapping;
	}
	
	/**
	 * Removes the specified mapping from this MappingSet.
	 * @param idx the index of the mapping to remove.
	 * @return the removed mapping
	 */
	public Mapping remove(int idx){
		Element elem = getElement();
		List children = elem.getChildren();
		// A negative or too-large index is passed straight to the list, which throws rather than
		// returning null.
		Element child = (Element)children.remove(idx);
		if (child != null){
			DataExchangeFactoryUtil<Mapping, MappingFactory> factoryUtil = 
				new DataExchangeFactoryUtil(Mapping.class, MappingFactory.class);
			String lookupPath = "dataexchange/set/mapping/" + getMappingType();
			Mapping oldMapping = factoryUtil.buildInstanceByPath(lookupPath, child);
			return oldMapping;
		}else
			return null;
	}
	
	/**
	 * Removes the mappings at the specified indexes.
	 * @param indexes the indexes of the mappings to remove; the array is sorted in place.
	 * @return the mappings that were removed.
	 */
	public Mapping[] remove(int[] indexes){
		Arrays.sort(indexes);
		Element elem = getElement();
		List children = elem.getChildren();
		List removed = new ArrayList();
		for(int ii = indexes.length-1;ii >= 0;ii--){
			// Indexes are removed from highest to lowest, so each removal leaves the lower indexes
			// still pointing at the same children; removing in ascending order would shift later
			// targets. Sorting first is what makes this work for any input order, and it reorders
			// the caller's array.
			Element child = (Element)children.remove(indexes[ii]);
			if (child != null){
				DataExchangeFactoryUtil<Mapping, MappingFactory> factoryUtil = 
					new DataExchangeFactoryUtil(Mapping.class, MappingFactory.class);
				String lookupPath = "dataexchange/set/mapping/" + getMappingType();
				Mapping oldMapping = factoryUtil.buildInstanceByPath(lookupPath, child);
				if(oldMapping != null) removed.add(oldMapping);
			}
		}
		Mapping[] mappings = new Mapping[removed.size()];
		removed.toArray(mappings);
		return mappings;
	}
	/**
	 * Scans each mapping in the map set and updates the DataStore id of its mapped data, if necessary.
	 * @param sourceDataStoreId The old data store id.
	 * @param destDataStoreId The new data store id to use.
	 */
	@Override
	public void updateDataStore(String sourceDataStoreId, String destDataStoreId){
		for(int ii = 0; ii < size(); ii++){
			Mapping mapping = get(ii);
			try {
				MappedData mappedDataA = mapping.getMappedDataA();
				MappedData mappedDataB = mapping.getMappedDataB();
				// Store ids are compared ignoring case, and only one side changes per mapping: if
				// side A matches, side B is left as it was even if it also matches.
				if(mappedDataA != null && mappedDataA.getDataStoreId() != null && 
						mappedDataA.getDataStoreId().equalsIgnoreCase(sourceDataStoreId)){
					mappedDataA.setDataStoreId(destDataStoreId);
				}else if(mappedDataB != null && mappedDataB.getDataStoreId() != null &&
						mappedDataB.getDataStoreId().equalsIgnoreCase(sourceDataStoreId)){
					mappedDataB.setDataStoreId(destDataStoreId);
				}
			} catch (DataExchangeXmlException e) {
				logger.log(Level.WARNING, "Error updating mapping set with new data store.", e);
			}
		}
	}
	
	/**
	 * Subclasses give the type name used to pick the mapping factory under the lookup path.
	 */
	abstract public String getMappingType();
}
