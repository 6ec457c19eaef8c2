/*
 * Default ViewState whose status checks test the concrete subclass: isFinished is true for
 * FinishedState subclasses, and canHandle and isActive are true for ActiveState subclasses,
 * ignoring the component passed. bind, reset and setHint do nothing unless overridden, and
 * createHolder and getDisplay are left to subclasses.
 */
package ui.state;

import component.ActiveState;
import component.ComponentFactory;
import display.DisplayComponent;
import lifecycle.FinishedState;

public abstract class BaseState implements ViewState {

    @Override
    public boolean isFinished() {
        return this instanceof FinishedState;
    }

    @Override
    public boolean canHandle(DisplayComponent component) {
        return this instanceof ActiveState;
    }

    @Override
    public boolean isActive() {
        return this instanceof ActiveState;
    }

    @Override
    public void bind(ComponentFactory holder) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setHint(CharSequence text) {

    }

}
