package app.ui.workspace;

import android.content.Context;

import com.android.m.retrofit.BaseApi;
import com.app.noteai.ui.workspace.domains.Workspace;
import com.simple.mvp.MvpPresenter;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtils;
import app.list.PageView;
import json.JsonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import observer.CallbackObserver;
import parser.WorkspaceParser;
import utils.AppUtils;

/**
 * The workspaces of the signed-in user: loads the list (GET /v1/workspaces/, stored by
 * WorkspaceRequestCallback, which keeps the current workspace in step) and creates a workspace
 * (POST /v1/workspaces/, which becomes the current one).
 */
public class WorkspaceCreator extends MvpPresenter<WorkspaceCreator.Callback> {

    public static final class WorkspaceApi extends BaseApi<MemberService> {
    }

    public final WorkspaceApi api = new WorkspaceApi();

    /** What a screen hears of the workspace list; every step is optional. */
    public interface Callback extends PageView {
        default void onLoadStart() {
        }

        default void onLoadEnd() {
        }

        /** The fresh list; by default handed to onWorkspacesLoaded. */
        default void showWorkspaces(List<Workspace> workspaces) {
            onWorkspacesLoaded(workspaces);
        }

        default void onWorkspacesLoaded(List<Workspace> workspaces) {
        }

        default void onWorkspaceSelected(Workspace workspace) {
        }

        default void onWorkspaceCreated(Workspace workspace) {
        }
    }

    public interface WorkspaceCreatorCallback extends Callback {
    }

    public void register(Context context, Callback listener) {
        attach(context, listener);
    }

    @SuppressWarnings("unchecked")
    public void loadWorkspaces() {
        getView().onLoadStart();
        api.getRestfulApi().getWorkspaces().enqueue(new WorkspaceRequestCallback((error, list) -> {
            Callback view = getView();
            view.onLoadEnd();
            if (error == null) {
                view.showWorkspaces(list == null ? new ArrayList<>() : (List<Workspace>) (List<?>) list);
            } else {
                AppUtils.handleError(error);
            }
        }, new WorkspaceParser(1)));
    }

    public void load() {
        loadWorkspaces();
    }

    public void refresh() {
        loadWorkspaces();
    }

    /**
     * Creates a workspace {title, description?, icon?, type}; the new one is added to the stored
     * list and becomes the current workspace before the screen and done are told.
     */
    public void create(String title, String description, String icon, int type, int flag, Function0<Unit> done) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "title", title);
        if (description != null) JsonUtils.put(json, "description", description);
        if (icon != null) JsonUtils.put(json, "icon", icon);
        JsonUtils.put(json, "type", type);
        getView().onLoadStart();
        api.getRestfulApi().createWorkspace(BaseApi.createRequestBody(json)).enqueue(new CallbackObserver<>((error, data) -> {
            Callback view = getView();
            view.onLoadEnd();
            if (error != null || !(data instanceof JSONObject)) {
                AppUtils.handleError(error);
                return;
            }
            JSONObject created = (JSONObject) data;
            JSONArray all;
            try {
                String stored = MMKV.defaultMMKV().decodeString("all_workspaces");
                all = stored == null || stored.isEmpty() ? new JSONArray() : new JSONArray(stored);
            } catch (Exception e) {
                all = new JSONArray();
            }
            WorkspaceStore.saveWorkspaces(all.put(created));
            WorkspaceStore.saveCurrentWorkspace(created);
            view.onWorkspaceCreated(WorkspaceStore.getCurrentWorkspace());
            if (done != null) {
                done.invoke();
            }
        }, CommonUtils.tertiary));
    }
}
