/*
 * Stores Project documents in MongoDB under ProjectId and caches lookups by id. updateProject and
 * deleteByProjectId evict the key that findByProjectId fills, and the name lookup bypasses the
 * cache.
 */
package com.renvazo.catalog.repository;

import com.renvazo.catalog.model.entity.Project;
import com.renvazo.catalog.model.entity.ProjectId;
import com.renvazo.catalog.model.entity.QProject;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

@CacheConfig(cacheNames = {"cache_catalog_services"})
public interface ProjectRepository extends MongoRepository<Project, ProjectId>,QuerydslPredicateExecutor<Project> {

	// For example, collectionId 5, catalogId "c1" and identifier "pr1" give the key
	// "COL-ID_5*project_5_c1_pr1". An empty result is not cached.
	@Cacheable(key="'COL-ID_'+#projectId.collectionId+'*project_'+#projectId.collectionId+'_'+#projectId.catalogId+'_'+#projectId.identifier",unless="#result==null")
	default Optional<Project> findByProjectId(ProjectId projectId) {
		return findById(projectId);
	}
	
	// Matches on collection and catalog, with the name ignoring case. The identifier in projectId
	// plays no part, and the result is not cached.
	default Optional<Project> findByProjectIdAndName(ProjectId projectId,String name) {
		QProject p= QProject.project;
		return findOne(
				p.projectId.collectionId.eq(projectId.getCollectionId()).and(p.projectId.catalogId.eq(projectId.getCatalogId())).and(p.name.equalsIgnoreCase(name))
				);
	}
	
	// This key must match the one in findByProjectId exactly, or a saved project would keep being
	// served from the old cache entry.
	@Caching(evict = { @CacheEvict(key="'COL-ID_'+#project.projectId.collectionId+'*project_'+#project.projectId.collectionId+'_'+#project.projectId.catalogId+'_'+#project.projectId.identifier",condition="#project!=null") })
	default Project updateProject(Project project) {
		return save(project);
	}

	@Caching(evict = { @CacheEvict(key="'COL-ID_'+#projectId.collectionId+'*project_'+#projectId.collectionId+'_'+#projectId.catalogId+'_'+#projectId.identifier",condition="#projectId!=null") })
	default void deleteByProjectId(ProjectId projectId) {
		deleteById(projectId);
	}
}
