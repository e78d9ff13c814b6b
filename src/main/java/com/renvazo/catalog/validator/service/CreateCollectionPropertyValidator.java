/*
 * Checks the name and value of each property in a collection creation request. Properties come
 * only from a CollectionRequestInternal with a non-empty list; otherwise the loop has nothing to
 * visit and the method returns. Each entry must have a non-null, non-empty name, or
 * ValidateException is thrown. Entries whose value is null or empty are then skipped, and the rest
 * go to CatalogUtil.propertyValidate as a name and value pair.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CollectionPropertiesResponseCode;
import com.renvazo.catalog.model.exchange.CollectionProperty;
import com.renvazo.catalog.model.exchange.request.CollectionRequestInternal;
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
public class CreateCollectionPropertyValidator implements ValidatorComponent {

    private final static String CONST_METHOD_PRE_PROCESS = "preProcess";
    private static final Logger LOGGER = LoggerFactory
            .getLogger(CreateCollectionPropertyValidator.class);
    @Override
    public void preProcess(InputModel model) {
        LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Entered");
        List<CollectionProperty> collectionPropCreateRequests = new ArrayList<>();
        if (model instanceof CollectionRequestInternal) {
            CollectionRequestInternal collectionRequestInternal = (CollectionRequestInternal) model;
            List<CollectionProperty> props = collectionRequestInternal.getCollectionRequest().getProperties();
            if (props != null && !props.isEmpty()) {
                collectionPropCreateRequests = props;
            }
        }
        // name and value live outside the loop and are reassigned per entry; the skips below
        // ensure propertyValidate runs only after both were set from the current entry.
        String name = null;
        String value = null;
        for (CollectionProperty collectionPropertyCreateRequest : collectionPropCreateRequests) {

            if (collectionPropertyCreateRequest.getName() != null) {
                // Emptiness here is tested without trimming, so a name made of spaces passes this
                // check.
                if (!collectionPropertyCreateRequest.getName().isEmpty()) {
                    name = collectionPropertyCreateRequest.getName();
                }
                else{
                    LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
                    throw new ValidateException(CollectionPropertiesResponseCode.ERROR_COLLECTION_PROPERTY_NAME_REQUIRED.getCode());
                }
            }
            else{
                LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(CollectionPropertiesResponseCode.ERROR_COLLECTION_PROPERTY_NAME_REQUIRED.getCode());
            }
            if (collectionPropertyCreateRequest.getName() != null && !collectionPropertyCreateRequest.getName().isEmpty()) {

                if (collectionPropertyCreateRequest.getValue() != null) {
                    if (!collectionPropertyCreateRequest.getValue().isEmpty()) {
                        value = collectionPropertyCreateRequest.getValue();
                    }

                }
                if (collectionPropertyCreateRequest.getName() == null || collectionPropertyCreateRequest.getName().isEmpty()) {
                    continue;
                }
                // A missing or empty value is allowed: the entry is skipped rather than rejected,
                // so no value check applies to it.
                if (collectionPropertyCreateRequest.getValue() == null || collectionPropertyCreateRequest.getValue().isEmpty()) {
                    continue;
                }
                CatalogUtil.propertyValidate(name, value);
            }
        }
        LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exit");
    }
}
