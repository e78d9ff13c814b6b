/*
 * MongoDB document in the modelValue collection that holds the values of one model. It has a
 * composite ModelValueId, a status, links to a product, a SKU and a template mapping, the mapping
 * and model types, and a list of attribute id, value and locale entries. An instance can be built
 * with the all-arguments constructor, or with the no-argument constructor followed by chained
 * setters that each return this. Audit fields come from CatalogAuditEntry.
 */
package com.renvazo.catalog.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.MultilevelType;
import com.renvazo.catalog.model.TemplateMappingType;

import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "modelValue")
@Document(collection="modelValue")
public class ModelValue extends CatalogAuditEntry {

	private static final long serialVersionUID = 8349942900846002559L;

	/**
	 * Annotation order differs from Model but does not matter in Java; the embedded key is stored
	 * as the document's _id.
	 */
	@Id
	@EmbeddedId
	private ModelValueId modelValueId;

	@Field("status")
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;

	/**
	 * productId and skuId are plain strings, with no check here that they match an existing
	 * Product or SKU id.
	 */
	@Field("product_id")
	private String productId;

	@Field("sku_id")
	private String skuId;

	/**
	 * mapping_id and mapping_type are set independently, so nothing here requires them to be
	 * present together.
	 */
	@Field("mapping_id")
	private String mappingId;

	@Field("mapping_type")
	@Enumerated(EnumType.STRING)
	private TemplateMappingType mappingType;

	@Field("model_type")
	@Enumerated(EnumType.STRING)
	private MultilevelType modelType;

	/**
	 * A List, so two entries with the same attributeId and locale are both kept, not merged.
	 */
	@Field("attributes")
	private List<ModelValueAttributeEntity> attributes;

	public ModelValueId getModelValueId() {
		return modelValueId;
	}

	public CatalogStatus getStatus() {
		return status;
	}

	public String getProductId() {
		return productId;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getMappingId() {
		return mappingId;
	}

	public TemplateMappingType getMappingType() {
		return mappingType;
	}

	public MultilevelType getModelType() {
		return modelType;
	}

	public List<ModelValueAttributeEntity> getAttributes() {
		return attributes;
	}

	public ModelValue setModelValueId(ModelValueId modelValueId) {
		this.modelValueId = modelValueId;
		return this;
	}

	public ModelValue setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	public ModelValue setProductId(String productId) {
		this.productId = productId;
		return this;
	}

	public ModelValue setSkuId(String skuId) {
		this.skuId = skuId;
		return this;
	}

	public ModelValue setMappingId(String mappingId) {
		this.mappingId = mappingId;
		return this;
	}

	public ModelValue setMappingType(TemplateMappingType mappingType) {
		this.mappingType = mappingType;
		return this;
	}

	public ModelValue setModelType(MultilevelType modelType) {
		this.modelType = modelType;
		return this;
	}

	public ModelValue setAttributes(List<ModelValueAttributeEntity> attributes) {
		this.attributes = attributes;
		return this;
	}

	/**
	 * Assigns every argument directly with no checks; a null argument leaves that field null.
	 */
	public ModelValue(ModelValueId modelValueId, CatalogStatus status, String productId, String skuId, String mappingId,
			TemplateMappingType mappingType, MultilevelType modelType, List<ModelValueAttributeEntity> attributes) {
		super();
		this.modelValueId = modelValueId;
		this.status = status;
		this.productId = productId;
		this.skuId = skuId;
		this.mappingId = mappingId;
		this.mappingType = mappingType;
		this.modelType = modelType;
		this.attributes = attributes;
	}

	/**
	 * Leaves every field null until the chained setters are called.
	 */
	public ModelValue() {
	}

	
}
