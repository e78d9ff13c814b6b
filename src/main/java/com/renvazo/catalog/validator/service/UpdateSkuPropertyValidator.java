/*
 * Validates SKU property updates that arrive either directly as a SkuPropertyRequestInternal or
 * embedded in a SkuRequestInternal. In the SKU case, preProcess builds a
 * SkuPropertyRequestInternal holding the collection id and turns each SkuProperty into a
 * SkuPropertyRequest. It copies the attribute id and locale, and the value as a string. Both paths
 * then share the same checks: a list size check in CatalogUtil, locale and attribute id checks for
 * each entry, and a final collection id check.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.constant.SkuPropertyResponseCode;
import com.renvazo.catalog.model.entity.SkuProperty;
import com.renvazo.catalog.model.exchange.request.SkuPropertyRequest;
import com.renvazo.catalog.model.exchange.request.SkuPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UpdateSkuPropertyValidator implements ValidatorComponent {

	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateSkuPropertyValidator.class);

	@Override
    public void preProcess(InputModel updateReqmodel) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		SkuPropertyRequestInternal updateReqInternal;
		// Starting from an empty list means a SKU request with null properties yields zero
		// entries, so the size and per-entry checks have nothing to reject.
		List<SkuPropertyRequest> skuPropUpdateReqs = new ArrayList<>();
		if(updateReqmodel instanceof SkuRequestInternal) {
			SkuRequestInternal skuRequestInternal = (SkuRequestInternal) updateReqmodel;
			
			// In this path only the collection id is set on the new object; it is read again at
			// the end for the collection id check.
			updateReqInternal = new SkuPropertyRequestInternal();
			updateReqInternal.setCollectionId(skuRequestInternal.getCollectionId());
			
			List<SkuProperty> properties = skuRequestInternal.getSkuRequest().getProperties();
			if (properties != null) {
				for (SkuProperty property : properties) {
					SkuPropertyRequest request = new SkuPropertyRequest();
					request.setAttributeId(property.getAttributeId());
					request.setLocale(property.getLocale());
					validatePropertyValue(request, property);
					skuPropUpdateReqs.add(request);
				}
			}
		} else {
			// In the direct path the list is taken from the model as is and goes to the same size
			// and entry checks.
			updateReqInternal = (SkuPropertyRequestInternal) updateReqmodel;
			skuPropUpdateReqs = updateReqInternal.getSkuPropertyRequests();
		}
		
		// The size limit is applied before any entry is inspected, so an oversized list fails
		// whatever its entries contain.
		CatalogUtil.validatePropertiesMaxSize(skuPropUpdateReqs);
		for (SkuPropertyRequest skuPropertyUpdateRequest : skuPropUpdateReqs) {
			doValidate(skuPropertyUpdateRequest);
		}

		// The collection id is checked last, only after every entry has passed.
		CatalogUtil.validateCollectionId(updateReqInternal.getCollectionId());
		LOGGER.debug("### {} {} ###", "preProcess", "Exit");
    }

	/**
	 * The locale must be non-null and non-blank before its format goes to
	 * CatalogUtil.validateLocale. The attribute id must be non-null and non-empty but is not
	 * trimmed, so " " passes this test.
	 */
	private static void doValidate(SkuPropertyRequest skuPropertyUpdateRequest) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Entered");
		if (skuPropertyUpdateRequest.getLocale() == null
				|| skuPropertyUpdateRequest.getLocale().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(SkuPropertyResponseCode.ERROR_SKU_LOCALE_REQUIRED.getCode());
		}
		CatalogUtil.validateLocale(skuPropertyUpdateRequest.getLocale());
		if (skuPropertyUpdateRequest.getAttributeId() == null
				|| skuPropertyUpdateRequest.getAttributeId().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_ID_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exit");
	}

	/**
	 * Performs no check. It copies the value through toString, so an Integer 5 becomes "5". A null
	 * value leaves the request value unset.
	 */
	private static void validatePropertyValue(SkuPropertyRequest request, SkuProperty property) {
		LOGGER.debug("### {} {} ###", "validatePropertyValue", "Entered");
		Object value = property.getValue();
		if(value != null) {
			request.setValue(value.toString());
		}
		LOGGER.debug("### {} {} ###", "validatePropertyValue", "Exit");
	}

}
