/*
 * Serves paged searches and single lookups of catalog revision records scoped to one collection
 * and catalog. Both public reads first resolve the collection and check the catalog through
 * CommonProcess. They then query CatalogRevisionRepository and convert each entity to a
 * CatalogRevisionDO stamped with the collection's time zone. findAll turns the request's one-based
 * page, sort and text filters into a Spring page request and a Querydsl predicate via search,
 * while findById builds the composite key from the request. An empty search result and a missing
 * key both end in CatalogRevisionNotFoundException.
 */
package com.renvazo.catalog.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.catalog.exception.CatalogRevisionNotFoundException;
import com.renvazo.catalog.model.domain.CatalogRevisionDO;
import com.renvazo.catalog.model.domain.PageableDO;
import com.renvazo.catalog.model.entity.CatalogRevision;
import com.renvazo.catalog.model.entity.CatalogRevisionId;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.model.entity.QCatalogRevision;
import com.renvazo.catalog.model.exchange.response.PageableInfo;
import com.renvazo.catalog.repository.CatalogRevisionRepository;
import com.renvazo.catalog.util.CatalogUtil;
import com.renvazo.catalog.util.PredicateUtil;
import com.renvazo.core.qdsl.sort.EcomSorts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class CatalogRevisionProcess {
	
	private static final String CONST_METHOD_FIND_BY_ID = "findById";
	private static final String CONST_METHOD_FIND_ALL = "findAll";
	private  static final Logger LOGGER = LoggerFactory.getLogger(CatalogRevisionProcess.class);
	@Autowired
	private CatalogRevisionRepository catalogRevisionRepository;

	@Autowired
	private CommonProcess commonProcess;

	/**
	 * Filter field name that clients use for a revision's item; findAll rewrites it to the itemId
	 * path inside the composite key.
	 */
	public static final String IDENTIFIER = "identifier";


	public PageableDO<CatalogRevisionDO> findAll(CatalogRevisionDO catalogRevisionDO) {
        LOGGER.debug("### {} {} ###",CONST_METHOD_FIND_ALL,"Entered"); 
		Collection collection = commonProcess.getCollection(catalogRevisionDO.getCollectionId());
		// Called only for its check of the catalog within the collection; the returned value is
		// not used.
		commonProcess.getCatalog(catalogRevisionDO.getCollectionId(),catalogRevisionDO.getCatalogId());
		  // Requests count pages from one but Spring pages from zero, so page 1 becomes 0;
		  // PageRequest.of rejects a negative page, so a requested page of 0 fails there.
		  int page = catalogRevisionDO.getPage() - 1;
	     int size = catalogRevisionDO.getSize();
	    String filters = catalogRevisionDO.getFilters();
	    EcomSorts ecomSorts = catalogRevisionDO.getSort();
	  // Sort rewriting only runs when at least one sort entry was given, and it is passed the
	  // composite key name so the identifier field can be mapped onto it.
	  if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
		  ecomSorts = CatalogUtil.processSortForIdentifier(ecomSorts, "catalogRevisionId");
	    }
	  Sort sort = PredicateUtil.getSort(CatalogRevision.class, ecomSorts);
		QCatalogRevision root = QCatalogRevision.catalogrevisionhistory;
		 // Scope that every search keeps: the collection id comes from the resolved collection
		 // rather than the raw request value, and the catalog id comes from the request.
		 BooleanExpression compositePredicate = root.catalogRevisionId.collectionId.eq(collection.getId()).and(root.catalogRevisionId.catalogId.eq(catalogRevisionDO.getCatalogId()));
		   if (filters != null) {
			   // Field names are rewritten, so "identifier eq x" becomes
			   // "catalogRevisionId.itemId eq x" and "itemType eq SKU" becomes
			   // "catalogRevisionId.itemType eq SKU", the key paths of the item.
			   filters = CatalogUtil.renameFilterField(filters, IDENTIFIER, "catalogRevisionId.itemId");
			   filters = CatalogUtil.renameFilterField(filters, "itemType", "catalogRevisionId.itemType");
		   }
		Page<CatalogRevision> catalogRevisionable = search(filters , sort, page, size ,compositePredicate);
		ArrayList<CatalogRevision> catalogRevisionsEntity = getListFromIterator(catalogRevisionable.iterator());
		// An empty page, including a page number past the last one, is reported as not found
		// rather than returned as an empty list.
		if (catalogRevisionsEntity.isEmpty()) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL,"Exception"); 
			throw new CatalogRevisionNotFoundException("");
		}
		String timeZone = commonProcess.getTimeZone(collection);
		ArrayList<CatalogRevisionDO> catalogRevisionsDO = new ArrayList<>();
		CatalogRevisionDO catalogRevisionDOtemp;
		for (CatalogRevision catalogRevision : catalogRevisionsEntity) {
			catalogRevisionDOtemp = new CatalogRevisionDO();
			catalogRevisionsDO.add(catalogRevisionDOtemp.fromEntity(catalogRevision).setTimeZone(timeZone));
		}
		// Paging info echoes what Spring actually used, converted back to one-based; for example,
		// page 3 of size 10 with 25 matches gives page 3, size 10, count 5 (elements on this page)
		// and totalCount 25.
		page = catalogRevisionable.getNumber() + 1;
        size = catalogRevisionable.getSize();
        int count = catalogRevisionable.getNumberOfElements();
        long totalCount = catalogRevisionable.getTotalElements();
        PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL,"Exit"); 
        return new PageableDO<CatalogRevisionDO>(catalogRevisionsDO, pageableInfo);
	}



	public CatalogRevisionDO findById(CatalogRevisionDO catalogRevisionDO) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID,"Entered"); 

		Collection collection=commonProcess.getCollection(catalogRevisionDO.getCollectionId());
		// The key uses the resolved collection's id, so both the catalog check and the lookup
		// below run with the stored id.
		catalogRevisionDO.setCollectionId(collection.getId());
		commonProcess.getCatalog(catalogRevisionDO.getCollectionId(),catalogRevisionDO.getCatalogId());
		String itemId = catalogRevisionDO.getItemId();
		// The composite key is collection id, catalog id, item id and item type, so both item id
		// and item type must match.
		Optional<CatalogRevision> catalogRevision = catalogRevisionRepository.findById(getCatalogRevisionId(catalogRevisionDO));
		if (!catalogRevision.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID,"Exception"); 
			// String.valueOf turns a null item id into the text "null" in the exception.
			throw new CatalogRevisionNotFoundException(String.valueOf(itemId));
		}
		String timeZone = commonProcess.getTimeZone(collection);
		catalogRevisionDO = new CatalogRevisionDO().fromEntity(catalogRevision.get()).setTimeZone(timeZone);
        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID,"Exit"); 
		return catalogRevisionDO;
	}
	
	
	/**
	 * Drains the page's iterator into a new list so that emptiness can be tested and the entries
	 * looped over.
	 */
	private static ArrayList<CatalogRevision> getListFromIterator(Iterator<CatalogRevision> catalogRevisionable) {
        LOGGER.debug("### {} {} ###", "getListFromIterator","Entered"); 
		ArrayList<CatalogRevision> catalogRevisions = new ArrayList<>();
		catalogRevisionable.forEachRemaining(catalogRevisions::add);
		 LOGGER.debug("### {} {} ###", "getListFromIterator","Exit"); 
		return catalogRevisions;
	}
	
	public Page<CatalogRevision> search(String filters, Sort sort, int page, int size,BooleanExpression compositePredicate) {
        LOGGER.debug("### {} {} ###", "search","Entered"); 
		Pageable pageable = null;
		// A null sort gives an unsorted page request.
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}
		// allOf joins the scope and the filter predicate with AND and skips null members, so the
		// scope still applies alone if the filter predicate is null.
		Predicate predicate = ExpressionUtils.allOf(Arrays.asList(compositePredicate,
				PredicateUtil.getPredicate(CatalogRevision.class, filters)));
		
		
		LOGGER.debug("### {} {} ###", "search","Exit"); 
		return catalogRevisionRepository.findAll(predicate, pageable);
	}

	
	private static CatalogRevisionId getCatalogRevisionId(CatalogRevisionDO catalogRevisionDO) {
        LOGGER.debug("### {} {} ###", "getCatalogRevisionId","Entered");
		LOGGER.debug("### {} {} ###", "getCatalogRevisionId","Exit");
		return new CatalogRevisionId(catalogRevisionDO.getCollectionId(), catalogRevisionDO.getCatalogId(), catalogRevisionDO.getItemId(), catalogRevisionDO.getItemType());
	}

	
	
}
