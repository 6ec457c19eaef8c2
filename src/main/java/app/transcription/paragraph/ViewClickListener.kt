/*
 * Dispatches a click by integer type to one of six targets: a paragraph row click, or a gallery
 * launch after a media permission request. The others are a forward seek, leaving transcript edit
 * mode, a photo delete confirmation, or the countdown helper's own listener. Each branch casts
 * target to the class its type selects.
 */
package app.transcription.paragraph

import android.Manifest
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.greenrobot.event.EventBus
import com.app.noteai.ui.transcription.photo.PhotoPreviewActivity
import com.votars.transcribe.R
import app.common.CommonUtils
import app.ui.countdown.CountdownHelper
import app.paragraph.ParagraphDetailController
import app.paragraph.TranscriptionDetailPresenter
import app.paragraph.TranscriptionPlayerController
import kotlin.math.min
import app.permission.PermissionRequester as MediaPermissionRequester
import media.PhotoCancelListener
import media.PhotoDeleteListener
import app.model.ResetPositionMessage as SeekForwardMessage

class ViewClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ParagraphViewHolder).apply {
                // A text tap is forwarded as a click on the row's item view.
                itemView?.performClick()
            }

            1 -> (target as ParagraphDetailController).apply {
                val paragraph1 = paragraphProvider()
                // The permissions depend on the API level. Level 34 and up asks for
                // READ_MEDIA_IMAGES plus READ_MEDIA_VISUAL_USER_SELECTED, and TIRAMISU asks for
                // READ_MEDIA_IMAGES alone. Lower levels ask for external storage read and write.
                val sdcardPermissionRequester = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        MediaPermissionRequester(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        )
                    } else {
                        MediaPermissionRequester(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                } else {
                    MediaPermissionRequester(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
                sdcardPermissionRequester.apply {
                    rationaleRes = R.string.ui_permission_sdcard_tips
                    permissionKey = "p_sdcard"
                    title = "p_sdcard_grant"
                    message = "p_sdcard_denied"
                    forceRequest = true
                }
                // The gallery opens only on a granted result, for the paragraph read before the
                // request.
                sdcardPermissionRequester.requestPermissions(activity) { granted ->
                    if (granted) launchGallery(paragraph1)
                }
                // Edit views are hidden at once, without waiting for the permission result.
                hideEditViews()
            }

            2 -> (target as TranscriptionPlayerController).apply {
                val currentPosition: Long = layoutBinding.progressView.progress
                val duration = player?.duration ?: 0L
                // The target is clamped to the duration, so progress 58000 of 60000 moves to
                // 60000, not 63000. With no player the duration is 0, so the seek goes to 0.
                val newPosition: Long = min(duration, currentPosition + 5 * 1000)
                layoutBinding.progressView.seekTo(newPosition)
                EventBus.getDefault().post(SeekForwardMessage())
                TranscriptionPlayerController.AudioJumpLogger.logJumpAudio(document, "forward")
            }

            3 -> (target as TranscriptionDetailPresenter).apply {
                val editText = binding.editText
                CommonUtils.hideKeyboard(context, editText)
                editMode.postValue(false)
            }

            4 -> (target as PhotoPreviewActivity).apply {
                // Deletion happens only through PhotoDeleteListener on the positive button; the
                // negative button goes to PhotoCancelListener.
                AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setMessage(getString(R.string.confirm_delete_this_photo))
                    .setPositiveButton(R.string.ok, PhotoDeleteListener(this))
                    .setNegativeButton(R.string.cancel, PhotoCancelListener())
                    .show()
            }

            else -> (target as CountdownHelper).clickListener?.onClick(view)

        }
    }
}
