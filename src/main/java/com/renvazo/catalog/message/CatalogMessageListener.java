/*
 * On startup, declares a durable topic exchange and a durable queue bound to it, then registers a
 * consumer on that queue through EventComponent with manual acknowledgement. Each delivery with a
 * body is parsed into an event message. The caller's authentication is then set from the message's
 * token and the business id looked up for its collection. Only after that are the builder factory
 * and the service factory consulted, and the service runs only when both return non-null. The bean
 * exists only when the "renvazo.event.rabbitmq.enabled" property equals "true".
 */
package com.renvazo.catalog.message;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.model.CatalogEventProperties;
import com.renvazo.core.EcommService;
import com.renvazo.core.auth.CustomSecurityConfigurer;
import com.renvazo.core.event.EventComponent;
import com.renvazo.core.event.EventListenerConfig;
import com.renvazo.core.util.AuthTokenUtil;
import com.renvazo.core.validation.InputModel;

import java.io.IOException;
import java.text.MessageFormat;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * Catalog Message Listener
 *
 */
@Component
@Configuration
@ConditionalOnProperty(prefix = "renvazo.event.rabbitmq", name = "enabled",havingValue="true")
public class CatalogMessageListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(CatalogMessageListener.class);

    @Autowired
    private CatalogEventProperties catalogEventProperties;

    @Autowired(required = false)
    private EventComponent eventComponent;

    @Autowired(required = false)
    private AmqpAdmin amqpAdmin;

    @Autowired
    private CatalogBuilderFactory catalogBuilderFactory;

    @Autowired
    private EcommCatalogServiceFactory ecommCatalogServiceFactory;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private CustomSecurityConfigurer customSecurityConfigurer;

    /**
     * Consumer settings handed to EventListenerConfig in init; how the retry count is applied is
     * up to EventComponent.
     */
    private static final int MAX_RETRY_COUNT = 5;
    private static final int PREFETCH_COUNT = 10;
    private static final int CONCURRENT_CONSUMERS = 2;

    @PostConstruct
    public void init(){
        LOGGER.debug("### {} {} ###", "init", "Entered");
        // With either name missing, no exchange, queue or consumer is created, so the application
        // runs but consumes nothing.
        if(catalogEventProperties.getPublishTopicName() == null || catalogEventProperties.getListenQueueName()== null) {
            LOGGER.error("Topic name is not found or Listen queue name is not found, so we skip the listen.");
            return;
        }
        // Arguments are name, durable true, exclusive false and autoDelete false, so the queue
        // survives broker restarts and consumer disconnects.
        Queue queue = new Queue(catalogEventProperties.getListenQueueName(), true, false, false);
        amqpAdmin.declareExchange(new TopicExchange(catalogEventProperties.getPublishTopicName(), true, false));
        amqpAdmin.declareQueue(queue);
        // Topic pattern "#" matches zero or more dot-separated words, so routing keys such as
        // "catalog.listener" or "catalog.listener.project.update" reach this queue, while
        // "catalog.project" does not.
        amqpAdmin.declareBinding(new Binding(catalogEventProperties.getListenQueueName(), Binding.DestinationType.QUEUE, catalogEventProperties.getPublishTopicName(), "catalog.listener.#", null));

        EventListenerConfig eventListenerConfig = new EventListenerConfig().setAcknowledgeMode(AcknowledgeMode.MANUAL)
                .setConcurrentConsumers(CONCURRENT_CONSUMERS)
                .setPrefetchCount(PREFETCH_COUNT)
                .setMaxRetryCount(MAX_RETRY_COUNT);
        // Deliveries with a null body are skipped without any processing.
        eventComponent.listen(queue, (message) -> {
            if (null != message.getBody()) {
                 catalogServiceProcess(message);
            }
        }, eventListenerConfig);

        LOGGER.debug("### {} {} ###", "init", "Exit");
    }

    private void catalogServiceProcess(Message message){
        try {
            // The TypeReference keeps the generic payload type, so the payload is parsed as
            // AsynControllerMessage rather than as a generic map.
            com.renvazo.core.event.Message<AsynControllerMessage> renvazoMessage = objectMapper.readValue(message.getBody(), new TypeReference<com.renvazo.core.event.Message<AsynControllerMessage>>() {});
            // A non-numeric collection id throws NumberFormatException here, outside the
            // IOException handler.
            Long businessId = customSecurityConfigurer.getBusinessId(Long.parseLong(renvazoMessage.getCollectionId()));
            AuthTokenUtil.setAuthentication(renvazoMessage.getAuthToken(), businessId);
            InputModel inputModel = catalogBuilderFactory.getBuilder(renvazoMessage);
            EcommService ecommService=ecommCatalogServiceFactory.getEcommCatalogService(renvazoMessage);
            // If either factory returns null, the message is dropped here without further action.
            if(inputModel !=null && ecommService!=null) {
                ecommService.process(inputModel);
            }
        } catch (IOException e) {
            // Parse failures are logged and swallowed, so the listener lambda returns normally.
            LOGGER.error(MessageFormat.format("Invalid ProjectRequest Model :{0} ", e));
        }

    }



}
