/*
 * Holds one attribute value, with its attribute id and locale, and copies those three fields to
 * and from ModelValueAttributeEntity. fromEntity returns a new instance and leaves the one it is
 * called on unchanged. ModelValueDO calls it once for each entity attribute while grouping them by
 * id.
 */
package com.renvazo.catalog.model.domain;

import com.renvazo.catalog.model.entity.ModelValueAttributeEntity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(chain = true)
public class ModelValueAttributeDO implements Serializable{
	
	private static final long serialVersionUID = 8349942900846002559L;
	
	@Getter
	@Setter
	private String attributeId;
	@Getter
	@Setter
	private String value;
	@Getter
	@Setter
	private String locale;
	
	public ModelValueAttributeEntity toEntity() {
		return new ModelValueAttributeEntity()
				.setLocale(this.locale)
				.setValue(this.value)
				.setAttributeId(this.attributeId);
	}
	
	
	public ModelValueAttributeDO fromEntity(ModelValueAttributeEntity modelValueAttributeEntity) {
		return new ModelValueAttributeDO()
				.setLocale(modelValueAttributeEntity.getLocale())
				.setValue(modelValueAttributeEntity.getValue())
				.setAttributeId(modelValueAttributeEntity.getAttributeId());
	}
	
	

}
