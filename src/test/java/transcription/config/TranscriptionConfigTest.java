/*
 * Checks TranscriptionConfig.INSTANCE: with nothing parsed it finds no config and gives en-US.
 * After that, parse stores each config by its type, and the language set as default is what
 * selectedLanguage returns.
 */
package transcription.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The transcription settings the start-up sync fetches and the pickers read. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptionConfigTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void theConfigsAnswerIsKeptAndReadByWayOfTranscribing() throws Exception {
        // Before any parse there is no config for type 2, and the language falls back to en-US.
        assertNull(TranscriptionConfig.INSTANCE.findConfig(2));
        assertEquals("en-US", TranscriptionConfig.INSTANCE.getLanguage());

        TranscriptionConfig.INSTANCE.parse(new JSONArray()
                .put(new JSONObject("{\"type\":2,\"languages\":[\"en-US\"],\"lang_codes\":[\"en-US\",\"ja-JP\"],\"members\":[\"fr-FR\"]}"))
                .put(new JSONObject("{\"type\":4,\"languages\":[\"en-US\"],\"members\":[\"MP3\",\"WAV\"],\"extensions\":[\".mp3\",\".wav\"]}")));
        // An answer with code 500 is parsed after the array, and the configs checked below are
        // still there, so it did not clear them.
        TranscriptionConfig.INSTANCE.parse(new JSONObject("{\"code\":500}"));

        ContactGroup mic = TranscriptionConfig.INSTANCE.findConfig(2);
        // lang_codes and members are read as lists for type 2, type 4 keeps its extensions, and
        // type 3 was never sent, so it is null.
        assertEquals(List.of("en-US", "ja-JP"), mic.getLangCodes());
        assertEquals(List.of("fr-FR"), mic.getMembers());
        assertEquals(List.of(".mp3", ".wav"), TranscriptionConfig.INSTANCE.findConfig(4).getExtensions());
        assertNull(TranscriptionConfig.INSTANCE.findConfig(3));

        TranscriptionConfig.INSTANCE.setDefaultLanguage("ja-JP");
        assertEquals("ja-JP", TranscriptionConfig.INSTANCE.selectedLanguage());
    }
}
