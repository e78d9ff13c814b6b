/*
 * Records who created and last updated a record and when, as user ids and local timestamps;
 * chained setters return this, so values can follow either constructor.
 */
package com.renvazo.catalog.model.domain;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class DomainAuditEntry {
	@Getter
	@Setter
	protected long			createdBy;

	@Getter
	@Setter
	protected long			updatedBy;

	@Getter
	@Setter
	protected LocalDateTime	createdOn;

	@Getter
	@Setter
	protected LocalDateTime	updatedOn;

}
