/*
 * Gives Spring Data MongoDB CRUD and Querydsl predicate queries for ProjectNotes documents keyed
 * by ProjectNotesId, with no caching.
 */
package com.renvazo.catalog.repository;

import com.renvazo.catalog.model.entity.ProjectNotes;
import com.renvazo.catalog.model.entity.ProjectNotesId;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface ProjectNotesRepository extends MongoRepository<ProjectNotes, ProjectNotesId>,QuerydslPredicateExecutor<ProjectNotes> {

	
    
}
