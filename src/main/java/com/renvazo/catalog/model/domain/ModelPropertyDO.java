/*
 * Maps a model property's name, locale and description to and from ModelProperty. toEntity reads
 * this instance, while fromEntity ignores this and returns a new object built from its argument.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.entity.ModelProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
public class ModelPropertyDO implements Serializable{
	
	private static final long serialVersionUID = 8349942900846002559L;
	
	@Getter
	@Setter
	private String name;
	@Getter
	@Setter
	private String locale;
	@Getter
	@Setter
	private String description;
	public ModelProperty toEntity() {
		return new ModelProperty()
				.setLocale(this.locale)
				.setName(this.name)
				.setDescription(this.description);
	}
	
	
	public ModelPropertyDO fromEntity(ModelProperty modelProperty) {
		return new ModelPropertyDO()
				.setLocale(modelProperty.getLocale())
				.setName(modelProperty.getName())
				.setDescription(modelProperty.getDescription());
	}
	

}
