/*
 * The start command's web browser (see ConsoleSession): a stand-in for the phone's browser and
 * Custom Tabs, for pages the app opens (e.g. the web sign-in). It fetches a page over HTTP,
 * shows its text and the fields and buttons of its form, lets the commands type into the fields
 * and press the button, follows web redirects, and hands a redirect to another scheme (the
 * app's link, such as votarsauth://...) back to the phone as a VIEW intent.
 */
package noteconsole;

import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class Browser {
    private final OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
    String url;
    boolean closed;
    private String html = "";
    private String action;
    private String button = "";
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, String> types = new LinkedHashMap<>();
    private Intent appLink;

    Browser(String url) {
        open(new Request.Builder().url(url).build());
    }

    private void open(Request request) {
        // At most ten requests are made; if every one of them redirects, the loop ends with url
        // and the page left as they were, where a browser would show a too-many-redirects error
        // page.
        for (int hops = 0; hops < 10; hops++) {
            try (Response response = client.newCall(request).execute()) {
                String location = response.header("Location");
                if (response.isRedirect() && location != null) {
                    HttpUrl next = response.request().url().resolve(location);
                    if (next == null) {
                        appLink = new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
                        closed = true;
                        return;
                    }
                    request = new Request.Builder().url(next).build();
                    continue;
                }
                url = response.request().url().toString();
                html = response.body() == null ? "" : response.body().string();
                parse();
                return;
            } catch (IOException e) {
                url = request.url().toString();
                html = "<h1>This page can't be reached</h1><p>" + e + "</p>";
                parse();
                return;
            }
        }
    }

    private void parse() {
        fields.clear();
        types.clear();
        action = null;
        button = "";
        // Only the first form's action and the first button are read, and only double-quoted
        // attributes count; the inputs of every form on the page go into the one field map.
        Matcher form = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(html);
        if (form.find()) action = form.group(1);
        Matcher input = Pattern.compile("<input([^>]*)>").matcher(html);
        while (input.find()) {
            String name = attr(input.group(1), "name");
            if (name == null) continue;
            fields.put(name, attr(input.group(1), "value") == null ? "" : decode(attr(input.group(1), "value")));
            types.put(name, attr(input.group(1), "type") == null ? "text" : attr(input.group(1), "type"));
        }
        Matcher b = Pattern.compile("<button[^>]*>(.*?)</button>").matcher(html);
        if (b.find()) button = b.group(1).trim();
    }

    private static String attr(String tag, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    String describe() {
        StringBuilder sb = new StringBuilder();
        String body = html.replaceAll("(?s)<head>.*?</head>", "").replaceAll("(?s)<form.*?</form>", "\n")
                .replaceAll("<(h1|p|br|div|pre|li)[^>]*>", "\n").replaceAll("<[^>]*>", "");
        for (String line : decode(body).split("\n")) if (!line.trim().isEmpty()) sb.append("  ").append(line.trim()).append('\n');
        for (Map.Entry<String, String> f : fields.entrySet()) {
            String shown = "password".equals(types.get(f.getKey())) ? f.getValue().replaceAll(".", "•") : f.getValue();
            sb.append("  [").append(f.getKey()).append("] input (").append(types.get(f.getKey())).append(") \"").append(shown).append("\"\n");
        }
        if (action != null) sb.append("  [submit] button \"").append(button).append("\"\n");
        return sb.toString();
    }

    void type(String field, String text) {
        if (!fields.containsKey(field)) {
            System.out.println("[console] the page has no field \"" + field + "\"");
            return;
        }
        fields.put(field, text);
    }

    void tap(String target) {
        if (action == null || !(target.equalsIgnoreCase("submit") || target.equalsIgnoreCase(button))) {
            System.out.println("[console] the page has no button \"" + target + "\"");
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> f : fields.entrySet()) form.add(f.getKey(), f.getValue());
        // The form is always posted, whatever its method attribute says, where a browser sends a
        // form with no method as a GET.
        open(new Request.Builder().url(HttpUrl.get(url).resolve(action)).post(form.build()).build());
    }

    /** The app link a redirect led to, once. */
    Intent takeAppLink() {
        Intent link = appLink;
        appLink = null;
        return link;
    }
}
