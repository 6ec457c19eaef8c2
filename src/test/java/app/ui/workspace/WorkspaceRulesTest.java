/*
 * Checks WorkspaceStore's rules on top of MMKV storage: whether the current workspace needs an
 * upgrade, and finding a member in a stored member list. Besides MMKV, WorkspaceStore keeps the
 * current workspace and a workspace cache in static fields, so tearDown clears both the storage
 * and the fields between tests.
 */
package app.ui.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the stored workspace lets the user do: the upgrade gate and the member lookup. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceRulesTest {

    @Before
    public void setUp() {
        // Initializes MMKV with a library-loader callback that loads nothing.
        MMKV.initialize(RuntimeEnvironment.getApplication(), name -> { });
    }

    @After
    public void tearDown() {
        MMKV.defaultMMKV().clearAll();
        WorkspaceStore.currentWorkspace = null;
        WorkspaceStore.cachedWorkspaces = null;
    }

    /**
     * Builds the JSON of a workspace owned by user 7; a null status leaves out the subscription
     * object.
     */
    private static JSONObject workspace(long id, String status) throws Exception {
        JSONObject json = new JSONObject().put("id", id).put("owner_id", 7).put("title", "W" + id);
        if (status != null) {
            json.put("subscription", new JSONObject().put("status", status).put("price_id", "p"));
        }
        return json;
    }

    @Test
    public void onlyAnActiveOrTrialingSubscriptionPassesTheUpgradeGate() throws Exception {
        // With nothing stored, an upgrade is needed.
        assertTrue("no workspace", WorkspaceStore.needsUpgrade());
        WorkspaceStore.saveCurrentWorkspace(workspace(1, null));
        assertTrue("no subscription", WorkspaceStore.needsUpgrade());
        WorkspaceStore.saveCurrentWorkspace(workspace(1, "canceled"));
        // A canceled subscription still needs an upgrade; of the statuses tried here, only
        // trialing and active pass.
        assertTrue(WorkspaceStore.needsUpgrade());
        WorkspaceStore.saveCurrentWorkspace(workspace(1, "trialing"));
        assertFalse(WorkspaceStore.needsUpgrade());
        WorkspaceStore.saveCurrentWorkspace(workspace(1, "active"));
        assertFalse(WorkspaceStore.needsUpgrade());
        // read back as after a restart
        WorkspaceStore.currentWorkspace = null;
        assertEquals(1L, WorkspaceStore.getCurrentWorkspace().getId());
        assertFalse(WorkspaceStore.needsUpgrade());
    }

    @Test
    public void membersAreFoundByUserIdInTheStoredList() throws Exception {
        JSONArray members = new JSONArray()
                .put(new JSONObject().put("role", 1).put("user", new JSONObject().put("id", "7").put("name", "Ann")))
                .put(new JSONObject().put("role", 3).put("user", new JSONObject().put("id", "8").put("name", "Bob")));
        // The member list is stored under "workspace_members_" plus the workspace id, here 5.
        MMKV.defaultMMKV().encode("workspace_members_5", members.toString());

        // The numeric user id 8 finds the member whose user id is the string "8".
        assertEquals("Bob", WorkspaceStore.findMember(5, 8).getUser().name);
        assertEquals(3, WorkspaceStore.findMember(5, 8).getRole());
        // An unknown user in a stored list gives null, and so does a workspace with no stored
        // list.
        assertNull(WorkspaceStore.findMember(5, 9));
        assertNull(WorkspaceStore.findMember(6, 7));
    }
}
