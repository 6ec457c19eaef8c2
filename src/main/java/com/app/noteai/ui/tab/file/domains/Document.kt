/*
 * Models one document row in three roles: as read by Gson, as a ListItem of type 1, and as a
 * Parcelable. The companion's type and status codes drive the transcription state and the choice
 * of icon. Ownership is checked against the signed-in user from UserSession. Edit rights combine
 * the document's own permission with the permissions along its parentFolder chain. writeToParcel
 * and the CREATOR's reads follow the same field order, including a nested copy of the whole folder
 * chain.
 */
package com.app.noteai.ui.tab.file.domains

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.votars.transcribe.R
import com.google.gson.annotations.SerializedName
import list.ListItem
import user.UserSession

class Document(
  @SerializedName("id") val id: Long = 0L,
  @SerializedName("dir_id") val folderID: Long = 0L,
  @SerializedName("title") var title: String? = "",
  @SerializedName("type") val type: Int = 0,
  @SerializedName("duration") val duration: Long = 0L,
  @SerializedName("translated_lang") val translatedLang: String? = "",
  @SerializedName("video_url") val videoURL: String? = "",
  @SerializedName("audio_url") val audioURL: String? = "",
  @SerializedName("lang") val lang: List<String>? = emptyList(),
  @SerializedName("meeting_url") val meetingURL: String? = "",
  @SerializedName("meeting_join_at") val meetingJoinAt: String? = "",
  @SerializedName("bot_name") val botName: String? = "",
  @SerializedName("event_id") val eventID: String? = "",
  @SerializedName("user_id") val userID: Long = 0L,
  @SerializedName("ws_id") val wsID: Long = 0L,
  @SerializedName("created_at") val createdAt: String? = "",
  @SerializedName("updated_at") val updatedAt: String? = "",
  @SerializedName("upload_id") val uploadID: String? = "",
  @SerializedName("presign_urls") val presignUrls: List<PresignUrl>? = emptyList(),
  @SerializedName("ws_token") val wsToken: String? = "",
  @SerializedName("status") val status: Int = 1,
  @SerializedName("permission") val permission: Int = 0,
  var parentFolder: FolderInfo? = null,
  @SerializedName("skip_space") var skipBlank: Boolean = false
) : ListItem, Parcelable {

  /**
   * The comparison is done as text, so the current user's id must equal userID written as a plain
   * decimal number.
   */
  val isOwner: Boolean
    get() = UserSession.get().currentUser.id == userID.toString()

  /**
   * Folders report 0, so a shared list can tell the two kinds apart.
   */
  override val itemType: Int
    get() = 1

  // Property forms of the functions below and other names its callers read.
  val audioUrl: String?
    @JvmName("audioUrlValue") get() = audioURL
  val isTranscribing: Boolean
    @JvmName("isTranscribingValue") get() = isTranscribing()
  val isSuccess: Boolean
    @JvmName("isSuccessValue") get() = isSuccess()
  val isFailed: Boolean
    @JvmName("isFailedValue") get() = isFailed()
  val isPublic: Boolean
    @JvmName("isPublicValue") get() = isPublic()
  val iconRes: Int
    @JvmName("iconResValue") get() = getIconRes()
  val userId: Long
    get() = userID
  val langs: List<String>?
    get() = lang
  val translation: String?
    get() = translatedLang
  var isSkipBlank: Boolean
    get() = skipBlank
    /**
     * The setter is renamed because skipBlank's own setter already compiles to setSkipBlank.
     */
    @JvmName("setSkipBlankValue") set(value) { skipBlank = value }

  /** The owner, or a permission of at least 1 on the document or a folder above it, may edit. */
  val isEditable: Boolean
    get() = isOwner || getEffectivePermission() >= 1

  fun getLanguages(): List<String>? = lang

  fun getAudioUrl(): String? {
    return audioURL
  }

  /**
   * Only microphone and meeting documents can be transcribing; web and uploaded documents return
   * false even with status 4.
   */
  fun isTranscribing(): Boolean {
    val b1 = TYPE_MIC == type && STATUS_TRANSCRIBING == status
    val b2 = TYPE_MEETING == type && STATUS_TRANSCRIBING == status
    return b1 || b2
  }

  /**
   * Unknown type codes fall back to the microphone icon.
   */
  fun getIconRes(): Int {
    return when (type) {
      TYPE_WEB -> R.drawable.icon_doc_type_web
      TYPE_MIC -> R.drawable.icon_doc_type_mic
      TYPE_MEETING -> R.drawable.icon_doc_type_bot
      TYPE_UPLOAD -> R.drawable.icon_doc_type_import_file
      else -> R.drawable.icon_doc_type_mic
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Identity is the id alone, so a refreshed copy with a new title still equals the old one and
   * matches it in contains, indexOf or remove.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o == null || javaClass != o.javaClass) return false
    val document = o as Document
    return id == document.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  /**
   * Takes the highest permission along the chain; e.g. own 0, parent 2, grandparent 1 gives 2.
   * With no parentFolder the document's own value is returned.
   */
  fun getEffectivePermission(): Int {
    var permission: Int = this.permission
    var item: FolderInfo? = parentFolder
    while (item != null) {
      if (item.permission > permission) {
        permission = item.permission
      }
      item = item.parentFolder
    }
    return permission
  }

  /**
   * Looks only at the document's own permission, not at its folders.
   */
  fun isPublic(): Boolean {
    return permission == 0
  }

  fun isFailed(): Boolean {
    return STATUS_FAILED == status
  }

  fun isSuccess(): Boolean {
    return STATUS_SUCCESS == status
  }

  /**
   * This order must match createFromParcel field for field; a new field has to go in the same
   * position in both.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeLong(folderID)
    dest.writeString(title)
    dest.writeInt(type)
    dest.writeLong(duration)
    dest.writeString(translatedLang)
    dest.writeString(videoURL)
    dest.writeString(audioURL)
    // writeStringList accepts a null list, and createStringArrayList reads it back as null.
    dest.writeStringList(lang)
    dest.writeString(meetingURL)
    dest.writeString(meetingJoinAt)
    dest.writeString(botName)
    dest.writeString(eventID)
    dest.writeLong(userID)
    dest.writeLong(wsID)
    dest.writeString(createdAt)
    dest.writeString(updatedAt)
    dest.writeString(uploadID)
    // A 0/1 flag comes before the optional list, followed by its size and then each PresignUrl.
    if (presignUrls == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(presignUrls.size)
      for (presignUrl in presignUrls) {
        presignUrl.writeToParcel(dest, flags)
      }
    }
    dest.writeString(wsToken)
    dest.writeInt(status)
    dest.writeInt(permission)
    if (parentFolder == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The parent writes its own parent in turn, so the whole chain is copied, and the reader
      // rebuilds separate FolderInfo objects.
      parentFolder!!.writeToParcel(dest, flags)
    }
    // The Boolean is stored as an int; any non-zero value reads back as true.
    dest.writeInt(if (skipBlank) 1 else 0)
  }

  companion object {

    /** 准备好（开始） */
    const val STATUS_READY: Int = 1

    /** 转录中 */
    const val STATUS_TRANSCRIBING: Int = 4

    /** 成功 */
    const val STATUS_SUCCESS: Int = 6

    /** 上传中 */
    const val STATUS_UPLOADING: Int = 2

    /** 上传成功 */
    const val STATUS_UPLOAD_SUCCESS: Int = 3

    /** 失败 */
    const val STATUS_FAILED: Int = 5

    /** 网页类型 */
    const val TYPE_WEB: Int = 1

    /** 麦克风类型 */
    const val TYPE_MIC: Int = 2

    /** 会议类型 */
    const val TYPE_MEETING: Int = 3

    /** 导入文件类型 */
    const val TYPE_UPLOAD: Int = 4

    @JvmField
    val CREATOR: Creator<Document?> = object : Creator<Document?> {
      override fun createFromParcel(parcel: Parcel): Document {
        // Kotlin evaluates named arguments in the order written, so this list must keep the write
        // order of writeToParcel.
        return Document(
          id = parcel.readLong(),
          folderID = parcel.readLong(),
          title = parcel.readString(),
          type = parcel.readInt(),
          duration = parcel.readLong(),
          translatedLang = parcel.readString(),
          videoURL = parcel.readString(),
          audioURL = parcel.readString(),
          lang = parcel.createStringArrayList(),
          meetingURL = parcel.readString(),
          meetingJoinAt = parcel.readString(),
          botName = parcel.readString(),
          eventID = parcel.readString(),
          userID = parcel.readLong(),
          wsID = parcel.readLong(),
          createdAt = parcel.readString(),
          updatedAt = parcel.readString(),
          uploadID = parcel.readString(),
          presignUrls = if(parcel.readInt()==0) null else parcel.readInt().let { size ->
            ArrayList<PresignUrl>(size).apply {
              // The first readInt is the null flag and the second is the size, matching
              // writeToParcel.
              for (i in 0 until size) add(PresignUrl.CREATOR.createFromParcel(parcel))
            }
          } ,
          wsToken = parcel.readString(),
          status = parcel.readInt(),
          permission = parcel.readInt(),
          parentFolder = if(parcel.readInt()==0) null else FolderInfo.CREATOR.createFromParcel(parcel),
          skipBlank = parcel.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<Document?> {
        return arrayOfNulls(size)
      }
    }

  }

}
