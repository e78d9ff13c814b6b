/*
 * Hands out increasing long ids from one counter document in MongoDB. findAndModify increments its
 * lastCollectionId field atomically, so concurrent callers each get a different value.
 */
package com.renvazo.catalog.repository;

import com.renvazo.catalog.model.entity.Sequence;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Component;

@Component
public class SequenceRepository{
		
	@Autowired
	private MongoTemplate mongo;

	public long getNextSequenceId() {
		Query query = new Query(Criteria.where("id").is("SequenceId"));

		Update update = new Update().inc("lastCollectionId", 1L);
		// upsert makes the first call create the document and return 1. returnNew makes the result
		// the value after the increment, so a stored 41 gives 42.
		FindAndModifyOptions options = FindAndModifyOptions.options().returnNew(true).upsert(true);

		Sequence seqId = mongo.findAndModify(query, 
						  update, options, Sequence.class);
		return seqId.getLastCollectionId();

	}
}
