package app.registry;

import bindings.ComponentBindings;

import components.ComponentFactory;
import components.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ComponentRegistry {

	public static final class Builder {

		public final ArrayList components = new ArrayList();
		public final ArrayList interceptors = new ArrayList();
		public final ArrayList factories = new ArrayList();
		/**
		 * This is a copy of the shared default set, so adding to it changes only this builder's
		 * set.
		 */
		public final LinkedHashSet classes = new LinkedHashSet(Registry.defaultClasses);

	}

	public final ArrayList components;
	public final LockedStore store;

	public final ArrayList factories;
	public final ArrayList interceptors;

	public interface BuilderObserver extends events.EventHandler {

		void onUpdate(Builder event);

	}

	public ComponentRegistry(Builder builder) {
		final ArrayList builderComponents = builder.components;
		final Set classes = builder.classes;

		final LinkedHashSet defaultClasses = Registry.defaultClasses;
		final ArrayList list = new ArrayList();
		// Explicit components come first, then one factory per class in the set's iteration order.
		list.addAll(builderComponents);
		for (Iterator it = classes.iterator(); it.hasNext(); ) {
			list.add(Registry.classFactories.get((Class) it.next()));
		}
		this.components = list;
		this.store = new LockedStore();
		// The builder's lists are kept rather than copied, so later changes to the builder show up
		// here.
		this.factories = builder.factories;
		this.interceptors = builder.interceptors;

		final ComponentBindings componentBindings = new ComponentBindings(interceptors, Collections.emptyMap());
		new ComponentFactory(componentBindings);
	}

}
