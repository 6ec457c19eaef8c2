/*
 * Checks which workspaces let the signed-in user's account be deleted, and the reason text the
 * failed-deletion row shows for a workspace that blocks it. Before each test a session with id "7"
 * is saved, and after each test it is cleared. Each workspace is parsed from a short JSON literal,
 * so its owner_id, used_seat and subscription fields can be set case by case. The reason is read
 * by inflating the row layout and binding the workspace through the fragment's view holder.
 */
package com.app.noteai.ui.tab.me.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.noteai.ui.workspace.domains.Workspace;
import com.google.gson.Gson;
import com.votars.transcribe.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import user.UserSession;

/** Which workspaces keep an account from being deleted, and the reason shown for each. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountRulesTest {

    @Before
    public void signIn() throws Exception {
        // The id "7" is what owner_id is compared with below, so owner_id 7 marks a workspace as
        // the user's own and owner_id 8 marks one owned by someone else.
        UserSession.save(new JSONObject().put("id", "7").put("email", "ann@example.org"));
    }

    @After
    public void signOut() {
        // Clearing the session after each test keeps it from carrying into other tests that run in
        // the same process.
        UserSession.clearSession();
    }

    private static Workspace workspace(String json) {
        // Gson parses leniently by default, which is why the literals below can use unquoted keys
        // and single-quoted strings.
        return new Gson().fromJson(json, Workspace.class);
    }

    private static CharSequence reason(Workspace workspace) {
        // The row is inflated with no parent, so it is a detached view that exists only to be
        // bound and read.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_delete_account_failed_layout, null);
        new DeleteAccountFailedFragment.WorkspaceViewHolder(row).bind(0, workspace);
        return ((TextView) row.findViewById(R.id.tv_reason)).getText();
    }

    @Test
    public void onlyOwnWorkspacesWithOneSeatAndNoRunningSubscriptionLetTheAccountGo() {
        // Worked cases: own with one seat passes, and so does an active subscription set to cancel
        // at period end; a trialing subscription, a second seat, or owner 8 instead of 7 each
        // block deletion.
        assertTrue(workspace("{id:1, owner_id:7, used_seat:1}").isDeletable());
        assertTrue(workspace("{id:2, owner_id:7, used_seat:1, subscription:{status:'active', cancel_at_period_end:true}}").isDeletable());
        assertFalse(workspace("{id:3, owner_id:7, used_seat:1, subscription:{status:'trialing'}}").isDeletable());
        assertFalse(workspace("{id:4, owner_id:7, used_seat:2}").isDeletable());
        assertFalse(workspace("{id:5, owner_id:8, used_seat:1}").isDeletable());
    }

    @Test
    public void eachBlockingWorkspaceSaysWhyWithItsTitleInBold() {
        CharSequence paid = reason(workspace("{id:3, owner_id:7, title:'Team', used_seat:1, subscription:{status:'active'}}"));
        assertEquals("Team has an active subscription; cancel it first.", paid.toString());
        // The title "Team" is four characters long and starts the sentence, so the single bold
        // span must run from 0 to 4.
        StyleSpan[] bold = ((Spanned) paid).getSpans(0, paid.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(0, ((Spanned) paid).getSpanStart(bold[0]));
        assertEquals(4, ((Spanned) paid).getSpanEnd(bold[0]));

        assertEquals("Workspace Team still has other members; remove them on the web first.",
                reason(workspace("{id:4, owner_id:7, title:'Team', used_seat:3}")).toString());
        assertEquals("You are a member of the workspace Team of another owner; leave it first.",
                reason(workspace("{id:5, owner_id:8, title:'Team', used_seat:1}")).toString());
    }
}
