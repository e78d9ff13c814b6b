/*
 * Turns exceptions that escape controllers into a CatalogServiceErrorResponse whose HTTP status is
 * the status stored in the body. Application exceptions get a message looked up under their own
 * error code. Request-body validation failures and unreadable bodies share one fixed code built
 * from four ResponseCode parts, and both are answered with 400. Every path looks up message text
 * for the locale that LocaleContextHolder holds for the current request, then ends in
 * createResponse.
 */
package com.renvazo.catalog.web;

import com.renvazo.catalog.constant.ResponseCode;
import com.renvazo.catalog.model.exchange.response.CatalogServiceErrorResponse;
import com.renvazo.catalog.model.exchange.response.Reason;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.validation.ValidateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@ControllerAdvice
public class CatalogExceptionHandler extends ResponseEntityExceptionHandler {


    /**
     * getMessage is always called without a default text, so a code with no bundle entry makes
     * Spring throw NoSuchMessageException instead of building a response.
     */
    @Autowired
    private MessageSource messageSource;


    @ExceptionHandler(value = {ValidateException.class, ECommerceException.class})
    public ResponseEntity<Object> handleCatalogServiceException(ECommerceException exception, WebRequest request) {
        Object[] params = null;
        // A ValidateException always answers 409 whatever status it carries, while any other
        // ECommerceException supplies its own status code.
        int status = HttpStatus.CONFLICT.value();
        if (!(exception instanceof ValidateException)) {
            status = exception.getHttpStatusCode();
        }
        params = exception.getParameters();
        Locale locale = LocaleContextHolder.getLocale();
        // The exception's parameters fill the placeholders of the message pattern found under its
        // error code.
        String message = messageSource.getMessage(exception.getErrorCode(), params, locale);

        return createResponse(new CatalogServiceErrorResponse(exception.getErrorCode(), message).setStatus(status).setReasons(null));
    }

    @Override
    protected ResponseEntity<Object> handleMethodArgumentNotValid(MethodArgumentNotValidException exception, HttpHeaders headers, HttpStatus status, WebRequest request) {
        Locale locale = LocaleContextHolder.getLocale();
        // The four part codes are joined in this order, and the unreadable-body handler builds the
        // identical string, so both handlers share one message entry.
        String code = ResponseCode.SERVICE_CATALOG.getCode() + ResponseCode.ENTITY_COMMON.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode();
        List<Reason> reasons = new ArrayList<Reason>();
        List<ObjectError> errors = exception.getBindingResult().getAllErrors();
        if (!errors.isEmpty()) {
            // Each binding error becomes one Reason made of field name, validator code and default
            // message, in the binding result's order, so reasons here is a list rather than null
            // as in the other two handlers.
            for (ObjectError error : errors) {
                reasons.add(new Reason(((FieldError) error).getField(), ((FieldError) error).getCode(), ((FieldError) error).getDefaultMessage()));
            }
        }

        // The exception's own text is passed as the single message argument.
        return createResponse(new CatalogServiceErrorResponse(code, messageSource.getMessage(code, new String[]{exception.getMessage()}, locale)).setStatus(HttpStatus.BAD_REQUEST.value()).setReasons(reasons));
    }


    @Override
    protected ResponseEntity<Object> handleHttpMessageNotReadable(HttpMessageNotReadableException exception, HttpHeaders headers, HttpStatus status, WebRequest request) {
        Locale locale = LocaleContextHolder.getLocale();
        String code = ResponseCode.SERVICE_CATALOG.getCode() + ResponseCode.ENTITY_COMMON.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode();
        String message = messageSource.getMessage(code, new String[]{exception.getMessage()}, locale);

        return createResponse(new CatalogServiceErrorResponse(code, message).setStatus(HttpStatus.BAD_REQUEST.value()).setReasons(null));
    }

    /**
     * The HTTP status is read back from the body so the two always agree, and HttpStatus.valueOf
     * throws IllegalArgumentException for a number outside the enum.
     */
    private static ResponseEntity<Object> createResponse(CatalogServiceErrorResponse response) {
        return new ResponseEntity<>(response, HttpStatus.valueOf(response.getStatus()));
    }
}
