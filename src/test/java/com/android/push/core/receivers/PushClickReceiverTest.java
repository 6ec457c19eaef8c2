/*
 * Sends two broadcasts to PushClickReceiver under Robolectric and checks which activity the
 * application then starts. With no PushItem extra nothing is started. With one, SplashActivity is
 * started and carries the same push, identified by its pushId.
 */
package com.android.push.core.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.push.core.domain.PushItem;
import com.app.noteai.ui.splash.SplashActivity;

import noteconsole.EarlyProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tap on a push notification opens the app at its launcher screen with the push; a tap without one does nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarlyProviders.class)
public class PushClickReceiverTest {
    @Test
    public void tapOpensTheAppWithItsPush() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, PushClickReceiver.class));
        // Broadcasts are delivered on the main looper, so it must be idled for onReceive to run
        // before the started-activity queue is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        PushItem push = new PushItem();
        push.pushId = "p-7";
        app.sendBroadcast(new Intent(app, PushClickReceiver.class).putExtra(PushItem.KEY_PUSH_ITEM, push));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // PushItem is a custom Parcelable, so the intent needs this class loader before
        // getParcelableExtra can rebuild it as a PushItem.
        opened.setExtrasClassLoader(PushItem.class.getClassLoader());
        assertEquals("p-7", ((PushItem) opened.getParcelableExtra(PushItem.KEY_PUSH_ITEM)).pushId);
    }
}
