/*
 * Validates product property updates that arrive either inside a product request or as a property
 * request of their own. preProcess converts both shapes into one list of ProductPropertyRequest.
 * It then applies the CatalogUtil size limit, the locale and duplicate check, the attribute-id
 * check in doValidate and the collection id check. Last, a write to the "default" project needs
 * CRUD access for the collection, as reported by CommonProcess. The first failure throws and ends
 * validation.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.constant.ProductResponseCode;
import com.renvazo.catalog.exception.DuplicatePropertyFoundException;
import com.renvazo.catalog.model.entity.ProductProperty;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequest;
import com.renvazo.catalog.model.exchange.request.ProductPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class UpdateProductPropertyValidator implements ValidatorComponent {

	private static final String CONST_METHOD_DO_VALIDATE = "doValidate";

	private static final String CONST_METHOD_VALIDATE_DUPLICATE_LOCALE = "validateDuplicateLocale";

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateProductPropertyValidator.class);

	@Autowired
	private CommonProcess commonProcess;

	@Override
	public void preProcess(InputModel model) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		List<ProductPropertyRequest> prdPropUpdateReq = new ArrayList<>();

		ProductPropertyRequestInternal prdPropReqtInternal;
		// For a product request, each ProductProperty yields a request holding its attribute id,
		// locale and stringified value. A fresh internal request carries only the collection id;
		// its project id is not set in this branch.
		if (model instanceof ProductRequestInternal) {
			final ProductRequestInternal productRequestInternal = (ProductRequestInternal) model;

			prdPropReqtInternal = new ProductPropertyRequestInternal();
			prdPropReqtInternal.setCollectionId(productRequestInternal.getCollectionId());
			final List<ProductProperty> props = productRequestInternal.getProductRequest().getProperties();

			if (props != null) {
				for (ProductProperty property : props) {
					final ProductPropertyRequest prdPropRequest = new ProductPropertyRequest();
					prdPropRequest.setAttributeId(property.getAttributeId());
					prdPropRequest.setLocale(property.getLocale());
					validatePropertyValue(prdPropRequest, property);
					prdPropUpdateReq.add(prdPropRequest);
				}
			}
		} else {
			prdPropReqtInternal = (ProductPropertyRequestInternal) model;
			prdPropUpdateReq = ((ProductPropertyRequestInternal) model).getProductPropertiesRequest();
		}
		com.renvazo.catalog.util.CatalogUtil.validatePropertiesMaxSize(prdPropUpdateReq);

		// This runs before doValidate, so a null attribute id is joined as "null" into the
		// duplicate key. Two such entries with the same locale raise the duplicate exception
		// before the attribute-id error.
		validateDuplicateLocale(prdPropUpdateReq);

		for (ProductPropertyRequest productPropertyUpdateRequest : prdPropUpdateReq) {

			doValidate(productPropertyUpdateRequest);
		}
		com.renvazo.catalog.util.CatalogUtil.validateCollectionId(prdPropReqtInternal.getCollectionId());

		// The literal-first equals keeps a null project id from throwing; only a project id of
		// exactly "default" triggers the access lookup.
		if ("default".equals(prdPropReqtInternal.getProjectId())
				&& !commonProcess.hasDefautProjectCRUDAccess(prdPropReqtInternal.getCollectionId())) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					ProductResponseCode.ERROR_PRODUCT_DEFAULT_PROJECT_NOT_ALLOW_CREATE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}

	/**
	 * Copies the value rather than checking it. A non-null value becomes its toString form, so the
	 * number 12.5 becomes "12.5", and a null value leaves the request's value unset.
	 */
	private static void validatePropertyValue(ProductPropertyRequest prdPropRequest, ProductProperty property) {

		LOGGER.debug("### {} {} ###", "validatePropertyValue", "Entered");

		final Object value = property.getValue();
		if (value != null) {
			prdPropRequest.setValue(value.toString());
		}
		LOGGER.debug("### {} {} ###", "validatePropertyValue", "Exit");
	}

	/**
	 * An attribute id that is null or empty fails; an id made only of whitespace is not caught
	 * here.
	 */
	private static void doValidate(ProductPropertyRequest productPropertyUpdateRequest) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Entered");

		if (productPropertyUpdateRequest.getAttributeId() == null
				|| productPropertyUpdateRequest.getAttributeId().isEmpty()) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_ID_REQUIRED.getCode());

		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_DO_VALIDATE, "Exit");
	}

	/**
	 * Every entry needs a locale with text, which CatalogUtil.validateLocale then checks.
	 * Attribute id and locale are joined as "id,locale" into a set, and a set smaller than the
	 * list means a repeated pair. For example, two entries ("a1", "en") give sizes 2 and 1 and
	 * raise DuplicatePropertyFoundException.
	 */
	private static void validateDuplicateLocale(List<ProductPropertyRequest> requests) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Entered");

		final HashSet<String> set = new HashSet<>();

		for (ProductPropertyRequest request : requests) {

			String locale = request.getLocale();

			if (!StringUtils.hasText(locale)) {

				LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
				throw new ValidateException(AttributeResponseCode.ERROR_LOCALE_REQUIRED.getCode());
			}
			com.renvazo.catalog.util.CatalogUtil.validateLocale(locale);
			set.add(String.join(",", request.getAttributeId(), locale));
		}
		if (requests.size() != set.size()) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
			throw new DuplicatePropertyFoundException();
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exit");
	}

}
