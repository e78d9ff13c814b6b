/*
 * Lists the versions matching a request: the request becomes a domain object, the version process
 * returns a page, and each version is converted using a time zone resolved from the request's
 * collection id. Unlike the sibling list services, paging info is copied whenever a page comes
 * back, even an empty one. getValidator supplies the injected validator. CommonProcess is
 * consulted only when there is at least one version to convert.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.VersionDO;
import com.renvazo.catalog.model.exchange.Version;
import com.renvazo.catalog.model.exchange.request.VersionRequestInternal;
import com.renvazo.catalog.model.exchange.response.VersionsAPIResponse;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.catalog.process.VersionProcess;
import com.renvazo.catalog.service.FindAllVersionService;
import com.renvazo.catalog.validator.service.FindAllVersionValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieve all the versions of given collection.
 * 
 *
 */
@Service
public class FindAllVersionServiceImpl implements FindAllVersionService {
    private static final Logger LOGGER = LoggerFactory.getLogger(FindAllVersionServiceImpl.class);
    @Autowired
    private VersionProcess versionProcess;
    @Autowired
    private FindAllVersionValidator validator;
    /**
     * Resolves the time zone passed into each version's conversion.
     */
    @Autowired
    private CommonProcess commonProcess;

    /**
     * Request Validator
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }

    /**
     * Retrieves all the versions of given collection
     */
    @Override
    public VersionsAPIResponse process(final VersionRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        VersionDO versionDO = request.toDomainObject();
        PageableDO<VersionDO> versionsDO = versionProcess.findAll(versionDO);

        VersionsAPIResponse versionsAPIResponse = new VersionsAPIResponse();
        // A null page leaves both versions and paging info unset on the response.
        if (versionsDO != null) {
            // For an empty page, versions stays unset but paging info is still copied below.
            if (!versionsDO.isEmpty()) {
                ArrayList<Version> versionResponseList = new ArrayList<>();
                // The zone is looked up once per request, from the collection id of the
                // request-derived domain object rather than from each returned version, so every
                // version in the page shares one zone.
                String zoneId = commonProcess.getTimeZoneWithoutBusinessId(versionDO.getCollectionId());
                for (VersionDO versionDOtemp : versionsDO.getResponseData()) {
                    // Each version is converted with that same zone id, keeping page order.
                    Version versionResponse = new Version().fromDomainObject(versionDOtemp, zoneId);
                    versionResponseList.add(versionResponse);
                }
                versionsAPIResponse.setVersions(versionResponseList);
            }
            // Runs for empty and non-empty pages alike, so a query with no matches still reports
            // its paging info.
            versionsAPIResponse.setPageableInfo(versionsDO.getPageableInfo());
        }
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return versionsAPIResponse;
    }
}
