// Stand-in for the preview library's image entry (the zoom-preview library, com.previewlibrary, not
// served): the URL of one picture shown by a PreviewActivity.
package com.previewlibrary;

public class ImageInfo {
    private final String url;

    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
