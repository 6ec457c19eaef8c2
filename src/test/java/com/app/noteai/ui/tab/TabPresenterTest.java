/*
 * Runs TabPresenter against a local JDK HttpServer that answers the user-settings endpoint and the
 * quota endpoint of workspace 5, then checks what the presenter stores and triggers. setUp points
 * BaseApi at the server's random port and makes workspace 5 current, so both handlers match the
 * paths and keys the presenter asks for. tearDown undoes each of these. Replies arrive on other
 * threads, so waitFor polls and drains the Robolectric main looper until a test's callback has
 * run. The tests then assert on the Screen view, the MMKV store and LanguageManager.
 */
package com.app.noteai.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.m.retrofit.BaseApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.solleza.HostConfig;
import app.ui.workspace.WorkspaceStore;
import kotlin.Unit;
import language.LanguageManager;

/** When the main screen opens: the settings sync, and the minutes check before a recording. */
@RunWith(RobolectricTestRunner.class)
public class TabPresenterTest {
    private HttpServer server;
    /**
     * Set by the test thread before each quota request and read by the server's handler thread,
     * hence volatile; it is the exact JSON body the quota endpoint returns.
     */
    private volatile String quota;
    private final AtomicInteger settingsAnswered = new AtomicInteger();

    static final class Screen implements TabPresenter.TabView {
        boolean refreshed;

        @Override
        public void onRefresh() {
            refreshed = true;
        }
    }

    /**
     * Sends a 200 whose length is the UTF-8 byte count, not the character count, then closes the
     * exchange to end the response.
     */
    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication(), name -> { });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/users/mine/settings/", exchange -> {
            // Workspace 5 has auto-record on and workspace 6 has it off, so the first test's
            // stored flag shows which workspace id the presenter looked up.
            answer(exchange, "{\"display_lang\":\"ja\",\"trans_lang\":\"en\",\"auto_record\":{\"5\":true,\"6\":false}}");
            settingsAnswered.incrementAndGet();
        });
        server.createContext("/v1/workspaces/5/quota/", exchange -> answer(exchange, quota));
        server.start();
        // Port 0 above let the system pick a free port; the real one goes into the noteai.api.host
        // property before HostConfig.baseUrl() is called and handed to BaseApi.
        System.setProperty("noteai.api.host", "127.0.0.1:" + server.getAddress().getPort());
        BaseApi.setGlobalBaseUrl(HostConfig.baseUrl());
        // Id 5 matches both the quota path above and the true entry in auto_record.
        WorkspaceStore.saveCurrentWorkspace(new JSONObject().put("id", 5).put("title", "W"));
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("noteai.api.host");
        MMKV.defaultMMKV().clearAll();
        WorkspaceStore.currentWorkspace = null;
    }

    /**
     * Up to 300 rounds of 10 ms, about 3 s, each running what the main looper holds; it returns
     * quietly on timeout, so callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theServersSettingsAreKeptAndAnotherDisplayLanguageRestartsTheScreen() throws Exception {
        LanguageManager.getInstance().setLanguage("en-US");
        Screen screen = new Screen();
        TabPresenter presenter = new TabPresenter();
        presenter.attach(RuntimeEnvironment.getApplication(), screen);
        AtomicBoolean done = new AtomicBoolean();
        presenter.loadWorkspace(() -> {
            done.set(true);
            return Unit.INSTANCE;
        });
        waitFor(done::get);

        assertTrue(done.get());
        // The server's ja arrives as ja-JP, and because it differs from the en-US set above the
        // view is refreshed; trans_lang en is stored as en-US.
        assertEquals("ja-JP", LanguageManager.getInstance().currentLanguage());
        assertTrue(screen.refreshed);
        assertEquals("en-US", MMKV.defaultMMKV().decodeString("def_transcription_lang"));
        // the auto-record flag of the current workspace (5), not another one
        assertTrue(MMKV.defaultMMKV().decodeBool("def_transcription_auto_record", false));
    }

    private boolean recordingStarts(String quotaJson) throws InterruptedException {
        // Set before the presenter is built, so the handler returns this body for this call.
        quota = quotaJson;
        TabPresenter presenter = new TabPresenter();
        presenter.attach(RuntimeEnvironment.getApplication(), new Screen());
        AtomicBoolean started = new AtomicBoolean();
        presenter.checkQuota(() -> {
            started.set(true);
            return Unit.INSTANCE;
        });
        waitFor(started::get);
        // let a late answer arrive before saying no
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return started.get();
    }

    @Test
    public void aRecordingStartsOnlyWhileMinutesAreLeft() throws Exception {
        // A 300 s quota with 120 used leaves 180 s, so it starts; quota -1 starts however much is
        // used; 300 of 300 leaves 0, so it does not.
        assertTrue(recordingStarts("{\"quota_type\":\"free\",\"transcription_seconds_quota\":300,\"transcription_seconds_used\":120}"));
        assertTrue("unlimited", recordingStarts("{\"quota_type\":\"business\",\"transcription_seconds_quota\":-1,\"transcription_seconds_used\":99999}"));
        assertFalse(recordingStarts("{\"quota_type\":\"free\",\"transcription_seconds_quota\":300,\"transcription_seconds_used\":300}"));
    }
}
