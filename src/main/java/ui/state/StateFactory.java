/*
 * Creates a StateResult from a parent state and a registry entry.
 */
package ui.state;

import component.Registry;
import component.StateResult;

public interface StateFactory {

    StateResult createState(ParentState parent, Registry.Entry display);
}
