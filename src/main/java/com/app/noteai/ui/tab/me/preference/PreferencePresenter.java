/*
 * Sends the current workspace's display language and auto-record setting to updateSettings as a
 * JSON body. A field is sent only when its value is non-null. SavePreferenceTask gets the same
 * values to show on the view after the call.
 */
package com.app.noteai.ui.tab.me.preference;

import user.api.UserApi;
import com.android.m.retrofit.BaseApi;
import com.app.noteai.ui.workspace.domains.Workspace;
import com.simple.mvp.MvpPresenter;
import app.payment2.ResponseParser;
import observer.CallbackObserver;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import json.JsonUtils;
import app.list.PageView;
import app.ui.workspace.WorkspaceStore;

public final class PreferencePresenter extends MvpPresenter<PreferencePresenter.PreferenceView> {
    public final PreferenceApi api = new PreferenceApi();

    public interface PreferenceView extends PageView {
        void showPreference(String displayLang, Boolean autoRecord);
    }

    // Bits of defaultMask null an argument: 1 for displayLang, 4 for autoRecord
    public static void savePreference(PreferencePresenter presenter, String displayLang, Boolean autoRecord, int defaultMask) {
        if ((defaultMask & 1) != 0) {
            displayLang = null;
        }
        if ((defaultMask & 4) != 0) {
            autoRecord = null;
        }
        Workspace workspace = WorkspaceStore.getCurrentWorkspace();
        // Without a current workspace the call returns before the loading state starts, and
        // nothing is sent.
        if (workspace == null) return;
        presenter.getView().onLoadStart();
        JSONObject params = new JSONObject();
        JsonUtils.put(params, "workspace_id", workspace.getId());
        if (displayLang != null) {
            // Only the part before the first hyphen is sent, e.g. "en-US" becomes "en"; the task
            // still receives the whole string.
            JsonUtils.put(params, "display_lang", StringsKt.split(displayLang, new String[]{"-"}, false, 0).get(0));
        }
        if (autoRecord != null) {
            JsonUtils.put(params, "auto_record", autoRecord.booleanValue());
        }
        // The task's languageCode argument is always null here; it keeps only the language and
        // auto-record values.
        presenter.api.getRestfulApi().updateSettings(BaseApi.createRequestBody(params))
                .enqueue(new CallbackObserver<>(new SavePreferenceTask(presenter, displayLang, null, autoRecord), new ResponseParser(2)));
    }

    /** Saves the display language or the auto-record setting; a null one is left out. */
    public void updatePreference(String displayLang, String languageCode, Boolean autoRecord) {
        // Mask 0 keeps both arguments exactly as given.
        savePreference(this, displayLang, autoRecord, 0);
    }

    public static final class PreferenceApi extends BaseApi<UserApi> {
    }
}
