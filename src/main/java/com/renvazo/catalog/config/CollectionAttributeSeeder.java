package com.renvazo.catalog.config;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.catalog.model.entity.CollectionPropertyAttribute;
import com.renvazo.catalog.repository.CollectionAttributeRepository;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.mongodb.core.convert.MongoConverter;
import org.springframework.stereotype.Component;

/**
 * Inserts the seed documents of collection_property_attribute (data/collection_property_attribute.json,
 * in stored form) whose id is missing; existing documents are never overwritten. It runs on
 * ContextRefreshedEvent, before the web server takes requests, so the list that
 * findAllCollectionAttribute caches for good already holds the seed.
 */
@Component
public class CollectionAttributeSeeder {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributeSeeder.class);

	private static final String SEED_FILE = "data/collection_property_attribute.json";

	@Autowired
	private CollectionAttributeRepository collectionAttributeRepository;

	@Autowired
	private MongoConverter mongoConverter;

	@EventListener(ContextRefreshedEvent.class)
	public void seed() {
		List<Map<String, Object>> documents;
		try (InputStream stream = new ClassPathResource(SEED_FILE).getInputStream()) {
			documents = new ObjectMapper().readValue(stream, new TypeReference<List<Map<String, Object>>>() {});
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (Map<String, Object> document : documents) {
			// existsById is not cached, unlike findById, which would cache the empty answer.
			if (!collectionAttributeRepository.existsById((String) document.get("_id"))) {
				collectionAttributeRepository.insert(mongoConverter.read(CollectionPropertyAttribute.class, new Document(document)));
				LOGGER.info("Seeded collection attribute {}", document.get("_id"));
			}
		}
	}
}
