/*
 * Checks UrlBuilder.appendParams on a URL built from the app_name string: with no query it adds
 * ?k=v, with an existing query it adds &k=v, and with null params the URL comes back as given.
 */
package net;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import com.votars.transcribe.R;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Test
    public void appendsQueryToTheUrlThatTheResourcesName() {
        Context context = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1/" + context.getString(R.string.app_name);
        assertEquals(base + "?k=v", UrlBuilder.appendParams(base, Collections.singletonMap("k", "v")));
        assertEquals(base + "?a=1&k=v", UrlBuilder.appendParams(base + "?a=1", Collections.singletonMap("k", "v")));
        assertEquals(base + "?", UrlBuilder.appendParams(base + "?", null));
    }
}
