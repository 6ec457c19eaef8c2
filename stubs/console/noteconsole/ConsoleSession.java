/*
 * The start command's phone (see Console): run by Console in Robolectric, it stands in for the
 * device's screen, touch and activity manager. It boots the manifest's Application (its content
 * providers first: EarlyProviders), opens the LAUNCHER activity, starts every activity the app
 * asks for (explicit or resolved from the manifest, with their launch modes, results and
 * finishing), hands web pages to a plain browser stand-in (Browser) and links back to the app,
 * prints each screen's visible texts with their view ids, draws it (Robolectric's native
 * graphics) to a PNG, and carries out the typed commands. Not a test: Console runs it through JUnit because that is how Robolectric starts.
 */
package noteconsole;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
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
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-hdpi", shadows = EarlyProviders.class)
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
        start(launch, -1);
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
        String[] parts = line.split("\\s+", 2);
        String verb = parts[0].toLowerCase(Locale.ROOT);
        String rest = parts.length > 1 ? parts[1].trim() : "";
        try {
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
                        touch(v, rest, verb.equals("long"));
                    }
                    break;
                case "type": {
                    String[] fieldAndText = rest.split("\\s+", 2);
                    String text = fieldAndText.length > 1 ? unquote(fieldAndText[1]) : "";
                    if (browser != null) {
                        browser.type(fieldAndText[0], text);
                    } else {
                        View v = find(fieldAndText[0], true);
                        if (!(v instanceof EditText)) {
                            say("no field matches \"" + fieldAndText[0] + "\"");
                            return true;
                        }
                        v.requestFocus();
                        ((EditText) v).setText(text);
                        ((EditText) v).setSelection(((EditText) v).length());
                    }
                    break;
                }
                case "help":
                    say("tap <id|text>, long <id|text>, type <id|hint> <text>, back, wait [ms], show, quit");
                    return true;
                default:
                    say("unknown command \"" + verb + "\" (help lists them)");
                    return true;
            }
        } catch (RuntimeException e) {
            say("the app failed: " + e);
            e.printStackTrace(System.out);
        }
        settle(2000);
        show();
        return true;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private void touch(View v, String target, boolean longPress) {
        if (!longPress && v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                String covered = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim();
                if (covered.equalsIgnoreCase(target.trim())) {
                    span.onClick(v);
                    return;
                }
            }
        }
        View clickable = v;
        while (clickable != null && !(longPress ? clickable.isLongClickable() : clickable.isClickable())) {
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        if (clickable == null) clickable = v;
        if (longPress) clickable.performLongClick();
        else clickable.performClick();
    }

    private void back() {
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
            say(name + " is not declared in the manifest; started anyway");
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) end(top(), false);
        }
        int existing = -1;
        for (int i = 0; i < stack.size(); i++) if (stack.get(i).activity().getClass().getName().equals(name)) existing = i;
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
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
        if (below != null && below.resumed) {
            below.controller.stop();
            below.resumed = false;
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
            for (Screen s : new ArrayList<>(stack)) {
                ShadowActivity.IntentForResult r = shadowOf(s.activity()).peekNextStartedActivityForResult();
                if (r != null && r.intent == next) {
                    requestCode = shadowOf(s.activity()).getNextStartedActivityForResult().requestCode;
                }
            }
            start(next, requestCode);
            changed = true;
        }
        for (Screen s : new ArrayList<>(stack)) {
            if (s.activity().isFinishing() && stack.contains(s)) {
                end(s, true);
                changed = true;
            }
        }
        return changed;
    }

    /** Lets the app run: the main looper's clock and real time (network answers) go on. */
    private void settle(long millis) {
        long until = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < until);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    // ---------------------------------------------------------------- the screen

    private List<Dialog> shownDialogs() {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) list.add(d);
        return list;
    }

    private PopupWindow popup() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The views on screen, top window last. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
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
            System.out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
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

    /** The view a command names: by id, then text, then hint, top window first. */
    private View find(String target, boolean field) {
        List<View> roots = windows();
        String wanted = unquote(target.trim());
        for (int pass = 0; pass < 4; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), wanted, pass, field);
                if (v != null) return v;
            }
        }
        return null;
    }

    private View find(View v, String wanted, int pass, boolean field) {
        if (!v.isShown()) return null;
        if (!field || v instanceof EditText) {
            String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()).trim() : "";
            String hint = v instanceof TextView && ((TextView) v).getHint() != null ? ((TextView) v).getHint().toString().trim() : "";
            String desc = v.getContentDescription() == null ? "" : v.getContentDescription().toString();
            boolean hit = pass == 0 ? wanted.equals(idOf(v))
                    : pass == 1 ? text.equalsIgnoreCase(wanted) || hint.equalsIgnoreCase(wanted) || desc.equalsIgnoreCase(wanted)
                    : pass == 2 ? text.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT))
                    : hint.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
            if (hit) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), wanted, pass, field);
                if (found != null) return found;
            }
        }
        return null;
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
