/*
 * Tunes the shared HTTP security setup for the catalog service and resolves which business owns a
 * collection. customConfigure makes sessions stateless and rewraps any setup failure as an
 * ECommerceException. getBusinessId rejects non-positive ids up front, then reads the collection
 * through the repository and returns its business id or throws CollectionNotFoundException.
 */
package com.renvazo.catalog.auth;

import com.renvazo.catalog.exception.CollectionNotFoundException;
import com.renvazo.catalog.model.entity.Collection;
import com.renvazo.catalog.repository.CollectionRepository;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.auth.CustomSecurityConfigurer;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.stereotype.Component;

@Component
public class CatalogSecurityConfigurer implements CustomSecurityConfigurer {

  /**
   * Name written into the getBusinessId debug lines.
   */
  private static final String CONST_METHOD_GET_BUSSINESS_ID = "getBussinessId";

  private static final Logger LOGGER = LoggerFactory.getLogger(CatalogSecurityConfigurer.class);

  @Autowired private CollectionRepository collectionRepository;

  @Override
  public void customConfigure(HttpSecurity httpSecurity) {
    LOGGER.debug("### {} {} ###", "CustomConfigure", "Entered");
    try {
      // With STATELESS, Spring Security creates no HTTP session and keeps no security context in
      // one, so every request is authenticated on its own. Any exception here becomes an
      // ECommerceException with key authorization.configuration.failed, keeping the original
      // message and cause.
      httpSecurity.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);
    } catch (final Exception exception) {
      LOGGER.debug("### {} {} ###", "customConfigure", "Exception");
      throw new ECommerceException("authorization.configuration.failed",
          exception.getMessage(), exception);
    }
    LOGGER.debug("### {} {} ###", "customConfigure", "Exit");
  }

  @Override
  public Long getBusinessId(Long id) {

    // Zero and negative ids fail fast with the same exception as a missing row. For example, id 0
    // throws CollectionNotFoundException("0") without a repository call.
    if (id <= 0) {
      throw new CollectionNotFoundException(String.valueOf(id));
    }

    LOGGER.debug("### {} {} ###", CONST_METHOD_GET_BUSSINESS_ID,
        "Entered");
    Optional<Collection> collection = collectionRepository.findById(id);
    if (collection.isPresent()) {
      LOGGER.debug("### {} {} ###", CONST_METHOD_GET_BUSSINESS_ID, "Exit");
      return collection.get().getBusinessId();
    } else {
      LOGGER.debug("### {} {} ###", CONST_METHOD_GET_BUSSINESS_ID, "Exit");
      throw new CollectionNotFoundException(String.valueOf(id));
    }
  }
}
