package com.renvazo.catalog.process;

import com.renvazo.catalog.model.CatalogProperties;
import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Adds the live catalog version to SKU reads when the live-environment flag is on.
 */
@Component
public class SkuInternalProcess {
	
	@Autowired
	private VersionProcess versionProcess;
	
	@Autowired
	private CatalogProperties catalogProperties;

	private static final Logger LOGGER = LoggerFactory.getLogger(SkuInternalProcess.class);
	/**
	 * Method that will returns the versionId based on the
	 * liveEnvironment config.
	 * 
	 * @param skuCollectionId is the parameter
	 * @param skuCatalogId is the parameter
	 * @return string
	 */
	public String getVersionId(long skuCollectionId, String skuCatalogId) {

		// Outside the live environment the version id is the literal "default".
		String toRet = "default";
		boolean isLiveEnv = catalogProperties.isLiveEnvironment();
		if (isLiveEnv) {
			toRet = versionProcess.getLiveVersion(skuCollectionId, skuCatalogId);
		}
		return toRet;
	}
	
	/**
	 * Method that will include version id filter in the 
	 * filters based on the config liveEnvironment.
	 * 
	 * @param skuDo is the parameter
	 */
	public void includeVersionInFilter(SkuDO skuDo) {
		LOGGER.debug("### {} {} ###", "includeVersionInFilter","Entered");
		boolean isLiveEnvironment = catalogProperties.isLiveEnvironment();
		
		// Filters are left untouched when not live.
		if(isLiveEnvironment) {
			String version = versionProcess.getLiveVersion(skuDo.getCollectionId(), skuDo.getCatalogId());
			
			EcomFilters ecomFilters = new EcomFilters();
			
			// String.valueOf renders a null live version as "null".
			ecomFilters.setFilters(new EcomFilter[] { new EcomFilter("id.versionId", EComFilterOperation.EQUALS, String.valueOf(version)) });
			
			// Null filters become an empty string before the version filter is merged in.
			if(skuDo.getFilters() == null) {
				skuDo.setFilters("");
			}
			
			skuDo.setFilters(EcomPredicatesBuilder.ecomFiltersToString(ecomFilters, skuDo.getFilters()));
		}
		LOGGER.debug("### {} {} ###", "includeVersionInFilter","Exit");
	}

}
