package app.media3

import callback.ResponseCallback

/** The answer to a paragraph image upload (UploadCallback's listener). */
interface ParagraphImageCallback : ResponseCallback<Any?>
