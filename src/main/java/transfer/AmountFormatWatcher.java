/*
 * Regroups the text after each edit and writes it back, with the caret at the end.
 */
package transfer;

import android.text.Editable;
import android.widget.EditText;

import java.text.NumberFormat;
import java.util.Locale;

import watcher.SimpleTextWatcher;

/**
 * Groups the typed amount's digits in thousands ("1000" shows as "1,000").
 */
public final class AmountFormatWatcher extends SimpleTextWatcher {
    private final EditText editText;

    public AmountFormatWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replace(",", "");
        // Up to 18 digits always fit a long; text with any other character, such as "12.5", is
        // left as typed.
        if (digits.isEmpty() || !digits.matches("\\d{1,18}")) {
            return;
        }
        // US grouping puts back the same commas stripped above, so "0012345" becomes "12,345".
        String grouped = NumberFormat.getIntegerInstance(Locale.US).format(Long.parseLong(digits));
        if (!grouped.equals(s.toString())) {
            // Detached while the text is set, so the change doesn't call this method again.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }
}
