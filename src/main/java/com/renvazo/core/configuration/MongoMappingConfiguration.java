package com.renvazo.core.configuration;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.convert.MongoCustomConversions;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;

/**
 * Declares the Mongo mapping context before {@code @EnableMongoRepositories} registers a plain one, so
 * that {@code java.time} types stay simple types (on JDK 17 they cannot be mapped as entities).
 */
@Configuration
public class MongoMappingConfiguration {

	@Bean
	public MongoMappingContext mongoMappingContext(MongoCustomConversions conversions) {
		MongoMappingContext context = new MongoMappingContext();
		context.setSimpleTypeHolder(conversions.getSimpleTypeHolder());
		return context;
	}
}
