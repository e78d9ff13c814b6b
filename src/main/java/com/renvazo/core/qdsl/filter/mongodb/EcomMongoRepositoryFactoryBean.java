/*
 * Supplies Spring Data with a repository factory whose getRepositoryFragments provides the
 * Querydsl implementation for repositories that extend QuerydslPredicateExecutor. executorClass
 * walks every interface the repository inherits. For each interface that itself extends
 * QuerydslPredicateExecutor, it looks up a concrete class in that interface's package that
 * implements the interface and extends EcomQuerydslMongoPredicateExecutor. The result for each
 * interface is computed once and kept in a static cache. The chosen class is created by reflection
 * from the entity information, the Mongo operations and the path resolver, so a subclass needs a
 * constructor that takes those three arguments.
 */
package com.renvazo.core.qdsl.filter.mongodb;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.repository.support.MongoRepositoryFactory;
import org.springframework.data.mongodb.repository.support.MongoRepositoryFactoryBean;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.querydsl.SimpleEntityPathResolver;
import org.springframework.data.repository.Repository;
import org.springframework.data.repository.core.RepositoryMetadata;
import org.springframework.data.repository.core.support.RepositoryComposition.RepositoryFragments;
import org.springframework.data.repository.core.support.RepositoryFactorySupport;
import org.springframework.util.ClassUtils;

/**
 * Mongo repository factory bean whose Querydsl fragment is an {@link EcomQuerydslMongoPredicateExecutor},
 * or the concrete subclass found next to a custom Querydsl interface the repository extends.
 */
public class EcomMongoRepositoryFactoryBean<T extends Repository<S, ID>, S, ID extends Serializable>
		extends MongoRepositoryFactoryBean<T, S, ID> {

	/** Executor class found for each custom Querydsl interface. */
	private static final Map<Class<?>, Class<?>> EXECUTOR_CLASSES = new ConcurrentHashMap<>();

	public EcomMongoRepositoryFactoryBean(Class<? extends T> repositoryInterface) {
		super(repositoryInterface);
	}

	@Override
	protected RepositoryFactorySupport getFactoryInstance(MongoOperations operations) {
		// Called by the base factory bean with its MongoOperations; every repository it creates
		// gets its fragments from the override below.
		return new EcomMongoRepositoryFactory(operations);
	}

	/**
	 * Spring's Mongo repository factory with the Querydsl fragment replaced.
	 */
	private static class EcomMongoRepositoryFactory extends MongoRepositoryFactory {

		/**
		 * Passed as the second constructor argument of each executor created by reflection.
		 */
		private final MongoOperations operations;

		EcomMongoRepositoryFactory(MongoOperations operations) {
			super(operations);
			this.operations = operations;
		}

		@Override
		protected RepositoryFragments getRepositoryFragments(RepositoryMetadata metadata) {
			// Repositories that do not extend QuerydslPredicateExecutor get no extra fragment.
			if (!QuerydslPredicateExecutor.class.isAssignableFrom(metadata.getRepositoryInterface())) {
				return RepositoryFragments.empty();
			}
			// The created executor is the single fragment, so the repository's Querydsl methods,
			// including those of a custom interface, are served by that instance.
			return RepositoryFragments.just((Object) getTargetRepositoryViaReflection(
					executorClass(metadata.getRepositoryInterface()), getEntityInformation(metadata.getDomainType()),
					operations, SimpleEntityPathResolver.INSTANCE));
		}
	}

	/**
	 * Example: if a repository extends a custom interface that extends QuerydslPredicateExecutor,
	 * and the interface's package has a concrete subclass of EcomQuerydslMongoPredicateExecutor
	 * that implements it, that subclass is returned; otherwise the base executor is returned.
	 */
	private static Class<?> executorClass(Class<?> repositoryInterface) {
		// The LinkedHashSet keeps depth-first declaration order, and it skips a super-interface
		// that is reached a second time.
		Set<Class<?>> interfaces = new LinkedHashSet<>();
		collectInterfaces(repositoryInterface, interfaces);
		for (Class<?> candidate : interfaces) {
			// The base interface is skipped; only interfaces derived from it are searched for a
			// subclass.
			if (candidate != QuerydslPredicateExecutor.class
					&& QuerydslPredicateExecutor.class.isAssignableFrom(candidate)) {
				Class<?> found = EXECUTOR_CLASSES.computeIfAbsent(candidate,
						EcomMongoRepositoryFactoryBean::findImplementation);
				// A cached fallback means that interface has no subclass, so the loop moves on to
				// the next candidate interface.
				if (found != EcomQuerydslMongoPredicateExecutor.class) {
					return found;
				}
			}
		}
		return EcomQuerydslMongoPredicateExecutor.class;
	}

	/**
	 * Recurses only into interfaces not yet seen, so shared super-interfaces are walked once.
	 */
	private static void collectInterfaces(Class<?> type, Set<Class<?>> interfaces) {
		for (Class<?> parent : type.getInterfaces()) {
			if (interfaces.add(parent)) {
				collectInterfaces(parent, interfaces);
			}
		}
	}

	/**
	 * Scans the interface's package for a concrete class that implements it and extends
	 * {@link EcomQuerydslMongoPredicateExecutor}; falls back to that class.
	 */
	private static Class<?> findImplementation(Class<?> customInterface) {
		// false turns off the default component filters, so only the assignable-type filter
		// decides; the scanner still keeps only concrete, independent classes.
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		scanner.addIncludeFilter(new AssignableTypeFilter(customInterface));
		// Scans the interface's package and its subpackages; the first match in scan order wins.
		for (BeanDefinition definition : scanner.findCandidateComponents(customInterface.getPackage().getName())) {
			// The class is loaded with the interface's class loader, so it resolves against the
			// same classes as the interface.
			Class<?> type = ClassUtils.resolveClassName(definition.getBeanClassName(), customInterface.getClassLoader());
			// Implementing the interface alone is not enough; the class must also extend the base
			// executor for the reflective construction.
			if (customInterface.isAssignableFrom(type) && EcomQuerydslMongoPredicateExecutor.class.isAssignableFrom(type)) {
				return type;
			}
		}
		return EcomQuerydslMongoPredicateExecutor.class;
	}
}
