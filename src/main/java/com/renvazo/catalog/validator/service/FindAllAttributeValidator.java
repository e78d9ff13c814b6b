/*
 * Validates a paged attribute listing request in a fixed order: page and size, then collection id,
 * then locale. The first failure throws, so one request can report only one problem.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeResponseCode;
import com.renvazo.catalog.model.exchange.request.AttributeRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllAttributeValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAttributeValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeRequestInternal attributeRequestInternal = (AttributeRequestInternal) model;
		// A false result from CatalogUtil.isValidPageAndSize throws the attribute page-size code
		// before the collection id or locale is looked at.
		if (!CatalogUtil.isValidPageAndSize(attributeRequestInternal.getPage(), attributeRequestInternal.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeResponseCode.ERROR_ATTRIBUTE_INVALID_PAGE_SIZE.getCode());
		}
		// The collection id and locale rules live in CatalogUtil, and each helper throws on its
		// own terms.
		CatalogUtil.validateCollectionId(attributeRequestInternal.getCollectionId());
		CatalogUtil.validateLocale(attributeRequestInternal.getLocale());
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
