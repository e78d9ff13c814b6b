package com.renvazo.catalog.model;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Spring binds keys under renvazo.catalog.event through the Lombok setters, e.g. publish-topic-name;
 * missing keys stay null.
 */
@Data
@Component
@ConfigurationProperties(prefix = "renvazo.catalog.event")
public class CatalogEventProperties {

  private String publishTopicName;
  private String publishQueueName;
  private String listenQueueName;
}
