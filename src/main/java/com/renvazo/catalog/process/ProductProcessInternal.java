/*
 * Helpers for product handling: choosing which catalog version to read, narrowing a filter string
 * to that version, validating property values and locale edits, picking properties by locale, and
 * merging request properties into a stored product. Outside a live environment the version is
 * "default" and the filter is left untouched; in a live environment both come from VersionProcess.
 * Most methods return nothing and instead change the Product or ProductDO they are given, so
 * callers read the result back from those objects.
 */
package com.renvazo.catalog.process;

import com.renvazo.catalog.constant.ProductPropertyResponseCode;
import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.model.AttributeType;
import com.renvazo.catalog.model.CatalogProperties;
import com.renvazo.catalog.model.DataType;
import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.entity.Attribute;
import com.renvazo.catalog.model.entity.Product;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.validation.ValidateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductProcessInternal
{
	/**
	 * Method names passed as the first argument of the entry and exit debug lines.
	 */
	private static final String CONST_METHOD_VALIDATE_PRODUCT_PROPERTY_VALUE = "validateProductPropertyValue";
	
	private static final String CONST_METHOD_VALIDATE_PROPERTIES_LOCK = "validatePropertiesLock";

	private static final String CONST_METHOD_VALIDATE_LOCALE_CHANGE = "validateLocaleChange";
	
	private static final String CONST_METHOD_ATTRIBUTE_MAP = "getAttributeMap";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ProductProcessInternal.class);
	
	@Autowired
	private VersionProcess versionProcess;
	
	@Autowired
	private CatalogProperties catalogProperties;

	/**
	 * Reads the live-environment flag on every call, so a change in CatalogProperties takes effect
	 * without a restart of this bean.
	 */
	public String getVersionId(long collectionId, String catalogId)
	{
	    String toRet = "default";
	    boolean isLiveEnvironment = catalogProperties.isLiveEnvironment();
	    if(isLiveEnvironment)
	    	toRet = versionProcess.getLiveVersion(collectionId, catalogId) ;
		return toRet;
		
	}
	
	
	/**
	 * Does nothing outside a live environment; otherwise appends an equality condition on
	 * productId.versionId to the filters already on productDO.
	 */
	public void includeVersionInFilter(ProductDO productDO)
	{
		LOGGER.debug("### {} {} ###", "includeVersionInFilter", "Entered");
		boolean isLiveEnvironment = catalogProperties.isLiveEnvironment();
	    if(isLiveEnvironment)
	    {    
		    String version =  versionProcess.getLiveVersion(productDO.getCollectionId(), productDO.getCatalogId());
		    EcomFilters ecomFilters = new EcomFilters();
		    ecomFilters.setFilters(new EcomFilter [] {new EcomFilter("productId.versionId", EComFilterOperation.EQUALS, String.valueOf(version))});
		    // A null filter string becomes empty, so the builder is always handed a base string to
		    // combine with.
		    if(productDO.getFilters() == null){
		    	productDO.setFilters("");
		    }
		    productDO.setFilters(EcomPredicatesBuilder.ecomFiltersToString(ecomFilters,productDO.getFilters()));
	    }
	    LOGGER.debug("### {} {} ###", "includeVersionInFilter", "Exit");
	}
	
    /**
     * Checks apply only when required is Boolean true and neither the data type nor the attribute
     * type is DYNAMIC; optional or dynamic attributes accept any value, including null.
     */
    public void validateProductPropertyValue(ProductProperty productProperty,Attribute attribute) 
    {
    	LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_PRODUCT_PROPERTY_VALUE,"Entered");
    	
    	if (attribute.getRequired() != null && attribute.getRequired().equals(true) && !(DataType.DYNAMIC.equals(attribute.getDataType()) ||
   				 AttributeType.DYNAMIC.equals(attribute.getType()))) 
    	{
    		  if(productProperty.getValue() == null)
    		  {
    			LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_PRODUCT_PROPERTY_VALUE,"Exception"); 
    			throw new ValidateException(ProductPropertyResponseCode.ERROR_PRODUCT_PROPERTY_VALUE_REQUIRED.getCode());
    		  }
    		  else if(productProperty.getValue().toString().trim().isEmpty())
    		  {
    			LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_PRODUCT_PROPERTY_VALUE,"Exception");   
    			throw new ValidateException(ProductPropertyResponseCode.ERROR_PRODUCT_PROPERTY_VALUE_EMPTY.getCode());
    		  }
    		  else if(productProperty.getValue().toString().trim().length() > 5000)
    		  {
    			LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_PRODUCT_PROPERTY_VALUE,"Exception");   
    			throw new ValidateException(ProductPropertyResponseCode.ERROR_PRODUCT_PROPERTY_VALUE_LENGTH.getCode());
    		  }
    		
    	}
    	LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_PRODUCT_PROPERTY_VALUE,"Exit");
	}
    
    /**
     * Returns the stored property list itself, not a copy; a null list skips every check and
     * returns null.
     */
    public List<ProductProperty> validatePropertiesLock(Product productEntity,Product updateEntity , boolean isFromPatch)
    {
    	LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_PROPERTIES_LOCK,"Entered");
    	List<ProductProperty> properties = productEntity.getProperties();
		if(properties != null){
			for (ProductProperty property : properties) {
				validateLocaleChange(property,updateEntity,isFromPatch);
			}
		}
    	LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_PROPERTIES_LOCK,"Exit");
    	return properties;
    }
    
	/**
	 * Only patch requests are checked: an update property with the same attribute id as the stored
	 * one but a different locale is rejected, so patches cannot move a value to another locale.
	 */
	private static void validateLocaleChange(ProductProperty property, Product updateEntity , boolean isFromPatch)
	{
		LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_LOCALE_CHANGE,"Entered");
		
		if(updateEntity.getProperties() != null && isFromPatch){
			for (ProductProperty updateProperty : updateEntity.getProperties()) {
				if(updateProperty.getAttributeId().equals(property.getAttributeId()) && !(updateProperty.getLocale().equals(property.getLocale()))){
					LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_LOCALE_CHANGE,"Exception");   
	    			throw new ValidateException(ProductResponseCode.ERROR_PRODUCT_PROPERTY_LOCALE_NOT_CHANGED.getCode());
				}    
			}
		}    
		
		
		LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_LOCALE_CHANGE,"Exit");
	}
	
	/**
	 * Keeps at most one property per attribute id, preferring the requested locale and falling
	 * back to the default. With color in "fr" and "en", size only in "en", locale "fr" and default
	 * "en", the result is fr color then en size; properties in any other locale are dropped.
	 */
	public void getPropertiesBasedOnLocale(Product product,
			String defaultLocale, String locale) {
		List<ProductProperty> properties = product.getProperties();
		List<String> attributeIdList = new ArrayList<>();
		
		// The requested locale must run first, because attributeIdList is shared and the second
		// pass skips every attribute id the first one already took.
		List<ProductProperty> localeProperties = propertiesBasedOnLocale(locale, properties, attributeIdList);
		List<ProductProperty> defaultLocaleProperties = propertiesBasedOnLocale(defaultLocale, properties, attributeIdList);
		localeProperties.addAll(defaultLocaleProperties);
		
		product.setProperties(localeProperties);
	}
	
	/**
	 * Locale is compared without case; within one locale only the first property for an attribute
	 * id is kept, because the filter records each id it accepts in attributeIdList.
	 */
	private static List<ProductProperty> propertiesBasedOnLocale(String locale ,List<ProductProperty> properties, List<String> attributeIdList)
	{
		return properties.stream()
				.filter(prop -> {
					if(prop.getLocale().equalsIgnoreCase(locale) && !attributeIdList.contains(prop.getAttributeId())){
						attributeIdList.add(prop.getAttributeId());
						return true;
					}
					return false;
				})
				.collect(Collectors.toList());
	}
	

	
    /**
     * Merges request properties into the stored list in place. A match on attribute id and locale
     * is patched; anything else is appended. With no stored list the request's properties become the
     * list; with no request list the entity is left as it is.
     */
    public void processProperties(ProductDO productDO, Product productEntity)
    {
    	LOGGER.debug("### {} {} ###","processProperties","Entered");

    	List<ProductProperty> dbProperties = productEntity.getProperties();
    	List<ProductProperty> requestProperties = productDO.getProperties();
    	if(dbProperties == null && requestProperties != null)
    		productEntity.setProperties(requestProperties);
    	else if(dbProperties != null && requestProperties != null)
		{
	    	for (ProductProperty requestProperty : requestProperties) 
			{
				// Unmatched request properties are appended to the same list being searched, so a
				// later request property with the same attribute id and locale patches that
				// appended entry instead of adding a second one.
				if(!patchUpdateProperties(dbProperties,requestProperty))
					dbProperties.add(requestProperty);
			}
		
	    	productEntity.setProperties(dbProperties);
		}
    	LOGGER.debug("### {} {} ###","processProperties","Exit");
    }
    
    /**
     * Patches every stored property that matches both attribute id and locale, not just the first.
     * A null value or null delete flag leaves that stored field as it was, so a request can set
     * only the delete flag without resending the value.
     */
    private static boolean patchUpdateProperties(List<ProductProperty> properties,ProductProperty requestProperty)
    {
    	LOGGER.debug("### {} {} ###","patchUpdateProperties","Entered");
		String requestAttributeId = requestProperty.getAttributeId();
		String requestLocale = requestProperty.getLocale();
		boolean toRet = false;
		for (ProductProperty property : properties) 
		{
			String attributeDBId = property.getAttributeId();
			String localeDB = property.getLocale();
			if(requestAttributeId.equals(attributeDBId) && requestLocale.equals(localeDB))
			{
				Object value = requestProperty.getValue();
				if( value != null)
					property.setValue(value);
				
				if(requestProperty.getIsDelete() != null)
					property.setIsDelete(requestProperty.getIsDelete());
				
				toRet = true;
			}
		}
		LOGGER.debug("### {} {} ###","patchUpdateProperties","Exit");
    	return toRet;
    }
    
    /**
     * Fills and returns the caller's map with attribute id to value text, or null when the value
     * is null. The properties list must not be null; null entries are skipped, and if an attribute
     * appears in several locales the last one wins.
     */
    public static  Map<String,String> getAttributeMap(Map<String,String> attributeMap, ProductDO productDOtemp)
	{
		LOGGER.debug("### {} {} ###",CONST_METHOD_ATTRIBUTE_MAP,"Entered");
		List<ProductProperty> productProperties = productDOtemp.getProperties();
		for (ProductProperty productProperty: productProperties) 
		{
			if(productProperty != null){
				String value = null;
				if(productProperty.getValue() != null) 
					value = productProperty.getValue().toString();
				
				attributeMap.put(productProperty.getAttributeId(), value);
			}
		}
		LOGGER.debug("### {} {} ###",CONST_METHOD_ATTRIBUTE_MAP,"Exit");
		return attributeMap;
	}
    
    
}
