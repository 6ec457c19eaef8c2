package app.legal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.app.noteai.ui.login.SignUpActivity;
import com.votars.transcribe.R;

import noteconsole.EarlyProviders;
import noteserver.NoteServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The privacy policy link of the sign-up agreement opens the policy page in the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarlyProviders.class)
public class LegalLinksTest {
    @BeforeClass
    public static void startServer() {
        NoteServer.start();
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup();
        SignUpActivity signUp = controller.get();
        TextView agreement = signUp.findViewById(R.id.policy_tv);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        links[links.length - 1].onClick(agreement);

        Intent opened = shadowOf(signUp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://app.example/privacy/", opened.getDataString());
        controller.pause().stop().destroy();
    }
}
