/*
 * Four visibility levels, declared from PUBLIC through PRIVATE in ordinal order.
 */
package app.reflect.model;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
