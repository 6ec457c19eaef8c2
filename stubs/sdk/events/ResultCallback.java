// Stand-in for the preview library's image-load callback type (the zoom-preview library, not served),
// in the package the app imports it from: the app's PreviewBitmapCallback implements it and carries
// the page (its fragment) that the app's image loader fills.
package events;

public interface ResultCallback<T> {
}
