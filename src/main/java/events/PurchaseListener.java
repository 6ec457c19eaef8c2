/*
 * Declares four callbacks: three take no arguments, and one takes a preview id and a
 * PreviewBitmapCallback.
 */
package events;

import androidx.annotation.NonNull;

import app.preview.PreviewBitmapCallback;

public interface PurchaseListener {

  void onStart();

  void onCancel();

  void onFailure();

  void onProductResult(@NonNull String previewId, @NonNull PreviewBitmapCallback callback);
}
