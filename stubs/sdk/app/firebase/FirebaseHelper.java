// Stand-in for the Firebase start-up (FirebaseApp's initialization, not served), under the name the app
// calls: Firebase is not rebuilt here, so init accepts the call and sets up, sends or keeps nothing.
package app.firebase;

import android.content.Context;

public final class FirebaseHelper {

    private FirebaseHelper() {
    }

    public static void init(Context context) {
    }
}
