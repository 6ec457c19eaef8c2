package app.registry;

import scopes.Scope;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface ScopeProvider {

	Scope scope();

}
