/*
 * Supplies a property's value for an owner, given its Kotlin KProperty.
 */
package app.property;

import kotlin.reflect.KProperty;

public interface PropertyDelegate<T, V> {
    V getValue(T t, KProperty<?> property);
}
