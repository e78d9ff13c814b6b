/*
 * Runs a paged SKU search: the request becomes a domain object, the SKU process returns a page of
 * domain SKUs, and each SKU is mapped into an exchange SKU inside a response that also carries the
 * page's paging info. getValidator supplies the single injected search validator as a fresh list.
 * The two methods share only the injected beans.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.SkuDO;
import com.renvazo.catalog.model.exchange.Sku;
import com.renvazo.catalog.model.exchange.request.SkuRequestInternal;
import com.renvazo.catalog.model.exchange.response.SkusAPIResponse;
import com.renvazo.catalog.process.SkuProcess;
import com.renvazo.catalog.service.FindAllSkuService;
import com.renvazo.catalog.validator.service.FindAllSkuValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Retrieves list of skus based on criteria
 *
 */
@Service
public class FindAllSkuServiceImpl implements FindAllSkuService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindAllSkuServiceImpl.class);
    @Autowired
    private SkuProcess skuProcess;
    @Autowired
    private FindAllSkuValidator validator;

    /**
     * Returns a new one-element list containing the injected search validator.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }

    /**
     * Builds the response from the search result; the SKU list and paging info are filled only
     * when the page is non-null and non-empty.
     */
    @Override
    public SkusAPIResponse process(final SkuRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        SkuDO skuDO = request.toDomainObject();
        PageableDO<SkuDO> skusDO = skuProcess.findAll(skuDO);
        // Left null for a null or empty page, so callers then see null SKUs rather than an empty
        // list.
        ArrayList<Sku> skuResponseList = null;
        SkusAPIResponse skusAPIResponse = new SkusAPIResponse();
        if (skusDO != null && !skusDO.isEmpty()) {
            skuResponseList = new ArrayList<>();
            // One exchange Sku per domain SKU, in page order.
            for (SkuDO skuDOtemp : skusDO.getResponseData()) {
                Sku skuResponse = new Sku().fromDomainObject(skuDOtemp);
                skuResponseList.add(skuResponse);
            }
            // Paging info is set only inside the non-empty branch, so an empty result carries
            // none.
            skusAPIResponse.setPageableInfo(skusDO.getPageableInfo());
        }
        skusAPIResponse.setSkus(skuResponseList);
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return skusAPIResponse;
    }
}
