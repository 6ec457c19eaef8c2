/*
 * Adds nothing to CollectionUtils except a public no-argument constructor.
 */
package app.document;

import app.svga.CollectionUtils;

public final class DefaultDocumentPresenter extends CollectionUtils {
    public DefaultDocumentPresenter() {
    }

}
