package com.renvazo.catalog.model;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Lombok names the accessors isLiveEnvironment() and setLiveEnvironment(), so the key is
 * renvazo.catalog.live-environment; absent means false.
 */
@Data
@Component
@ConfigurationProperties(prefix = "renvazo.catalog")
public class CatalogProperties {

  private boolean isLiveEnvironment;

}
