/*
 * Picks the service that should handle an event by its message type. A service is returned only if
 * the current authentication holds a required privilege for the message's collection under the
 * "catalog" service. A project state event needs the update or approve catalog privilege, and a
 * cache clear needs the view collection privilege. A failed check returns null and logs an error,
 * while an unknown type returns null with no log.
 */
package com.renvazo.catalog.message;

import com.renvazo.catalog.service.CacheClearService;
import com.renvazo.catalog.service.PatchUpdateProjectService;
import com.renvazo.core.EcommService;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.event.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EcommCatalogServiceFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(EcommCatalogServiceFactory.class);

    @Autowired
    private PatchUpdateProjectService patchProjectUpdateService;

    @Autowired
    private CacheClearService cacheClearService;

    @Autowired
    private AuthTokenHandler authTokenHandler;


    public EcommService getEcommCatalogService(Message<AsynControllerMessage> renvazoMessage) {
        String operationType = renvazoMessage.getMessageType();
        // Parsed before the type is examined, so a null or non-numeric id throws even for message
        // types this factory ignores.
        long collectionId = Long.parseLong(renvazoMessage.getCollectionId());
        EcommService toRet = null;
        if (operationType != null) {
            switch (operationType) {
              case "ProjecStateUpdatedEvent":
                // The || short-circuits, so the approve privilege is checked only when the update
                // privilege is missing.
                if (authorize("catalog/update/catalog",collectionId) || authorize("catalog/approve/catalog",collectionId)) {
                    toRet = patchProjectUpdateService;
                }
                break;

                case "cacheClear":
                    if (authorize("catalog/view/collection", collectionId)) {
                        toRet = cacheClearService;
                    }
                    break;
                default:
                    // This early return skips the log below, so unknown types are not reported as
                    // authentication failures; a null type, by contrast, reaches the log.
                    return toRet;
            }
        }
        if (toRet == null) {
            LOGGER.error("authentication failed");
        }
        return toRet;
    }

    private boolean authorize(String privilege, long collectionId) {
        // The service name is fixed as "catalog"; only the privilege string and collection id
        // vary.
        return (authTokenHandler.hasPrivilegeForServiceAndCollection(privilege, "catalog", collectionId));
    }


}
