/*
 * A platform's button: a click hands that platform to the activity's loginViaPlatform, and the
 * listener keeps direct references to both for as long as the button holds it.
 */
package loginui;

import android.view.View;

import com.android.app.muser.ui.login.DefaultLoginActivity;

import loginplatform.LoginPlatform;

/** A platform's button: logs in through that platform. */
public final class PlatformLoginClickListener implements View.OnClickListener {
    public final DefaultLoginActivity activity;
    public final LoginPlatform platform;

    public PlatformLoginClickListener(DefaultLoginActivity activity, LoginPlatform platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onClick(View view) {
        activity.loginViaPlatform(platform);
    }
}
