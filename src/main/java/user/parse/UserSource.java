/*
 * Marker interface with no members, typed by a User subtype.
 */
package user.parse;

import com.android.app.muser.domain.User;

public interface UserSource<U extends User> {
}
