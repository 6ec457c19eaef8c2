package scroll;

/**
 * Told when a list's scroll state changes.
 */
public interface ScrollListener {
    void onScrollStateChanged(int state);
}
