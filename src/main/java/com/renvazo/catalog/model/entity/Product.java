/*
 * MongoDB document in the product collection, keyed by a composite ProductId. It holds a status, a
 * visibility value, an ordered set of SKU ids, start and end times, semantic tags and a list of
 * ProductProperty values. Spring binds the start and end times as ISO date-time strings, and
 * Jackson's JSR-310 LocalDateTime serializer and deserializer handle them in JSON. Setters return
 * this for chaining, and audit data comes from CatalogAuditEntry.
 */
package com.renvazo.catalog.model.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.querydsl.core.annotations.Config;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.CatalogVisible;

import java.time.LocalDateTime;
import java.util.LinkedHashSet;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;
import org.springframework.format.annotation.DateTimeFormat;

@Document(collection = "product")
@Config(defaultVariableName = "product")

public class Product extends CatalogAuditEntry {

	private static final long serialVersionUID = 3650207976850160898L;

	@EmbeddedId
	@Id
	private ProductId productId;

	@Field("status")
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;

	/**
	 * Declared as LinkedHashSet rather than Set, so SKU ids keep insertion order and hold no
	 * duplicates. Adding an id that is already present leaves it in its first position.
	 */
	@Field("sku_ids")
	private LinkedHashSet<String> skuIds;

	@Field("visible")
	@Enumerated(EnumType.STRING)
	private CatalogVisible visible;

	/**
	 * LocalDateTime carries no time zone, so the stored value is a local wall-clock time. Neither
	 * time is checked against the other here, and either can be null.
	 */
	@Field("start_time")
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime startTime;

	@Field("end_time")
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime endTime;

	/**
	 * A List, so unlike skuIds the same semantic string can appear more than once.
	 */
	@Field("semantics")
	private List<String> semantics;
	
	/**
	 * Embedded here as subdocuments, even though ProductProperty is also annotated as its own
	 * product_property document.
	 */
	@Field("properties")
	private List<ProductProperty> properties;

	public ProductId getProductId() {
		return productId;
	}

	public CatalogStatus getStatus() {
		return status;
	}

	public LinkedHashSet<String> getSkuIds() {
		return skuIds;
	}

	public CatalogVisible getVisible() {
		return visible;
	}

	public LocalDateTime getStartTime() {
		return startTime;
	}

	public LocalDateTime getEndTime() {
		return endTime;
	}

	public List<String> getSemantics() {
		return semantics;
	}

	public List<ProductProperty> getProperties() {
		return properties;
	}

	public Product setProductId(ProductId productId) {
		this.productId = productId;
		return this;
	}

	public Product setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	/**
	 * Keeps the caller's LinkedHashSet by reference, so later additions to that set appear in this
	 * product.
	 */
	public Product setSkuIds(LinkedHashSet<String> skuIds) {
		this.skuIds = skuIds;
		return this;
	}

	public Product setVisible(CatalogVisible visible) {
		this.visible = visible;
		return this;
	}

	public Product setStartTime(LocalDateTime startTime) {
		this.startTime = startTime;
		return this;
	}

	public Product setEndTime(LocalDateTime endTime) {
		this.endTime = endTime;
		return this;
	}

	public Product setSemantics(List<String> semantics) {
		this.semantics = semantics;
		return this;
	}

	public Product setProperties(List<ProductProperty> properties) {
		this.properties = properties;
		return this;
	}


}
