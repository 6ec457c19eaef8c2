/*
 * Turns a JSONObject into a User, usually through the shared INSTANCE. convert creates a Helper on
 * first use and keeps it in helper, then returns an untouched User for a null object or one
 * without an id key. An object with an id has each field copied with optString, optBoolean or
 * optInt, so missing keys take the defaults written there, e.g. gender boy, account type android
 * and level 1.
 */
package user.parse;

import com.android.app.muser.domain.User;

import org.json.JSONArray;
import org.json.JSONObject;

import listener.ScrollListener;

public final class UserParser implements ScrollListener<User, JSONObject>, user.parse.UserSource<User> {
   public static final UserParser INSTANCE;
   public Helper<User> helper;

   static {
      UserParser parser = new UserParser();
      INSTANCE = parser;
   }

   @Override
   public final User convert(JSONObject obj) {
      Helper<User> current = this.helper;
      if (current == null) {
         current = new Helper<>();
         this.helper = current;
      }

      current.getClass();
      User user = new User();
      current.getClass();
      boolean hasId;
      // has checks only that the key is present, so an id holding JSON null still leads to the
      // full copy.
      if (obj != null && obj.has("id")) {
         hasId = true;
      } else {
         hasId = false;
      }

      if (!hasId) {
         return user;
      } else {
         current.getClass();
         user.id = obj.optString("id", "");
         user.displayId = obj.optString("display_id", "");
         user.did = obj.optString("did", "");
         user.accountType = obj.optString("account_type", "android");
         user.token = obj.optString("token", "");
         user.name = obj.optString("name", "");
         user.gender = obj.optString("gender", "boy");
         user.announcement = obj.optString("announcement", "");
         user.birthday = obj.optString("birthday", "");
         user.phoneNumber = obj.optString("phone", "");
         user.eighteen = obj.optBoolean("eighteen", false);
         // Keys read without an explicit default give an empty string when missing, false for
         // followed and 0 for the counts.
         user.avatar = obj.optString("avatar");
         user.avatarHD = obj.optString("original_avatar");
         user.address = obj.optString("address");
         user.email = obj.optString("email", "");
         user.isFollowed = obj.optBoolean("followed");
         user.isNewUser = obj.optBoolean("is_first_time_login", false);
         user.isDefaultName = obj.optBoolean("is_default_name", false);
         user.readTag = obj.optString("oid");
         user.fansCount = obj.optInt("fans_count");
         user.followingCount = obj.optInt("follow_count");
         user.postCount = obj.optInt("post_count");
         user.shareUrl = obj.optString("share_user_url");
         JSONArray medals = obj.optJSONArray("medals");
         // When medals is absent or not an array, badgeJsonStr is not assigned at all.
         if (medals != null) {
            // The array is stored as its JSON text, e.g. [{"id":1}].
            user.badgeJsonStr = medals.toString();
         }

         user.country = obj.optString("country");
         user.age = obj.optInt("age", 0);
         // Level falls back to 1, not 0, when the key is missing or not numeric.
         user.level = obj.optInt("level", 1);
         return user;
      }
   }

   /**
    * Empty generic holder; convert only creates it and stores it in helper.
    */
   public static final class Helper<T extends User> {
   }
}
