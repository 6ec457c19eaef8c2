package app.bridge;

import android.app.Activity;
import android.os.Bundle;

import com.android.app.muser.ui.profile.edit.newuser.CompleteProfileActivity;

public final class CompleteProfileLauncher extends CrashlyticsBridge {

	@Override
	public final void launchActivity(Activity activity) {
		// The activity is started before the event is logged, with source "login".
		super.launchActivity(activity);
		Bundle bundle = new Bundle();
		bundle.putString("source", "login");
		analytics.AnalyticsTracker.getInstance().logEvent(bundle, "userinfo_show2");
	}

	public CompleteProfileLauncher() {
		super(CompleteProfileActivity.class);
	}

}
