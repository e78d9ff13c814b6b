/*
 * Turns a deserialized event message into an InputModel request, choosing how to build it from the
 * message type string. getBuilder switches on that type. A "ProjecStateUpdatedEvent" whose payload
 * has both a body and parameters has its JSON body parsed into a ProjectRequest, which is wrapped
 * with the collection id, identifier and auth token. A "cacheClear" event is wrapped with an
 * optional cache key. A null or unknown type, a missing body or parameters, or a JSON parse
 * failure all yield null, which callers must check.
 */
package com.renvazo.catalog.message;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.model.exchange.request.CacheClearRequestInternal;
import com.renvazo.catalog.model.exchange.request.ProjectRequest;
import com.renvazo.catalog.model.exchange.request.ProjectRequestInternal;
import com.renvazo.core.event.Message;
import com.renvazo.core.validation.InputModel;

import java.io.IOException;
import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Project Service InputModel Builder
 *
 */
@Component("catalogBuilderFactory")
public class CatalogBuilderFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(CatalogMessageListener.class);

    @Autowired
    private ObjectMapper objectMapper;


    /**
     * The payload is read only after the type is known to be non-null; the result stays null
     * unless one of the two cases builds a request.
     */
    public InputModel getBuilder(Message<AsynControllerMessage> renvazoMessage) {
        InputModel toRet = null;
        if (renvazoMessage.getMessageType() != null) {
            AsynControllerMessage asynControllerMessage = renvazoMessage.getPayload();
            switch (renvazoMessage.getMessageType()) {
                case "ProjecStateUpdatedEvent":
                	// Both must be present because getProjectRequestBuilder dereferences the body
                	// and the parameter map without null checks.
                	if (asynControllerMessage.getRequestBody() != null && asynControllerMessage.getRequestParameters() != null)
                			toRet = getProjectRequestBuilder(renvazoMessage, asynControllerMessage);
                    break;

                case "cacheClear":
                    // Unlike the project case, a missing parameter map is tolerated here and
                    // simply yields a null cache key.
                    toRet = getCacheRequestBuilder(renvazoMessage, asynControllerMessage);
                    break;

                default:
                    break;
            }
        }
        return toRet;
    }
    
    private InputModel getProjectRequestBuilder(Message<AsynControllerMessage> renvazoMessage, AsynControllerMessage asynControllerMessage) {
    	
		// The id arrives as a string and is parsed with Long.parseLong below; a null or
		// non-numeric id throws NumberFormatException, which the IOException handler does not
		// catch.
		String collectionId = renvazoMessage.getCollectionId();
		ProjectRequest request;
		try {
			request = objectMapper.readValue(asynControllerMessage.getRequestBody(), ProjectRequest.class);
			// An absent key gives null through the null default; a present value that is not a
			// String fails the cast with ClassCastException.
			String identifier = (String) asynControllerMessage.getRequestParameters().getOrDefault("identifier", null);
			String catalogId = (String) asynControllerMessage.getRequestParameters().getOrDefault("catalogId", null);
			request.setCatalogId(catalogId);
			request.setCollectionId(Long.parseLong(collectionId));
			return new ProjectRequestInternal.ProjectRequestInternalBuilder(Long.parseLong(collectionId),identifier,renvazoMessage.getAuthToken(),request).build();
		} catch (IOException e) {
			// A malformed body is only logged, and execution falls through to return null.
			LOGGER.error(MessageFormat.format("Invalid ProjectRequest Model :{0} ", e));
		}

    	return null;
    }


    /**
     * cacheKey stays null when the parameter map or its "cacheKey" entry is missing, and the
     * builder receives that null.
     */
    private static InputModel getCacheRequestBuilder(Message<AsynControllerMessage> renvazoMessage, AsynControllerMessage asynControllerMessage) {
        InputModel toRet = null;
        String cacheKey = null;

        if (asynControllerMessage.getRequestParameters() != null) {
            cacheKey = (String) asynControllerMessage.getRequestParameters().getOrDefault("cacheKey", null);
        }
        toRet = new CacheClearRequestInternal.CacheClearRequestInternalBuilder(Long.parseLong(renvazoMessage.getCollectionId()),
                renvazoMessage.getAuthToken(), cacheKey).build();

        return toRet;
    }
}
