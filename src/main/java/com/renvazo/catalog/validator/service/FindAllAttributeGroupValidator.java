/*
 * Validates a paged attribute group listing request. The page and size go through
 * CatalogUtil.isValidPageAndSize, and a false result throws the attribute-group page-size code.
 * The collection id must then be positive, or the collection-id-required code is thrown.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.AttributeGroupResponseCode;
import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.request.AttributeGroupRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FindAllAttributeGroupValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAttributeGroupValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		AttributeGroupRequestInternal attributeGroupRequestInternal = (AttributeGroupRequestInternal) model;
		// Paging is checked before the collection id, so a request that is bad in both reports the
		// page-size code.
		if (!CatalogUtil.isValidPageAndSize(attributeGroupRequestInternal.getPage(),
				attributeGroupRequestInternal.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(AttributeGroupResponseCode.ERROR_ATTRIBUTEGROUP_INVALID_PAGE_SIZE.getCode());
		}
		// Zero or negative counts as missing, matching the rule used for attribute group deletes.
		if (attributeGroupRequestInternal.getCollectionId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
