/*
 * Property descriptor that also acts as a FoldOperation and can be reset.
 */
package app.reflect.model;

import functions.FoldOperation;

public interface PropertyDescriptor<D, E, V> extends BasePropertyDescriptor<V>,
        FoldOperation<D, E, V> {

    public abstract void reset();
}
