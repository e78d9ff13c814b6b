/*
 * Answers a product search with a paged ProductsAPIResponse. The request becomes a ProductDO that
 * ProductProcess.findAll uses to return a page. Each ProductDO is mapped to a Product, and the
 * page's paging info is copied onto the response. getValidator, declared before process here,
 * supplies the injected FindAllProductValidator to the caller.
 */
package com.renvazo.catalog.service.impl;

import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.domain.ProductDO;
import com.renvazo.catalog.model.exchange.Product;
import com.renvazo.catalog.model.exchange.request.ProductRequestInternal;
import com.renvazo.catalog.model.exchange.response.ProductsAPIResponse;
import com.renvazo.catalog.process.ProductProcess;
import com.renvazo.catalog.service.FindAllProductService;
import com.renvazo.catalog.validator.service.FindAllProductValidator;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllProductServiceImpl implements FindAllProductService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllProductServiceImpl.class);

	@Autowired
	private ProductProcess productProcess;

	@Autowired
	private FindAllProductValidator validator;

	/**
	 * Returns a new list containing only the injected validator every time.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public ProductsAPIResponse process(ProductRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		ProductDO productDO = request.toDomainObject();
		PageableDO<ProductDO> productsDO = productProcess.findAll(productDO);

		// Null unless the page has rows. A null or empty page gives a null products list and no
		// paging info.
		ArrayList<Product> productResponseList = null;
		ProductsAPIResponse productsAPIResponse = new ProductsAPIResponse();
		if (productsDO != null && !productsDO.isEmpty()) {
			productResponseList = new ArrayList<>();
			// Maps rows in page order, one Product per ProductDO. Six rows become six entries.
			for (ProductDO productDOtemp : productsDO.getResponseData()) {
				Product productResponse = new Product().fromDomainObject(productDOtemp);
				productResponseList.add(productResponse);
			}
			// Paging info is set only alongside a non-empty list.
			productsAPIResponse.setPageableInfo(productsDO.getPageableInfo());
		}
		productsAPIResponse.setProducts(productResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return productsAPIResponse;
	}
}
