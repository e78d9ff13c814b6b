/*
 * Validates a catalog creation request and fills defaults into it. preProcess checks the
 * collection id through CatalogUtil and then the identifier via validateIdentifier. It then sets a
 * missing type and status to MASTER and ACTIVE on the request object itself. Finally it requires
 * start and end times that parse as ISO date-times. Every failure throws ValidateException with a
 * CatalogResponseCode, so the first broken rule stops all later checks.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogType;
import com.renvazo.catalog.model.exchange.request.CatalogRequest;
import com.renvazo.catalog.model.exchange.request.CatalogRequestInternal;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class CreateCatalogValidator implements ValidatorComponent{

    private final static String CONST_METHOD_VALIDATE_IDENTIFIER = "validateIdentifier";
    private final static String CONST_METHOD_PRE_PROCESS = "preProcess";
    /**
     * Character class matching any character other than a hyphen, underscore, ASCII letter or
     * digit; it is handed to CatalogUtil.isValidIdentifier.
     */
    private final static String REGEX = "[^-_A-Za-z0-9]";
    private static final Logger LOGGER = LoggerFactory
            .getLogger(CreateCatalogValidator.class);

    @Override
    public void preProcess(InputModel model) {
        LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Entered");
        // The cast assumes the caller passes a CatalogRequestInternal; any other model fails with
        // ClassCastException.
        CatalogRequestInternal request = (CatalogRequestInternal)model;
        CatalogUtil.validateCollectionId(request.getCollectionId());
        CatalogRequest catalogRequest = request.getCatalogRequest();
        validateIdentifier(catalogRequest.getIdentifier());
        // Defaults are written into the shared request only after the identifier passes, so a
        // rejected request is left unchanged; later stages read these values from the same object.
        if (catalogRequest.getType() == null) {
            catalogRequest.setType(CatalogType.MASTER);
        }
        if (catalogRequest.getStatus() == null) {
            catalogRequest.setStatus(CatalogStatus.ACTIVE);
        }
        // StringUtils.isEmpty catches only null and "", so a start time made of spaces goes on to
        // parsing and is reported as invalid rather than required.
        if (!StringUtils.isEmpty(catalogRequest.getStartTime())) {
            try {
                // ISO_DATE_TIME needs both a date and a time and accepts an optional offset or
                // zone, so a date alone fails here. The parsed value is discarded; only whether
                // the parse succeeds matters.
                LocalDateTime.parse(catalogRequest.getStartTime(), DateTimeFormatter.ISO_DATE_TIME);
            } catch (DateTimeParseException e) {
                LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_STARTTIME_INVALID.getCode());
            }
            // The end time is examined only once the start time has parsed, so a bad start is
            // reported even when the end is missing.
            if (!StringUtils.isEmpty(catalogRequest.getEndTime())) {
                try {
                    LocalDateTime.parse(catalogRequest.getEndTime(), DateTimeFormatter.ISO_DATE_TIME);
                } catch (DateTimeParseException e) {
                    LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
                    throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_ENDTIME_INVALID.getCode());
                }
            } else {
                LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
                throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_ENDTIME_REQUIRED.getCode());
            }
        } else {
            LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exception");
            throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_STARTTIME_REQUIRED.getCode());
        }
        LOGGER.debug("### {} {} ###",CONST_METHOD_PRE_PROCESS, "Exit");
    }

    /**
     * Rules in order: null gives ERROR_CATALOG_ID_REQUIRED, blank after trimming gives the empty
     * code, and a trimmed length over 50 gives the length code. For 1 to 50 trimmed characters, a
     * true result from CatalogUtil.isValidIdentifier with REGEX gives the special character code.
     * An identifier of 51 trimmed characters is rejected by length without the pattern being
     * consulted.
     */
    private static void validateIdentifier(String identifier) {
        LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_IDENTIFIER, "Entered");
        if(identifier == null){
            LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
            throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_ID_REQUIRED.getCode());
        }
        if (identifier.trim().isEmpty()) {
            LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
            throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_IDENTIFIER_EMTPY.getCode());
        }
        if (identifier.trim().length() <= 50) {
            if (!CatalogUtil.isValidIdentifier(identifier, REGEX)) {
                if (identifier.trim().isEmpty()) {
                    LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
                    throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_IDENTIFIER_SPECIAL_CHARACTER_SPACE.getCode());
                }
            } else {
                LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
                throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_IDENTIFIER_SPECIAL_CHARACTER_SPACE.getCode());
            }
        } else {
            LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_IDENTIFIER, "Exception");
            throw new ValidateException(CatalogResponseCode.ERROR_CATALOG_IDENTIFIER_LENGTH.getCode());
        }
        LOGGER.debug("### {} {} ###",CONST_METHOD_VALIDATE_IDENTIFIER, "Exit");

    }
}
