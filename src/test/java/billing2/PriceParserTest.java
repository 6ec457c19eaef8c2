/*
 * Checks PriceParser: parsePrice reads the number out of a store price, and extractCurrencyUnit
 * returns the text before the number.
 */
package billing2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.votars.transcribe.R;

/**
 * Store prices are read as numbers and their currency prefix.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceParserTest {
    @Test
    public void priceNumberAndCurrencyUnit() {
        // The currency sign and the thousands separator are dropped, so "$1,299.00" gives 1299.
        assertEquals(1299f, PriceParser.parsePrice("$1,299.00"), 0f);
        // A string that can't be parsed gives 0, and so does an empty one.
        assertEquals(0f, PriceParser.parsePrice("1.2.3"), 0f);
        assertEquals(0f, PriceParser.parsePrice(""), 0f);

        // The prefix keeps its trailing space; without a prefix the result is empty, and null
        // falls back to the currency_unit string resource.
        assertEquals("US$ ", PriceParser.extractCurrencyUnit("US$ 4.99"));
        assertEquals("", PriceParser.extractCurrencyUnit("4.99"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.currency_unit), PriceParser.extractCurrencyUnit(null));
    }
}
