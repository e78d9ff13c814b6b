/*
 * Updates the properties of one product. Each property request is converted to a domain object
 * with its locale set and a missing delete flag defaulted to false, then turned into an entity.
 * The entities go to ProductProcess.update in one call, together with the collection, catalog,
 * product and project ids and the property-service flag. The properties on the returned product
 * are converted back through domain objects into exchange objects. The response holds these
 * properties and their count.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.domain.ProductPropertyDO;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequest;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProductPropertiesAPIResponse;
import com.renvazo.catalog.process.ProductProcess;
import com.renvazo.catalog.service.UpdateProductPropertyService;
import com.renvazo.catalog.validator.service.UpdateProductPropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateProductPropertyServiceImpl implements UpdateProductPropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateProductPropertyServiceImpl.class);

	@Autowired
	private ProductProcess productProcess;

	@Autowired
	private UpdateProductPropertyValidator validator;

	@Override
	public ProductPropertiesAPIResponse process(ProductPropertyRequestInternal requestInternal) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		List<ProductPropertyRequest> updateRequests = requestInternal.getProductPropertiesRequest();

		List<ProductPropertyDO> prdPropsDO = new ArrayList<ProductPropertyDO>();
		List<ProductProperty> properties = new ArrayList<ProductProperty>();

		for (ProductPropertyRequest req : updateRequests) {
			ProductPropertyDO propertyDO = req.toDomainObject().setLocale(req.getLocale());

			// A null delete flag becomes false, so every entity sent to update carries an explicit
			// flag.
			if(propertyDO.getIsDelete()==null) {
				propertyDO.setIsDelete(false);
			}
			prdPropsDO.add(propertyDO);
			properties.add(propertyDO.toEntity());
		}

		// The product is identified by the collection, catalog, product and project ids from the
		// internal request, not by anything in the property list.
		ProductDO productDO = productProcess.update(new ProductDO().setFromPropertyService(true).setCollectionId(requestInternal.getCollectionId()).setCatalogId(requestInternal.getCatalogId())
				.setIdentifier(requestInternal.getProductId()).setProjectId(requestInternal.getProjectId()).setProperties(properties));

		List<ProductPropertyDO> prdPropDOs = new ArrayList<ProductPropertyDO>();

		List<ProductProperty> prdProps = productDO.getProperties();

		for (ProductProperty property : prdProps) {

			// The returned value may be of any type; a non-null value is turned into text with
			// toString, and a null value stays null.
			String value = null;

			if(property.getValue() !=null ) {
				value = property.getValue().toString();
			}
			// Only locale, attribute id, value and delete flag are copied from each returned
			// property.
			prdPropDOs.add(new ProductPropertyDO().setLocale(property.getLocale()).setAttributeId(property.getAttributeId()).setValue(value).setIsDelete(property.getIsDelete()));
		}

		List<com.renvazo.catalog.model.exchange.ProductProperty> productExProperties = new ArrayList<com.renvazo.catalog.model.exchange.ProductProperty>();

		for (ProductPropertyDO domain : prdPropDOs) {
			productExProperties.add(new com.renvazo.catalog.model.exchange.ProductProperty().fromDomainObject(domain));
		}

		ProductPropertiesAPIResponse prodPropertiesAPIResponse = new ProductPropertiesAPIResponse();

		prodPropertiesAPIResponse.setProductProperties(productExProperties);
		// The count is the number of properties the update returned, which can differ from the
		// number submitted.
		prodPropertiesAPIResponse.setCount(productExProperties.size());

		LOGGER.debug("### {} {} ###", "process", "Exit");

		return prodPropertiesAPIResponse;
	}

	/**
	 * Validator
	 * 
	 * @return List<ValidatorComponent>
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;
	}
}
