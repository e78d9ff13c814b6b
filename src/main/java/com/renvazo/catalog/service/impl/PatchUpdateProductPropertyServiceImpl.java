/*
 * Patches the properties of one product and reports the product's resulting properties. process
 * turns each property request into a ProductPropertyDO carrying that request's locale, then into
 * an entity. The entities go onto a ProductDO addressed by project, catalog, collection and
 * product id, with the fromPropertyService flag set, and ProductProcess.patchUpdate applies it.
 * The properties on the returned product are copied into new domain objects with their values
 * turned to strings. Those are mapped to exchange properties and returned with their count.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.domain.ProductPropertyDO;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequest;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProductPropertiesAPIResponse;
import com.renvazo.catalog.process.ProductProcess;
import com.renvazo.catalog.service.PatchUpdateProductPropertyService;
import com.renvazo.catalog.validator.service.PatchUpdateProductPropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateProductPropertyServiceImpl implements PatchUpdateProductPropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateProductPropertyServiceImpl.class);

	@Autowired
	private ProductProcess productProcess;

	@Autowired
	private PatchUpdateProductPropertyValidator validator;

	@Override
	public ProductPropertiesAPIResponse process(ProductPropertyRequestInternal reqInternal) {
		LOGGER.debug("### {} {} ###", "process", "Entered");

		List<ProductPropertyRequest> patchRequests = reqInternal.getProductPropertiesRequest();
		List<ProductPropertyDO> productPropsDO = new ArrayList<>();
		List<ProductProperty> props = new ArrayList<>();
		for (ProductPropertyRequest req : patchRequests) {

			// Locale is read from each request item, so items in one patch may carry different
			// locales.
			ProductPropertyDO propDO = req.toDomainObject().setLocale(req.getLocale());
			productPropsDO.add(propDO);
			props.add(propDO.toEntity());

		}
		// setFromPropertyService(true) marks this ProductDO as built by the property path. Only
		// the four ids and the properties are set here, so no other product field is filled in on
		// the object sent to patchUpdate.
		ProductDO productDO = this.productProcess.patchUpdate(new ProductDO().setFromPropertyService(true)
				.setCollectionId(reqInternal.getCollectionId()).setCatalogId(reqInternal.getCatalogId())
				.setIdentifier(reqInternal.getProductId()).setProjectId(reqInternal.getProjectId()).setProperties(props));
		List<ProductPropertyDO> productPropDOs = new ArrayList<ProductPropertyDO>();
		List<ProductProperty> productProps = productDO.getProperties();
		// A null property list from patchUpdate yields an empty response whose count is 0.
		if (productProps != null) {
			for (ProductProperty property : productProps) {
				String value = null;
				// A non-null value is turned to text with toString, so an Integer 42 becomes "42";
				// a null value stays null.
				if (property.getValue() != null) {
					value = property.getValue().toString();
				}
				productPropDOs.add(new ProductPropertyDO().setLocale(property.getLocale())
						.setAttributeId(property.getAttributeId()).setValue(value)
						.setIsDelete(property.getIsDelete()));
			}
		}
		List<com.renvazo.catalog.model.exchange.ProductProperty> productExProperties = new ArrayList<com.renvazo.catalog.model.exchange.ProductProperty>();
		for (ProductPropertyDO domain : productPropDOs) {
			productExProperties.add(new com.renvazo.catalog.model.exchange.ProductProperty().fromDomainObject(domain));
		}
		ProductPropertiesAPIResponse productPropertiesAPIResponse = new ProductPropertiesAPIResponse();
		productPropertiesAPIResponse.setProductProperties(productExProperties);
		// The count is the number of properties on the returned product, which can differ from the
		// number of items sent in the request.
		productPropertiesAPIResponse.setCount(productExProperties.size());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return productPropertiesAPIResponse;
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;
	}
}
