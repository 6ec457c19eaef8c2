/*
 * Tests the sort dialog against the order kept by SortStore. The pick helper shows CoinDialog,
 * taps one option and returns the SortConfig handed to its callback. MMKV is set up before each
 * test and wiped after it, so each test starts from the default order.
 */
package sorting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.votars.transcribe.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import sort.SortConfig;
import sort.SortStore;

/** The file list's order: newest change first until picked, a second pick turns it round. */
@RunWith(RobolectricTestRunner.class)
public class SortPickerTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication(), name -> { });
    }

    @After
    public void tearDown() {
        // Without this, the order picked here would be read as the starting order by the next
        // test's default check.
        MMKV.defaultMMKV().clearAll();
    }

    private static SortConfig pick(Activity activity, int option) {
        AtomicReference<SortConfig> picked = new AtomicReference<>();
        CoinDialog dialog = new CoinDialog(activity, config -> {
            picked.set(config);
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        dialog.show();
        // The main looper is idled after show and after the tap so posted work runs; the dialog
        // must then close on its own after a pick.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return picked.get();
    }

    @Test
    public void pickingTheOrderInUseTurnsItRoundAndAnotherStartsDescending() {
        assertEquals(new SortConfig("updated_at", true), SortStore.get());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);

        // Title is not the order in use, so it starts descending; picking it again turns it to
        // ascending, and that order is stored.
        assertEquals(new SortConfig("title", true), pick(activity, R.id.tv_sort_title));
        assertEquals(new SortConfig("title", false), pick(activity, R.id.tv_sort_title));
        assertEquals(new SortConfig("title", false), SortStore.get());
        // A different option starts descending again, with its own label.
        SortConfig created = pick(activity, R.id.tv_sort_created);
        assertEquals("created_at", created.getOrderType());
        assertTrue(created.getDescending());
        assertEquals("Date created", created.getLabel());
    }
}
