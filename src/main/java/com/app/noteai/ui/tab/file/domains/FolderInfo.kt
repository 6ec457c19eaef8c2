/*
 * Models one folder in three roles: as read by Gson, as a ListItem of type 0, and as a Parcelable.
 * Folders link to their parent through parentFolder. effectivePermission walks that chain and
 * takes the highest permission on it, which is the value the actions dialog checks for rename
 * rights. rootDir stands for the current user's top folder. Since equality is by id alone, any
 * folder carrying rootDir's id compares equal to it.
 */
package com.app.noteai.ui.tab.file.domains

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName
import list.ListItem
import user.UserSession

class FolderInfo(
  @SerializedName("id") val id: Long = 0L,
  @SerializedName("title") var title: String? = "",
  @SerializedName("user_id") val userID: Long = 0L,
  @SerializedName("workspace_id") val workspaceID: Long = 0L,
  @SerializedName("created_at") val createTime: String? = "",
  @SerializedName("updated_at") val updateTime: String? = "",
  @SerializedName("info_updated_at") val docUpdateTime: String? = "",
  @SerializedName("dir_id") val parentId: Long = 0L,
  private var authName: String? = "",
  var parentFolder: FolderInfo? = null,
  @SerializedName("permission") val permission: Int = 0
) : Parcelable, ListItem {

  /**
   * The comparison is done as text, matching Document.isOwner.
   */
  val isOwner: Boolean
    // 判断是否由当前用户创建
    get() = UserSession.get().currentUser.id == userID.toString()

  override val itemType: Int
    get() = 0

  val userId: Long
    get() = userID

  /**
   * Example: own 1, parent 0, grandparent 3 gives 3. With no parent, the result is the folder's
   * own permission.
   */
  val effectivePermission: Int
    // 获取有效权限（取父文件夹链中的最大值）
    get() {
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

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o == null || javaClass != o.javaClass) return false
    val that = o as FolderInfo
    return id == that.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  /**
   * This order must stay in step with createFromParcel. permission comes after the parent block,
   * so the nested parent data sits between authName and permission.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(title)
    dest.writeLong(userID)
    dest.writeLong(workspaceID)
    dest.writeString(createTime)
    dest.writeString(updateTime)
    dest.writeString(docUpdateTime)
    dest.writeLong(parentId)
    dest.writeString(authName)
    if (parentFolder == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The parent is written in full, including its own parent, so the whole chain travels with
      // the folder.
      parentFolder!!.writeToParcel(dest, flags)
    }
    dest.writeInt(permission)
  }

  companion object {
    // 当前用户的根文件夹
    var rootDir: FolderInfo = FolderInfo(
        id = 1L, title = "", userID = UserSession.get().currentUser.id.toLong(), workspaceID = 0L, createTime = "", updateTime = "",
        docUpdateTime = "", parentId = 0L, authName = "",
        parentFolder = null, permission = 0
    )

    @JvmField
    @Suppress("deprecation")
    val CREATOR: Creator<FolderInfo?> = object : Creator<FolderInfo?> {
      override fun createFromParcel(parcel: Parcel): FolderInfo {
        // Values are read in write order. parentFolder is named but kept in its positional slot,
        // so permission is read last, after the parent's nested data.
        return FolderInfo(
            parcel.readLong(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parentFolder = if(parcel.readInt()==0) null else CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )
      }

      override fun newArray(size: Int): Array<FolderInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
