/*
 * MongoDB document in the modelValueUsage collection. For one model value, keyed by
 * ModelValueUsageId, it records the ids of the parent model values, products and SKUs that use it.
 * Sets hold the ids, so each id appears at most once per record. The setters and the constructor
 * keep the caller's sets by reference.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;

import java.util.Set;

import javax.persistence.EmbeddedId;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "modelValueUsage")
@Document(collection="modelValueUsage")
public class ModelValueUsage extends CatalogAuditEntry{

	private static final long serialVersionUID = 8349942925345002559L;

	@Id
	@EmbeddedId
	private ModelValueUsageId id;

	/**
	 * Keys on this class are camelCase, such as parentModelValueIds, while the fields of the id
	 * class use snake_case keys.
	 */
	@Field("parentModelValueIds")
	private Set<String> parentModelValueIds;

	@Field("productIds")
	private Set<String> productIds;

	@Field("skuIds")
	private Set<String> skuIds;

	public ModelValueUsageId getId() {
		return id;
	}

	public Set<String> getParentModelValueIds() {
		return parentModelValueIds;
	}

	public Set<String> getProductIds() {
		return productIds;
	}

	public Set<String> getSkuIds() {
		return skuIds;
	}

	public ModelValueUsage setId(ModelValueUsageId id) {
		this.id = id;
		return this;
	}

	public ModelValueUsage setParentModelValueIds(Set<String> parentModelValueIds) {
		this.parentModelValueIds = parentModelValueIds;
		return this;
	}

	public ModelValueUsage setProductIds(Set<String> productIds) {
		this.productIds = productIds;
		return this;
	}

	public ModelValueUsage setSkuIds(Set<String> skuIds) {
		this.skuIds = skuIds;
		return this;
	}

	/**
	 * A null set is accepted and stored as null, so each getter can return null instead of an
	 * empty set.
	 */
	public ModelValueUsage(ModelValueUsageId id, Set<String> parentModelValueIds, Set<String> productIds,
			Set<String> skuIds) {
		super();
		this.id = id;
		this.parentModelValueIds = parentModelValueIds;
		this.productIds = productIds;
		this.skuIds = skuIds;
	}

	public ModelValueUsage() {
	}
	
	



}
