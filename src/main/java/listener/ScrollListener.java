package listener;

/**
 * Converts one value into another, such as a JSON object into a model.
 */
public interface ScrollListener<R, S> {
    R convert(S s);
}
