/*
 * Maps the MongoDB "sku" collection: an embedded SkuId key, status and visibility enums, a start
 * and end time, and a list of SkuProperty entries, plus audit data from CatalogAuditEntry. Setters
 * return this, so a SKU can be built in one chain such as new Sku().setId(id).setStatus(s). The
 * @Field names give the stored keys, which differ from the Java names.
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
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * Stores a SKU of a catalog with its status, visibility, active time window
 * and properties, along with the common audit data.
 */

@Document(collection = "sku")
@Config(defaultVariableName = "sku")
public class Sku extends CatalogAuditEntry {

	private static final long serialVersionUID = -4653901774927365500L;

	/**
	 * Composite key of collection id, identifier, project, catalog and version.
	 */
	@EmbeddedId
	private SkuId id;

	@Field("status")
	@Enumerated(EnumType.STRING)
	private CatalogStatus status;

	@Field("visible")
	@Enumerated(EnumType.STRING)
	private CatalogVisible visible;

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
	 * Stored under "properties"; getProperties returns this same list, not a copy.
	 */
	@Field("properties")
	private List<SkuProperty> properties;

	public SkuId getId() {
		return id;
	}

	public CatalogStatus getStatus() {
		return status;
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

	public List<SkuProperty> getProperties() {
		return properties;
	}

	/**
	 * Returns this, so it can be chained with the other setters.
	 */
	public Sku setId(SkuId id) {
		this.id = id;
		return this;
	}

	public Sku setStatus(CatalogStatus status) {
		this.status = status;
		return this;
	}

	public Sku setVisible(CatalogVisible visible) {
		this.visible = visible;
		return this;
	}

	public Sku setStartTime(LocalDateTime startTime) {
		this.startTime = startTime;
		return this;
	}

	public Sku setEndTime(LocalDateTime endTime) {
		this.endTime = endTime;
		return this;
	}

	public Sku setProperties(List<SkuProperty> properties) {
		this.properties = properties;
		return this;
	}

}
