/*
 * Holds the result of one successful upload.
 */
package app.upload;

public final class UploadResult {
    public final String id;
    public final String url;

    @Override
    public final String toString() {
        return "UploadResult{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public UploadResult(String url) {
        // The id is always empty; only the url carries data.
        this.id = "";
        this.url = url;
    }
}
