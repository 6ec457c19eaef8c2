/*
 * Parse listener with start, success and error hooks, none of which takes arguments.
 */
package app.svga2;

public interface ParseCallback {
    void onError();

    void onStart();

    void onSuccess();
}
