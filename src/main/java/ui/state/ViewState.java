/*
 * Contract for a view state: status queries, bind and reset hooks, a hint setter, and creation of
 * its holder and display.
 */
package ui.state;

import component.ComponentFactory;
import component.StateHolder;
import display.DisplayComponent;

public interface ViewState {

    boolean isFinished();

    boolean canHandle(DisplayComponent component);

    boolean isActive();

    void bind(ComponentFactory holder);

    void reset();

    void setHint(CharSequence text);

    StateHolder createHolder(ParentState parent);

    DisplayComponent getDisplay();
}
