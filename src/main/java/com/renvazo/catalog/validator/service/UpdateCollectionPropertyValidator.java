/*
 * Validates a collection property update by checking the request-wide locale through CatalogUtil,
 * each property's name, and the business id. Properties are checked in list order and the first
 * failure throws, so a bad business id is reported only when every property passes.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionPropertiesResponseCode;
import com.renvazo.catalog.constant.CollectionResponseCode;
import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.catalog.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UpdateCollectionPropertyValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCollectionPropertyValidator.class) ;

	@Override
	public void preProcess(InputModel model) {

		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS,"Entered");

		CollectionPropertyRequestInternal collectionPropertyRequestInternal = (CollectionPropertyRequestInternal) model;

		// The locale is checked once for the whole request rather than per property.
		com.renvazo.catalog.util.CatalogUtil.validateLocale(collectionPropertyRequestInternal.getLocale());

		for (CollectionProperty collectionPropertyCreateRequest : collectionPropertyRequestInternal
				.getCollectionProperties()) {
			// The name is not trimmed here, so a name made only of spaces passes this check.
			if (collectionPropertyCreateRequest.getName() == null
					|| collectionPropertyCreateRequest.getName().isEmpty()) {

				LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(
						CollectionPropertiesResponseCode.ERROR_COLLECTION_PROPERTY_NAME_REQUIRED.getCode());
			}
			else if ((collectionPropertyCreateRequest.getName() != null
					&& !collectionPropertyCreateRequest.getName().isEmpty())
					
					&& (collectionPropertyCreateRequest.getValue() != null
							&& !collectionPropertyCreateRequest.getValue().isEmpty())) {
				// The branch above has already ensured a non-empty name, so this runs exactly when
				// the value is non-null and non-empty; a property with no value is accepted
				// without the pair check.
				com.renvazo.catalog.util.CatalogUtil.propertyValidate(collectionPropertyCreateRequest.getName(),
						collectionPropertyCreateRequest.getValue());
			}
		}
		// Zero is rejected along with negatives.
		if (collectionPropertyRequestInternal.getBusinessId() <= 0) {

			LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID.getCode());
		}

		LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exit");

	}

}
