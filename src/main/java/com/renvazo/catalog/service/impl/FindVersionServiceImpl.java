/*
 * Spring service that fetches one version and attaches a time zone to the response. process looks
 * the version up through the version process, asks the common process for a zone id tied to the
 * request's collection, and passes both the version and the zone to the exchange mapper.
 * getValidator returns the injected find-version validator as a one-element list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.VersionDO;
import com.renvazo.catalog.model.exchange.Version;
import com.renvazo.catalog.model.exchange.request.VersionRequestInternal;
import com.renvazo.catalog.process.CommonProcess;
import com.renvazo.catalog.process.VersionProcess;
import com.renvazo.catalog.service.FindVersionService;
import com.renvazo.catalog.validator.service.FindVersionValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindVersionServiceImpl implements FindVersionService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindVersionServiceImpl.class);

	@Autowired
	private VersionProcess versionProcess;

	@Autowired
	private CommonProcess commonProcess;

	@Autowired
	private FindVersionValidator validator;

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");

		List<ValidatorComponent> versionValidatorList = new ArrayList<>();
		versionValidatorList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return versionValidatorList;
	}

	@Override
	public Version process(VersionRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");

		// The converted request serves only as the lookup key; the variable is then reassigned to
		// the stored version that findById returns.
		VersionDO versionDO = request.toDomainObject();

		versionDO = versionProcess.findById(versionDO);
		// The zone comes from the request's collection id, not from the fetched version, and the
		// mapper takes it as a second argument alongside the version.
		String zoneId = commonProcess.getTimeZoneWithoutBusinessId(request.getCollectionId());
		Version versionResponse = new Version().fromDomainObject(versionDO, zoneId);

		LOGGER.debug("### {} {} ###", "process", "Exit");

		return versionResponse;
	}
}
