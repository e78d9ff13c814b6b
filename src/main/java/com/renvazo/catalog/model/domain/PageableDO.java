/*
 * Wraps one page of results together with PageableInfo metadata. responseData is transient, so
 * Java serialization drops it, and a deserialized copy reports isEmpty true. isEmpty treats a null
 * list the same as an empty one.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.exchange.response.PageableInfo;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
public class PageableDO<T> implements Serializable {

	private static final Logger	LOGGER			= LoggerFactory.getLogger(PageableDO.class);
	
	private static final long	serialVersionUID	= -4171794710531693613L;

	@Getter
	@Setter
	private transient List<T>	responseData;

	@Getter
	@Setter
	private PageableInfo		pageableInfo;

	public boolean isEmpty() {
		LOGGER.debug("### {} {} ###", "isEmpty", "Entered");
		LOGGER.debug("### {} {} ###", "isEmpty", "Exit");
		return this.responseData == null || this.responseData.isEmpty();
	}

}
