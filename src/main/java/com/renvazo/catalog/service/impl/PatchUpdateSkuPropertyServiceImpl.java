/*
 * Patches the properties of one SKU and reports its resulting properties. Each property request
 * becomes a SkuPropertyDO with its own locale, then an entity. The entities go onto a SkuDO
 * addressed by project, catalog, collection and SKU id and flagged fromPropertyService, which
 * SkuProcess.patchUpdate applies. The returned SKU's properties are rebuilt as domain objects with
 * string values, mapped to exchange SkuProperty objects and returned with their count. The steps
 * match the product property service.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.domain.SkuPropertyDO;
import com.renvazo.catalog.model.entity.SkuProperty;
import com.renvazo.catalog.model.exchange.request.SkuPropertyRequest;
import com.renvazo.catalog.model.exchange.request.SkuPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.SkuPropertiesAPIResponse;
import com.renvazo.catalog.process.SkuProcess;
import com.renvazo.catalog.service.PatchUpdateSkuPropertyService;
import com.renvazo.catalog.validator.service.PatchUpdateSkuPropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateSkuPropertyServiceImpl implements PatchUpdateSkuPropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateSkuPropertyServiceImpl.class);

	@Autowired
	private SkuProcess skuProcess;

	@Autowired
	private PatchUpdateSkuPropertyValidator validator;

	@Override
	public SkuPropertiesAPIResponse process(SkuPropertyRequestInternal patchRequestInternal) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		List<SkuPropertyRequest> patchUpdateRequests = patchRequestInternal.getSkuPropertyRequests();
		List<SkuPropertyDO> skuPropertiesDO = new ArrayList<>();
		List<SkuProperty> properties = new ArrayList<>();
		for (SkuPropertyRequest patchRequest : patchUpdateRequests) {
			// setLocale copies the item's locale onto its domain form before that form becomes an
			// entity, so each property keeps its own locale.
			SkuPropertyDO skuPropertyDO = patchRequest.toDomainObject().setLocale(patchRequest.getLocale());
			skuPropertiesDO.add(skuPropertyDO);
			properties.add(skuPropertyDO.toEntity());
		}

		// Only the ids, the flag and the new properties are set on this SkuDO, so patchUpdate gets
		// no other SKU fields from this path.
		SkuDO skuDO = skuProcess.patchUpdate(
				new SkuDO().setFromPropertyService(true).setCollectionId(patchRequestInternal.getCollectionId())
						.setCatalogId(patchRequestInternal.getCatalogId()).setIdentifier(patchRequestInternal.getSkuId())
						.setProjectId(patchRequestInternal.getProjectId()).setProperties(properties));
		List<SkuPropertyDO> skuPropertyDOs = new ArrayList<SkuPropertyDO>();
		List<SkuProperty> skuProperties = skuDO.getProperties();
		for (SkuProperty property : skuProperties) {
			String value = null;
			// toString turns a non-null value into text, so a Double 2.5 becomes "2.5"; a null
			// value is kept as null.
			if (property.getValue() != null) {
				value = property.getValue().toString();
			}
			// Only locale, attribute id, value and delete flag are copied from each returned
			// property into the response.
			skuPropertyDOs.add(new SkuPropertyDO().setLocale(property.getLocale())
					.setAttributeId(property.getAttributeId()).setValue(value)
					.setIsDelete(property.getIsDelete()));
		}
		List<com.renvazo.catalog.model.exchange.SkuProperty> skuExchangeProperties = new ArrayList<com.renvazo.catalog.model.exchange.SkuProperty>();
		for (SkuPropertyDO domain : skuPropertyDOs) {
			skuExchangeProperties.add(new com.renvazo.catalog.model.exchange.SkuProperty().fromDomainObject(domain));
		}

		SkuPropertiesAPIResponse skuPropsAPIResponse = new SkuPropertiesAPIResponse();
		skuPropsAPIResponse.setSkuProperties(skuExchangeProperties);
		// The count reflects the properties on the SKU that patchUpdate returns, not the number of
		// items in the request.
		skuPropsAPIResponse.setCount(skuExchangeProperties.size());

		LOGGER.debug("### {} {} ###", "process", "Exit");
		return skuPropsAPIResponse;

	}

	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");

		return validatorComponentList;

	}

}
