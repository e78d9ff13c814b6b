package com.renvazo.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Checks that messages.properties has an entry for every error code the catalog can throw: the
 * dotted keys and the CA...000000n codes of every constant/*ResponseCode enum, plus the codes built
 * outside the enums.
 */
public class MessagesPropertiesTest {

	@Test
	public void everyErrorCodeHasAMessage() throws Exception {
		Properties messages = new Properties();
		try (InputStream stream = getClass().getResourceAsStream("/messages.properties")) {
			messages.load(stream);
		}
		// These codes do not come from any ResponseCode enum, so they are listed by hand.
		List<String> codes = new ArrayList<>(Arrays.asList("CAEE0000003", "authorization.configuration.failed", "validation.filter.invalid"));
		// classpath*: searches every classpath root, so matching enums in any output directory are
		// counted.
		Resource[] enums = new PathMatchingResourcePatternResolver().getResources("classpath*:com/renvazo/catalog/constant/*ResponseCode.class");
		for (Resource resource : enums) {
			// The class name is rebuilt from the file name, so only types directly in this package
			// are loaded.
			Class<?> type = Class.forName("com.renvazo.catalog.constant." + resource.getFilename().replace(".class", ""));
			for (Object constant : type.getEnumConstants()) {
				String code = (String) type.getMethod("getCode").invoke(constant);
				// Only dotted keys or codes like CAAB0000001 count; CAAB0000012 fails the pattern,
				// which needs six zeros and then exactly one digit.
				if (code != null && (code.contains(".") || code.matches("CA[A-Z]+000000\\d"))) {
					codes.add(code);
				}
			}
		}
		List<String> missing = new ArrayList<>();
		for (String code : codes) {
			if (messages.getProperty(code) == null) {
				missing.add(code);
			}
		}
		// Checked first so that a scan finding no enums fails rather than passing with nothing to
		// compare.
		assertTrue("no ResponseCode enum found", enums.length > 0);
		// Comparing against an empty list makes the failure message name every missing code.
		assertEquals(new ArrayList<String>(), missing);
	}
}
