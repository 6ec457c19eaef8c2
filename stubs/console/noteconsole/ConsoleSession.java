/*
 * The start command's phone (see Console): run by Console in Robolectric, it stands in for the
 * device's screen, touch and activity manager. It boots the manifest's Application (its content
 * providers first: EarlyProviders), opens the LAUNCHER activity, starts every activity the app
 * asks for (explicit or resolved from the manifest, with their launch modes, results and
 * finishing), answers the permission prompt (Allow) and the file picker (pick), hands web pages
 * to a plain browser stand-in (Browser) and links back to the app, prints each screen's visible
 * texts with their view ids, draws it (Robolectric's native graphics) to a PNG, and carries out
 * the typed commands. Its services, microphone and storage: PhoneServices, Microphone, PhoneFiles. Not a test: Console runs it through JUnit because that is how Robolectric starts.
 */
package noteconsole;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-hdpi", shadows = {EarlyProviders.class, PhoneServices.class, PhoneWebView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsoleSession {

    /** An activity on the back stack; the last of the list is on top. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private Application app;
    private Browser browser;
    private File out;
    private int shots;
    private Toast lastToast;
    /** Real time up to which the app's clock has been moved on (0 before the first settle). */
    private long clockMovedAt;
    /** The screen whose file picker is open, and its request code. */
    private Screen picker;
    private int pickerRequest;
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private final Map<String, String> pageTexts = new HashMap<>();

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        out = new File(System.getProperty("console.out", "target/console"));
        out.mkdirs();
        File[] old = out.listFiles((dir, name) -> name.endsWith(".png"));
        if (old != null) for (File f : old) f.delete();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        if (launcher == null) throw new IllegalStateException("the manifest declares no LAUNCHER activity");
        launch.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        say("app " + app.getClass().getName() + ", launcher " + launcher.activityInfo.name);
        String mic = System.getProperty("console.mic", "");
        Microphone.install(mic.isEmpty() ? null : new File(mic));
        // With frames paused, a frame runs only when the looper's clock is moved on, never on its
        // own as the display's vsync would drive it on a phone.
        ShadowChoreographer.setPaused(true); // a frame waits for the clock (else each frame moves it on)
        Robolectric.setupContentProvider(PhoneFiles.class, PhoneFiles.FILES);
        Robolectric.setupContentProvider(PhoneFiles.class, MediaStore.AUTHORITY);
        start(launch, -1);
        settle(40); // its first frame lays the screen out
        show();
        settle(3000);
        show();

        String source = System.getProperty("console.commands", "");
        boolean interactive = source.isEmpty();
        BufferedReader in = new BufferedReader(new InputStreamReader(
                interactive ? System.in : new FileInputStream(source), StandardCharsets.UTF_8));
        while (true) {
            if (interactive) {
                System.out.print("> ");
                System.out.flush();
            }
            String line = in.readLine();
            if (line == null) break;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (!interactive) System.out.println("> " + line);
            if (!command(line)) break;
        }
        say("done");
    }

    // ---------------------------------------------------------------- commands

    private boolean command(String line) {
        line = line.replace("{server}", System.getProperty("noteai.api.scheme", "http://") + System.getProperty("noteai.api.host"));
        String[] parts = line.split("\\s+", 2);
        String verb = parts[0].toLowerCase(Locale.ROOT);
        String rest = parts.length > 1 ? parts[1].trim() : "";
        try {
            settle(0); // the phone ran on while its user read the screen
            switch (verb) {
                case "quit":
                case "exit":
                    return false;
                case "show":
                    show();
                    return true;
                case "wait":
                    settle(rest.isEmpty() ? 2000 : Long.parseLong(rest));
                    show();
                    return true;
                case "back":
                    back();
                    break;
                case "tap":
                case "long":
                    if (browser != null) {
                        browser.tap(rest);
                        Intent link = browser.takeAppLink();
                        if (browser.closed) browser = null;
                        if (link != null) start(link, -1);
                    } else {
                        View v = find(rest, false);
                        if (v == null) {
                            say("nothing on the screen matches \"" + rest + "\"");
                            return true;
                        }
                        touch(v, unquote(rest), verb.equals("long"));
                    }
                    break;
                case "type": {
                    List<String> words = words(rest); // a quoted field name may hold spaces
                    String field = words.isEmpty() ? "" : words.get(0);
                    String text = unquote(rest.substring(field.length()).trim());
                    field = unquote(field);
                    if (browser != null) {
                        browser.type(field, text);
                    } else {
                        View v = find(field, true);
                        if (!(v instanceof EditText)) {
                            say("no field matches \"" + field + "\"");
                            return true;
                        }
                        if (underDialog(v, field)) return true;
                        v.requestFocus();
                        type((EditText) v, text);
                    }
                    break;
                }
                case "pick":
                    pick(new File(unquote(rest)));
                    break;
                case "open":
                    open(rest);
                    break;
                case "js":
                    js(unquote(rest));
                    break;
                case "scroll": {
                    View v = find(rest, false);
                    if (v != null && underDialog(v, rest)) return true;
                    if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                        ((RecyclerView) v).smoothScrollToPosition(Math.max(0, ((RecyclerView) v).getAdapter().getItemCount() - 1));
                    } else if (v instanceof AbsListView) {
                        ((AbsListView) v).smoothScrollToPosition(Math.max(0, ((AbsListView) v).getCount() - 1));
                    } else {
                        say("no list matches \"" + rest + "\"");
                        return true;
                    }
                    break;
                }
                case "help":
                    say("tap <id|text>[#n|#last], long <id|text>, type <id|hint> <text>, scroll <id>, pick <path>,"
                            + " open <class> [key=value ...], js <ndb://bridge:id/method?json>, back, wait [ms], show, quit");
                    return true;
                default:
                    say("unknown command \"" + verb + "\" (help lists them)");
                    return true;
            }
            settle(2000);
        } catch (Exception | LinkageError e) {
            say("the app failed: " + e);
            e.printStackTrace(System.out);
        }
        show();
        return true;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** Edits the field's text in place, as a keyboard does: only the part that differs is replaced. */
    private static void type(EditText field, String text) {
        Editable now = field.getText();
        int start = 0;
        while (start < now.length() && start < text.length() && now.charAt(start) == text.charAt(start)) start++;
        int end = now.length();
        int newEnd = text.length();
        while (end > start && newEnd > start && now.charAt(end - 1) == text.charAt(newEnd - 1)) {
            end--;
            newEnd--;
        }
        field.setSelection(start, end);
        // The whole difference goes in as one edit, so a TextWatcher sees a single change rather
        // than one per key, and no input method is involved.
        now.replace(start, end, text, start, newEnd);
        field.setSelection(Math.min(newEnd, field.length()));
    }

    /** Answers the open file picker with the file, as its content Uri. */
    private void pick(File file) {
        if (picker == null || !stack.contains(picker)) {
            say("no file picker is open");
            return;
        }
        if (!file.isFile()) {
            say("no file " + file);
            return;
        }
        Uri uri = PhoneFiles.uriOf(file);
        long millis = Microphone.millis(file);
        if (millis >= 0) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo((int) millis, 0));
        say("picked " + uri);
        Screen s = picker;
        picker = null;
        shadowOf(s.activity()).callOnActivityResult(pickerRequest, Activity.RESULT_OK,
                new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** Starts a class of the app by intent, as am start / am broadcast would. */
    private void open(String line) throws Exception {
        List<String> words = words(line);
        if (words.isEmpty()) {
            say("open <class> [key=value ...]");
            return;
        }
        Class<?> type = Class.forName(words.get(0), true, app.getClassLoader());
        Intent intent = new Intent().setClassName(app, type.getName());
        for (String word : words.subList(1, words.size())) {
            int eq = word.indexOf('=');
            String key = word.substring(0, Math.max(eq, 0));
            String value = unquote(word.substring(eq + 1));
            Matcher object = Pattern.compile("([\\w.$]+)(\\{.*})").matcher(value);
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.startsWith("uris:")) {
                ArrayList<Uri> uris = new ArrayList<>();
                for (String u : value.substring("uris:".length()).split(",")) uris.add(Uri.parse(u));
                intent.putParcelableArrayListExtra(key, uris);
            } else if (object.matches()) {
                JsonObject json = JsonParser.parseString(object.group(2)).getAsJsonObject();
                // only the fields the JSON names are read (others may be of framework types Gson can't make)
                Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        SerializedName name = f.getAnnotation(SerializedName.class);
                        return !json.has(f.getName()) && (name == null || !json.has(name.value()));
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> c) {
                        return false;
                    }
                }).create();
                Object extra = gson.fromJson(json, Class.forName(object.group(1), true, app.getClassLoader()));
                if (extra instanceof Parcelable) intent.putExtra(key, (Parcelable) extra);
                else intent.putExtra(key, (Serializable) extra);
            } else intent.putExtra(key, value);
        }
        if (BroadcastReceiver.class.isAssignableFrom(type)) {
            // The receiver is made and called straight away on this thread, with the application
            // as its context; a real broadcast would first be matched against the receiver's
            // declared filters, export setting and permissions.
            say("→ " + type.getSimpleName() + " receives " + intent + " " + intent.getExtras());
            ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, intent);
        } else {
            start(intent, -1);
        }
    }

    /** The words of a line; a {...} or "..." part stays whole. */
    private static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (char c : line.toCharArray()) {
            if (c == '"') quoted = !quoted;
            else if (!quoted && c == '{') depth++;
            else if (!quoted && c == '}') depth--;
            if (Character.isWhitespace(c) && depth == 0 && !quoted) {
                if (word.length() > 0) words.add(word.toString());
                word.setLength(0);
            } else {
                word.append(c);
            }
        }
        if (word.length() > 0) words.add(word.toString());
        return words;
    }

    /** The call a page's script makes to the app's bridge, handed to the web view as its prompt. */
    private void js(String call) {
        List<View> views = new ArrayList<>();
        for (View root : windows()) collect(root, WebView.class, views);
        if (views.isEmpty()) {
            say("no web page is on the screen");
            return;
        }
        WebView web = (WebView) views.get(views.size() - 1);
        PhoneWebView shadow = Shadow.extract(web);
        if (shadow.getWebChromeClient() == null) {
            say("the web view has no chrome client to take the call");
            return;
        }
        // The call goes straight to the chrome client, as a prompt() from the shown page would;
        // the result handed back is dropped, so nothing the app confirms ever reaches a page
        // script.
        shadow.getWebChromeClient().onJsPrompt(web, shadow.page, call, "", new JsPromptResult(result -> { }));
    }

    private void touch(View v, String target, boolean longPress) {
        if (underDialog(v, target)) return;
        if (!longPress && v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                String covered = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim();
                if (covered.equalsIgnoreCase(target.trim())) {
                    // A link span is clicked directly here, where on a phone a touch reaches it
                    // only if the text view has a movement method such as LinkMovementMethod.
                    span.onClick(v);
                    return;
                }
            }
        }
        View clickable = v;
        // performClick runs the listener without any touch events, so an OnTouchListener or a
        // pressed state the app relies on never sees the tap.
        while (clickable != null && !(longPress ? clickable.isLongClickable() : clickable.isClickable())) {
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        if (clickable == null) clickable = v;
        if (!clickable.isEnabled()) {
            say("\"" + target + "\" is disabled: the tap does nothing");
            return;
        }
        if (longPress) clickable.performLongClick();
        else clickable.performClick();
    }

    private void back() {
        if (picker != null && stack.contains(picker)) {
            say("the file picker is closed");
            shadowOf(picker.activity()).callOnActivityResult(pickerRequest, Activity.RESULT_CANCELED, null);
            picker = null;
            return;
        }
        if (browser != null) {
            browser = null;
            say("the browser is closed");
            return;
        }
        List<Dialog> dialogs = shownDialogs();
        if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).onBackPressed();
            return;
        }
        PopupWindow popup = popup();
        if (popup != null) {
            popup.dismiss();
            return;
        }
        if (!stack.isEmpty()) top().activity().onBackPressed();
    }

    // ---------------------------------------------------------------- activities

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** Starts what an intent names, as the activity manager would. */
    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        PackageManager pm = app.getPackageManager();
        if (intent.getComponent() == null) {
            ResolveInfo ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Only the app's own activities are resolved; an http or https VIEW goes to Browser
            // instead. Any other implicit intent is reported and dropped, where startActivity with
            // no handler throws ActivityNotFoundException on a phone.
            if (ri != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                intent.setComponent(new ComponentName(app, ri.activityInfo.name));
            } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
                    && intent.getData().getScheme() != null && intent.getData().getScheme().startsWith("http")) {
                browser = new Browser(intent.getData().toString());
                Intent link = browser.takeAppLink();
                if (link != null) start(link, -1);
                return;
            } else {
                say("nothing on this phone handles " + intent);
                return;
            }
        }
        String name = intent.getComponent().getClassName();
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = pm.getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            // On a phone, starting an activity the manifest does not declare throws
            // ActivityNotFoundException; here it starts anyway with the standard launch mode.
            say(name + " is not declared in the manifest; started anyway");
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) end(top(), false);
        }
        int existing = -1;
        // The last instance of the class anywhere on the one stack is taken; tasks and affinity
        // are not modelled, so singleInstance acts as singleTask does.
        for (int i = 0; i < stack.size(); i++) if (stack.get(i).activity().getClass().getName().equals(name)) existing = i;
        // With FLAG_ACTIVITY_CLEAR_TOP alone and the standard launch mode, Android finishes the
        // existing instance and creates a new one; here that instance is kept and only gets
        // onNewIntent.
        boolean reuse = existing >= 0 && (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || (existing == stack.size() - 1 && (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                        || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)));
        if (reuse) {
            while (stack.size() - 1 > existing) end(top(), false);
            Screen s = top();
            if (s.resumed) s.controller.pause();
            s.controller.newIntent(intent);
            if (s.resumed) s.controller.resume();
            else bringBack(s);
            say("→ " + simple(name) + " gets the new intent " + intent.getData());
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(name, true, app.getClassLoader());
        } catch (ClassNotFoundException e) {
            say("no class " + name + " for " + intent);
            return;
        }
        Screen below = stack.isEmpty() ? null : top();
        if (below != null && below.resumed) below.controller.pause();
        say("→ " + simple(name) + " starts");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        try {
            controller.setup();
        } catch (RuntimeException | LinkageError e) {
            // A crash in start-up is reported and the screen below is resumed, where on a phone
            // the uncaught exception would end the app's process.
            say(simple(name) + " failed in its start-up: " + e);
            e.printStackTrace(System.out);
            if (below != null && below.resumed) below.controller.resume();
            return;
        }
        stack.add(new Screen(controller, requestCode));
        if (below != null && below.resumed) {
            below.controller.stop();
            below.resumed = false;
        }
    }

    /** The permission prompt, answered as a user tapping Allow; the result goes to the screen that asked. */
    private void allow(String[] permissions) {
        // Every prompt is granted, so the app never gets the denial a user on a phone may give.
        say("the phone asks to allow " + String.join(", ", permissions) + ": allowed");
        shadowOf(app).grantPermissions(permissions);
        for (Screen s : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest request = shadowOf(s.activity()).getLastRequestedPermission();
            // The answered set keeps each request to one reply, because getLastRequestedPermission
            // goes on returning the same request on later sweeps.
            if (request != null && answered.add(request)) {
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                ReflectionHelpers.callInstanceMethod(Activity.class, s.activity(), "dispatchActivityResult",
                        ReflectionHelpers.ClassParameter.from(String.class, "@android:requestPermissions:"),
                        ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                        ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                        ReflectionHelpers.ClassParameter.from(Intent.class, data),
                        ReflectionHelpers.ClassParameter.from(String.class, "console"));
            }
        }
    }

    private void bringBack(Screen s) {
        s.controller.restart().resume();
        s.resumed = true;
    }

    /** Ends a screen; with deliver, its result goes to the one below. */
    private void end(Screen s, boolean deliver) {
        stack.remove(s);
        Activity a = s.activity();
        ShadowActivity shadow = shadowOf(a);
        if (s.resumed) s.controller.pause();
        s.controller.stop().destroy();
        say("← " + simple(a.getClass().getName()) + " finished");
        if (deliver && !stack.isEmpty()) {
            Screen now = top();
            if (s.requestCode >= 0) {
                shadowOf(now.activity()).callOnActivityResult(s.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!now.resumed) bringBack(now);
        }
    }

    /** Starts what the app asked for and ends what it finished; true if something changed. */
    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            int requestCode = -1;
            Screen from = null;
            for (Screen s : new ArrayList<>(stack)) {
                ShadowActivity.IntentForResult r = shadowOf(s.activity()).peekNextStartedActivityForResult();
                if (r != null && r.intent == next) {
                    requestCode = shadowOf(s.activity()).getNextStartedActivityForResult().requestCode;
                    from = s;
                }
            }
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                allow(next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
            } else if ((Intent.ACTION_GET_CONTENT.equals(next.getAction()) || Intent.ACTION_OPEN_DOCUMENT.equals(next.getAction())) && from != null) {
                // The picker is held open only for an intent started for a result; started
                // plainly, it goes to start like any other intent.
                picker = from;
                pickerRequest = requestCode;
                String[] types = next.getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
                say("the file picker opens for " + (types == null ? next.getType() : Arrays.toString(types))
                        + ": \"pick <path>\" answers it, \"back\" closes it");
            } else {
                start(next, requestCode);
            }
            changed = true;
        }
        PhoneServices.sweep();
        for (Screen s : new ArrayList<>(stack)) {
            if (s.activity().isFinishing() && stack.contains(s)) {
                end(s, true);
                changed = true;
            }
        }
        return changed;
    }

    /** Lets the app run: the main looper's clock goes on with real time (network answers, the microphone). */
    private void settle(long millis) {
        // The main looper runs only in these steps of about 40 ms of real time, where on a phone
        // the looper handles each message as soon as it is due.
        long until = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            moveClockOn();
            follow();
        } while (System.currentTimeMillis() < until);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /**
     * Moves the app's clock on by all the real time since it was last moved on, the time spent on
     * commands and at the prompt too, in short steps: a frame that waits for the clock would else
     * let one long step skip the timers due inside it.
     */
    private void moveClockOn() {
        long now = System.currentTimeMillis();
        if (clockMovedAt == 0) clockMovedAt = now;
        while (clockMovedAt < now) {
            long step = Math.min(40, now - clockMovedAt);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            clockMovedAt += step;
        }
    }

    // ---------------------------------------------------------------- the screen

    private List<Dialog> shownDialogs() {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && onTop(d.getContext())) list.add(d);
        return list;
    }

    private PopupWindow popup() {
        // Only the latest popup window is looked at; an earlier one still open is neither listed,
        // drawn nor dismissed by back.
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null && onTop(p.getContentView().getContext()) ? p : null;
    }

    /** Whether a window of this context shows: the activity on top's, or one of no activity. */
    private boolean onTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return !(context instanceof Activity) || (!stack.isEmpty() && context == top().activity());
    }

    /** Whether a shown dialog lies over the view's window: as on a phone, the top window takes the touch (the console says so). */
    private boolean underDialog(View v, String target) {
        List<View> roots = windows();
        List<Dialog> dialogs = shownDialogs();
        if (dialogs.isEmpty() || roots.indexOf(v.getRootView()) >= roots.indexOf(dialogs.get(dialogs.size() - 1).getWindow().getDecorView())) return false;
        say("\"" + target + "\" is under a dialog: only the dialog takes a touch, so this does nothing");
        return true;
    }

    /** The views on screen, top window last. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        // Only the top activity, its shown dialogs and the latest popup count as on screen; an
        // activity below that a translucent or dialog-themed top would let show through is left
        // out.
        if (!stack.isEmpty()) roots.add(top().activity().getWindow().getDecorView());
        for (Dialog d : shownDialogs()) roots.add(d.getWindow().getDecorView());
        PopupWindow p = popup();
        if (p != null && p.getContentView() != null) roots.add(p.getContentView().getRootView());
        return roots;
    }

    private void show() {
        if (browser != null) {
            System.out.println("=== screen: browser " + browser.url);
            System.out.print(browser.describe());
            return;
        }
        if (stack.isEmpty()) {
            say("no activity is open (the app has ended)");
            return;
        }
        Activity a = top().activity();
        String png = draw(a);
        System.out.println("=== screen: " + a.getClass().getName() + (png == null ? "" : "  (" + png + ")"));
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) System.out.println("  --- " + (roots.get(i).getRootView() == roots.get(i) ? "dialog" : "window"));
            StringBuilder sb = new StringBuilder();
            describe(roots.get(i), sb);
            System.out.print(sb);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && toast.getView() != null) {
                List<View> texts = new ArrayList<>();
                collect(toast.getView(), TextView.class, texts);
                StringBuilder sb = new StringBuilder();
                for (View t : texts) sb.append(sb.length() > 0 ? " " : "").append(((TextView) t).getText());
                text = sb.toString();
            }
            System.out.println("  toast: \"" + text + "\"");
        }
    }

    private String idOf(View v) {
        if (v.getId() == View.NO_ID || v.getId() >>> 24 == 0) return null; // ids set in code name no resource
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void describe(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = idOf(v);
        String kind = v.getClass().getSimpleName();
        StringBuilder state = new StringBuilder();
        if (!v.isEnabled()) state.append(" (disabled)");
        if (v instanceof Checkable) state.append(((Checkable) v).isChecked() ? " (checked)" : " (not checked)");
        if (v.isSelected()) state.append(" (selected)");
        if (v instanceof WebView) {
            PhoneWebView web = Shadow.extract(v);
            sb.append("  ").append(id == null ? "" : "[" + id + "] ").append("WebView page \"").append(web.page).append("\"\n");
            String host = System.getProperty("noteai.api.host", "");
            // Only pages on the API host are fetched, by a new Browser, and the text is kept per
            // address, so a later change to that page is never shown, unlike a WebView, which
            // renders what it loads.
            if (web.page != null && web.page.matches("https?://" + Pattern.quote(host) + "(/.*)?")) {
                sb.append(pageTexts.computeIfAbsent(web.page, page -> new Browser(page).describe()).replaceAll("(?m)^", "  "));
            }
            if (web.script != null) sb.append("    last script: ").append(web.script).append('\n');
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText() == null ? "" : t.getText().toString().replace('\n', ' ').trim();
            if (t.getTransformationMethod() instanceof PasswordTransformationMethod) text = text.replaceAll(".", "•");
            String hint = t.getHint() == null ? "" : t.getHint().toString().trim();
            if (!text.isEmpty() || !hint.isEmpty() || id != null) {
                sb.append("  ").append(id == null ? "" : "[" + id + "] ").append(kind).append(" \"").append(text).append('"');
                if (text.isEmpty() && !hint.isEmpty()) sb.append(" hint \"").append(hint).append('"');
                sb.append(state).append('\n');
            }
        } else if (id != null && (v.isClickable() || v instanceof ImageView)) {
            sb.append("  [").append(id).append("] ").append(kind).append(v.isClickable() ? " (tappable)" : "").append(state).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), sb);
        }
    }

    /** The shown views of a type under a view, in order. */
    private static void collect(View v, Class<?> type, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /**
     * The view a command names: by id, then text, then hint, top window first; "name#n" is the
     * n-th of the views that match in that window, "name#last" the last.
     */
    private View find(String target, boolean field) {
        List<View> roots = windows();
        String wanted = unquote(target.trim());
        String nth = null;
        Matcher which = Pattern.compile("(.+)#(\\d+|last)").matcher(wanted);
        if (which.matches()) {
            wanted = which.group(1);
            nth = which.group(2);
        }
        for (int pass = 0; pass < 4; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                List<View> hits = new ArrayList<>();
                find(roots.get(i), wanted, pass, field, hits);
                if (hits.isEmpty()) continue;
                int n = nth == null ? 0 : nth.equals("last") ? hits.size() - 1 : Integer.parseInt(nth) - 1;
                return n >= 0 && n < hits.size() ? hits.get(n) : null;
            }
        }
        return null;
    }

    private void find(View v, String wanted, int pass, boolean field, List<View> hits) {
        if (!v.isShown()) return;
        if (!field || v instanceof EditText) {
            String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()).trim() : "";
            String hint = v instanceof TextView && ((TextView) v).getHint() != null ? ((TextView) v).getHint().toString().trim() : "";
            String desc = v.getContentDescription() == null ? "" : v.getContentDescription().toString();
            boolean hit = pass == 0 ? wanted.equals(idOf(v))
                    : pass == 1 ? text.equalsIgnoreCase(wanted) || hint.equalsIgnoreCase(wanted) || desc.equalsIgnoreCase(wanted)
                    : pass == 2 ? text.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT))
                    : hint.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
            if (hit) {
                hits.add(v);
                return;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), wanted, pass, field, hits);
        }
    }

    /** Draws the activity with its dialogs over it to the next PNG; its path, or null. */
    private String draw(Activity a) {
        try {
            View decor = a.getWindow().getDecorView();
            int w = decor.getWidth() > 0 ? decor.getWidth() : a.getResources().getDisplayMetrics().widthPixels;
            int h = decor.getHeight() > 0 ? decor.getHeight() : a.getResources().getDisplayMetrics().heightPixels;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0xFFFFFFFF);
            decor.draw(canvas);
            List<View> roots = windows();
            // Each window over the activity is drawn centered on a half-black wash, whatever
            // gravity, size and dim amount its own window asks for.
            for (View over : roots.subList(1, roots.size())) {
                if (over.getWidth() == 0) {
                    over.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                    over.layout(0, 0, over.getMeasuredWidth(), over.getMeasuredHeight());
                }
                canvas.drawColor(0x80000000);
                canvas.save();
                canvas.translate((w - over.getWidth()) / 2f, (h - over.getHeight()) / 2f);
                over.draw(canvas);
                canvas.restore();
            }
            File file = new File(out, String.format(Locale.ROOT, "%02d-%s.png", ++shots, a.getClass().getSimpleName()));
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            return file.getPath();
        } catch (Exception | LinkageError e) {
            say("the screen could not be drawn: " + e);
            return null;
        }
    }

    private static String simple(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }

    private static void say(String line) {
        System.out.println("[console] " + line);
    }
}
