/*
 * Builds a property source from one YAML resource by flattening it through Spring's
 * YamlPropertiesFactoryBean into Properties, named after the given name or, when that is null, the
 * resource's file name.
 */
package com.renvazo.core.yaml;

import java.io.IOException;
import java.util.Properties;

import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

/**
 * Lets {@code @PropertySource} load a YAML file; nested keys become dotted keys. A missing file fails.
 */
public class YamlPropertySourceFactory implements PropertySourceFactory {

	@Override
	public PropertySource<?> createPropertySource(String name, EncodedResource resource) throws IOException {
		YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
		factory.setResources(resource.getResource());
		// getObject parses the resource here; nested maps become dotted keys and list items
		// indexed keys such as items[0].
		Properties properties = factory.getObject();
		// The file-name fallback covers a @PropertySource declared without a name.
		return new PropertiesPropertySource(name != null ? name : resource.getResource().getFilename(), properties);
	}
}
