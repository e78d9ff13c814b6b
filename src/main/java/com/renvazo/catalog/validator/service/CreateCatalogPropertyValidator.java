/*
 * Validates the properties attached to a catalog creation request and stops at the first rule that
 * fails. preProcess copies each CatalogProperty's name, locale and value into a new
 * CatalogPropertyRequest. It then runs the list-wide checks: the size limit through CatalogUtil,
 * duplicate name-and-locale pairs, and the collection id. Only after those does it check each
 * entry with doValidate. Only a CatalogRequestInternal input yields properties, and most failures
 * throw ValidateException with a response code; duplicates throw DuplicatePropertyFoundException
 * instead.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogPropertyResponseCode;
import com.renvazo.catalog.exception.DuplicatePropertyFoundException;
import com.renvazo.catalog.model.entity.CatalogProperty;
import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequest;
import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class CreateCatalogPropertyValidator implements ValidatorComponent {

    /**
     * Method names used only as the first placeholder in the debug trace lines, so each log entry
     * shows which step entered, failed or exited.
     */
    private final static String CONST_METHOD_VALIDATE_DUPLICATE_LOCALE       = "validateDuplicateLocale";
    private final static String CONST_METHOD_DO_VALIDATE                     =  "doValidate";
    private static final Logger LOGGER = LoggerFactory
            .getLogger(CreateCatalogPropertyValidator.class);
    @Override
    public void preProcess(InputModel model) {
        LOGGER.debug("### {} {} ###","preProcess", "Entered");
        List<CatalogPropertyRequest> catalogPropCreateRequests = new ArrayList<>();
        CatalogPropertyRequestInternal catalogPropRequestInternal = new CatalogPropertyRequestInternal();
        // Any other model type skips the copying, so the list stays empty and the collection id
        // checked later comes from a fresh CatalogPropertyRequestInternal that was never given one
        // here.
        if (model instanceof CatalogRequestInternal) {
            CatalogRequestInternal catalogRequestInternal = (CatalogRequestInternal) model;
            catalogPropRequestInternal = new CatalogPropertyRequestInternal();
            catalogPropRequestInternal.setCollectionId(catalogRequestInternal.getCollectionId());
            List<CatalogProperty> props = catalogRequestInternal.getCatalogRequest().getProperties();
            // A null or empty property list is skipped the same way, leaving nothing for the
            // per-entry loop.
            if (!CollectionUtils.isEmpty(props)) {
                for (int i = 0; i < props.size(); i++) {
                    CatalogPropertyRequest crtRequest = new CatalogPropertyRequest();
                    CatalogProperty property = props.get(i);
                    crtRequest.setName(property.getName());
                    crtRequest.setLocale(property.getLocale());
                    crtRequest.setValue(property.getValue());
                    catalogPropCreateRequests.add(crtRequest);
                }
            }
        }
        // The list-wide checks run before any per-entry check, so an oversize or duplicated list
        // is reported even when single entries are also bad; the first exception aborts everything
        // after it.
        CatalogUtil.validatePropertiesMaxSize(catalogPropCreateRequests);
        validateDuplicateLocale(catalogPropCreateRequests);
        CatalogUtil.validateCollectionId(catalogPropRequestInternal.getCollectionId());

        // Entries are checked in input order, and the first failing entry stops the loop.
        for (CatalogPropertyRequest catalogPropertyCreateRequest : catalogPropCreateRequests) {

            doValidate(catalogPropertyCreateRequest);
        }
        LOGGER.debug("### {} {} ###","preProcess", "Exit");

    }

    /**
     * Checks one entry in a fixed order. The value comes first: null, then blank after trimming,
     * then over 5000 trimmed characters. The name follows: null, then blank, then a trimmed length
     * outside 2 to 100. The locale is checked last through CatalogUtil. For example, a value of
     * only spaces gives ERROR_CATALOG_PROPERTY_VALUE_EMPTY before the name is looked at.
     */
    private static void doValidate(CatalogPropertyRequest catalogPropertyCreateRequest) {
        LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Entered");
        if (catalogPropertyCreateRequest.getValue() == null) {
            LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
            throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_VALUE_REQUIRED.getCode());
        }
        if (catalogPropertyCreateRequest.getValue().trim().isEmpty()) {
            LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
            throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_VALUE_EMPTY.getCode());
        }
        if (catalogPropertyCreateRequest.getValue().trim().length() > 5000) {
            LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
            throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_VALUE_LENGTH.getCode());
        }
        int length = 0;
        // Length is measured on the trimmed name, so surrounding spaces neither help reach 2 nor
        // count toward 100: " a " trims to "a", length 1, and fails with the name length code.
        if (catalogPropertyCreateRequest.getName() != null) {
            length = catalogPropertyCreateRequest.getName().trim().length();
            if (catalogPropertyCreateRequest.getName().trim().isEmpty()) {
                LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
                throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_NAME_EMPTY.getCode());
            }
            if (length < 2 || length > 100) {
                LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
                throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_NAME_LENGTH.getCode());
            }
        } else {
            LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exception");
            throw new ValidateException(CatalogPropertyResponseCode.ERROR_CATALOG_PROPERTY_NAME_REQUIRED.getCode());
        }

        CatalogUtil.validateLocale(catalogPropertyCreateRequest.getLocale());
        LOGGER.debug("### {} {} ###",CONST_METHOD_DO_VALIDATE, "Exit");
    }

    /**
     * Builds one key per entry by joining name and locale with a comma, then compares the set size
     * with the list size; any shortfall means two entries shared a key. For example, the pairs
     * color/en, color/en and color/fr give two keys against three entries, so
     * DuplicatePropertyFoundException is thrown. String.join writes a null element as the text
     * null, so two entries with the same name and a null locale also collide.
     */
    private static void validateDuplicateLocale(List<CatalogPropertyRequest> requests) {
        LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Entered");
        HashSet<String> set = new HashSet<>();

        for (CatalogPropertyRequest request : requests) {
            set.add(String.join(",", request.getName(), request.getLocale()));
        }

        if (requests.size() != set.size()) {
            LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exception");
            throw new DuplicatePropertyFoundException();
        }
        LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_DUPLICATE_LOCALE, "Exit");
    }
}
