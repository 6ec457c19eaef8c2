package providers;

/**
 * Makes a new value each time it is asked.
 */
public interface ColorProvider {
    Object create();
}
