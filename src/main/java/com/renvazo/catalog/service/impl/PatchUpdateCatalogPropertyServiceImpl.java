/*
 * Spring service that patches a catalog's properties. process converts each property request to a
 * domain object with its locale copied explicitly, then sends the entity forms in one patchUpdate
 * on a CatalogDO that carries only the collection id, the catalog id, the fromPropertyService flag
 * and the properties. The response lists the properties of the catalog returned by that call, each
 * passed through a domain object and converted to an exchange property. getValidator returns the
 * injected property-patch validator in a new one-element list.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.CatalogDO;
import com.renvazo.catalog.model.domain.CatalogPropertyDO;
import com.renvazo.catalog.model.entity.CatalogProperty;
import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequest;
import com.renvazo.catalog.model.exchange.request.CatalogPropertyRequestInternal;
import com.renvazo.catalog.model.exchange.response.CatalogPropertiesAPIResponse;
import com.renvazo.catalog.process.CatalogProcess;
import com.renvazo.catalog.service.PatchUpdateCatalogPropertyService;
import com.renvazo.catalog.validator.service.PatchUpdateCatalogPropertyValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateCatalogPropertyServiceImpl implements PatchUpdateCatalogPropertyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateCatalogPropertyServiceImpl.class);

	@Autowired
	private CatalogProcess catalogProcess;

	@Autowired
	private PatchUpdateCatalogPropertyValidator validator;

	@Override
	public CatalogPropertiesAPIResponse process(CatalogPropertyRequestInternal request) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		List<CatalogPropertyRequest> patchRequests = request.getCatalogPropertyRequests();
		List<CatalogPropertyDO> catPropsDO = new ArrayList<>();
		List<CatalogProperty> properties = new ArrayList<>();

		// If the request list is empty, patchUpdate still runs with an empty property list,
		// because this method does not index into the list.
		for (CatalogPropertyRequest req : patchRequests) {
			// The locale is copied from the request onto the converted object explicitly, and its
			// entity form goes into the list sent to patchUpdate.
			CatalogPropertyDO propertyDO = req.toDomainObject().setLocale(req.getLocale());
			catPropsDO.add(propertyDO);
			properties.add(propertyDO.toEntity());
		}

		// The collection id and catalog id come straight from the request, not from the converted
		// properties.
		long collectionId = request.getCollectionId();
		String catalogId = request.getCatalogId();
		// Only the identifying fields, the fromPropertyService flag and the property list are set
		// on the catalog sent to patchUpdate.
		CatalogDO catalogDO = catalogProcess.patchUpdate(new CatalogDO().setFromPropertyService(true)
				.setCollectionId(collectionId).setIdentifier(catalogId).setProperties(properties));

		List<CatalogPropertyDO> catalogPropDOs = new ArrayList<>();
		List<CatalogProperty> catalogProps = catalogDO.getProperties();
		// The response is rebuilt from the catalog that patchUpdate returns; only the locale, name
		// and value of each returned property are copied.
		for (CatalogProperty property : catalogProps)
			catalogPropDOs.add(new CatalogPropertyDO().setLocale(property.getLocale()).setName(property.getName())
					.setValue(property.getValue()));

		// The fully qualified name is needed because the entity CatalogProperty is imported under
		// the same simple name.
		List<com.renvazo.catalog.model.exchange.CatalogProperty> catalogExProperties = new ArrayList<>();
		for (CatalogPropertyDO domain : catalogPropDOs) {
			catalogExProperties.add(new com.renvazo.catalog.model.exchange.CatalogProperty().fromDomainObject(domain));
		}

		CatalogPropertiesAPIResponse catalogPropertiesAPIResponse = new CatalogPropertiesAPIResponse();
		catalogPropertiesAPIResponse.setCatalogProperties(catalogExProperties);

		LOGGER.debug("### {} {} ###", "process", "Exit");
		return catalogPropertiesAPIResponse;
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
