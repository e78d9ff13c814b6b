/*
 * Rejects a product-type attribute value unless it is one of four fixed lowercase names, and only
 * when the validated item is a product. preProcess casts the input to AttributeValidationModel
 * before any check, so any other InputModel fails with a ClassCastException. Items of other types,
 * or with no item type, pass unchanged.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *
 * {@code ProductTypeValidator} allows to validate the product type (collection, bundle, fixedpricebundle, kit)
 *
 */
@Component
public class ProductTypeValidator implements ValidatorComponent {
    private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
    private static final Logger LOGGER = LoggerFactory.getLogger(ProductTypeValidator.class);

    @Override
    public void preProcess(InputModel model) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
        AttributeValidationModel validationModel = (AttributeValidationModel) model;
        // The allowed names are rebuilt on every call. Matching is exact and case-sensitive, so
        // "Kit" or " kit" is rejected.
        List<String> productTypeList = new ArrayList<>();
        productTypeList.add("collection");
        productTypeList.add("bundle");
        productTypeList.add("fixedpricebundle");
        productTypeList.add("kit");

        if (validationModel.getItemType() != null && validationModel.getItemType() == ItemType.PRODUCT) {
            String value = validationModel.getValue();
            // A null value is not in the list, so it also fails here.
            if (!productTypeList.contains(value)) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(CatalogResponseCode.ERROR_PRODUCT_TYPE_NOT_NOT_FOUND.getCode());
            }
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }
}
