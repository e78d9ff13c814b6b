/*
 * Paging summary attached to the list responses in this package, holding page, size, count and
 * totalCount. It is built either through the four-argument constructor or through setters that
 * each return this so they can be chained.
 */
package com.renvazo.catalog.model.exchange.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "PageableInfo", description = "This model contains the pageable information of a response, such as page, size, count and totalCount.")
public class PageableInfo implements Serializable {
	/**
	 * Wrapper types let any of the four values stay null when unknown, and nothing here checks
	 * them against each other.
	 */
	@ApiModelProperty(value = "${PageableInfo.page.ApiModelProperty.value}", required = false, readOnly = true)
	private Integer page;
	@ApiModelProperty(value = "${PageableInfo.size.ApiModelProperty.value}", required = false, readOnly = true)
	private Integer size;
	@ApiModelProperty(value = "${PageableInfo.count.ApiModelProperty.value}", required = false, readOnly = true)
	private Integer count;
	/**
	 * Long rather than Integer, so a total above 2,147,483,647 still fits.
	 */
	@ApiModelProperty(value = "${PageableInfo.totalCount.ApiModelProperty.value}", required = false, readOnly = true)
	private Long totalCount;

	public Integer getPage() {
		return page;
	}

	public Integer getSize() {
		return size;
	}

	public Integer getCount() {
		return count;
	}

	public Long getTotalCount() {
		return totalCount;

	}

	/**
	 * Returns this so calls chain: new
	 * PageableInfo().setPage(1).setSize(20).setCount(20).setTotalCount(135L) ends in the same
	 * state as new PageableInfo(1, 20, 20, 135L).
	 */
	public PageableInfo setPage(Integer page) {
		this.page = page;
		return this;

	}

	public PageableInfo setSize(Integer size) {
		this.size = size;
		return this;
	}

	public PageableInfo setCount(Integer count) {
		this.count = count;
		return this;
	}

	public PageableInfo setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
		return this;

	}

	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument form leaves all four fields null.
	 */
	public PageableInfo() {
	}

	public PageableInfo(Integer page, Integer size, Integer count, Long totalCount) {
		this.page = page;
		this.size = size;
		this.count = count;
		this.totalCount = totalCount;
	}
}
