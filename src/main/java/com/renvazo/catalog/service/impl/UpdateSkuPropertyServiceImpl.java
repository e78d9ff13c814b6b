/*
 * Updates the properties of one SKU and reports the property set that results. Each property
 * request becomes a domain object with its locale and a defaulted delete flag, and then an entity.
 * The entities are placed on a SKU domain object flagged as coming from the property service,
 * together with the collection, catalog, SKU and project ids from the internal request, and that
 * object is passed to the SKU process. The properties on the returned SKU are converted back
 * through domain objects into exchange properties. The response carries those properties and their
 * count.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.domain.SkuPropertyDO;
import com.renvazo.catalog.model.entity.SkuProperty;
import com.renvazo.catalog.model.exchange.request.SkuPropertyRequest;
import com.renvazo.catalog.model.exchange.request.SkuPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.SkuPropertiesAPIResponse;
import com.renvazo.catalog.process.SkuProcess;
import com.renvazo.catalog.service.UpdateSkuPropertyService;
import com.renvazo.catalog.validator.service.UpdateSkuPropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateSkuPropertyServiceImpl implements UpdateSkuPropertyService {
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateSkuPropertyServiceImpl.class);
	@Autowired
	private SkuProcess skuProcess;
	@Autowired
	private UpdateSkuPropertyValidator validator;

	@Override
	public SkuPropertiesAPIResponse process(SkuPropertyRequestInternal requestInternal) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		List<SkuPropertyRequest> updateRequests = requestInternal.getSkuPropertyRequests();
		List<SkuPropertyDO> skuPropsDO = new ArrayList<>();
		List<SkuProperty> properties = new ArrayList<>();
		for (SkuPropertyRequest req : updateRequests) {
			// setLocale returns the domain object, which allows the locale from the request to be
			// applied in the same expression as the conversion.
			SkuPropertyDO propertyDO = req.toDomainObject().setLocale(req.getLocale());
			// An absent delete flag means keep the property, so the entity sent on always carries
			// an explicit true or false.
			if (propertyDO.getIsDelete() == null) {
				propertyDO.setIsDelete(false);
			}
			skuPropsDO.add(propertyDO);
			properties.add(propertyDO.toEntity());
		}

		// The SKU domain object holds only the ids taken from the internal request, the
		// property-service flag and the converted property entities.
		SkuDO skuDO = skuProcess.update(new SkuDO().setFromPropertyService(true)
				.setCollectionId(requestInternal.getCollectionId()).setCatalogId(requestInternal.getCatalogId())
				.setIdentifier(requestInternal.getSkuId()).setProjectId(requestInternal.getProjectId())
				.setProperties(properties));

		// The response is built from the properties on the SKU that the process returned, not from
		// the request. Its contents and count therefore follow whatever the process reports.
		List<SkuPropertyDO> skuPropDOs = new ArrayList<>();
		List<SkuProperty> skuProps = skuDO.getProperties();
		for (SkuProperty property : skuProps) {
			// Entity values are not assumed to be strings. A non-null value becomes its toString
			// form, and a null value stays null rather than becoming the text null.
			String value = null;
			if (property.getValue() != null) {
				value = property.getValue().toString();
			}
			skuPropDOs.add(new SkuPropertyDO().setLocale(property.getLocale()).setAttributeId(property.getAttributeId())
					.setValue(value).setIsDelete(property.getIsDelete()));
		}

		List<com.renvazo.catalog.model.exchange.SkuProperty> skuExProperties = new ArrayList<>();
		for (SkuPropertyDO domain : skuPropDOs) {
			skuExProperties.add(new com.renvazo.catalog.model.exchange.SkuProperty().fromDomainObject(domain));
		}
		SkuPropertiesAPIResponse skuPropertiesAPIResponse = new SkuPropertiesAPIResponse();
		skuPropertiesAPIResponse.setSkuProperties(skuExProperties);
		// The count equals the number of exchange properties built above. For example, four
		// properties returned by the process give a count of 4.
		skuPropertiesAPIResponse.setCount(skuExProperties.size());

		LOGGER.debug("### {} {} ###", "process", "Exit");

		return skuPropertiesAPIResponse;
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
