package upload

import app.document.UploadDialogController

/** The file-upload view of the main screen under the name MainTabActivity uses. */
typealias UploadEntry = UploadDialogController
