package app.property;

import app.reflect.model.PropertyInfo;

/**
 * Supplies the value of the given property for an owner object of type T.
 */
public interface PropertyDelegate<T, V> {
    V getValue(T t, PropertyInfo<?> property);
}
