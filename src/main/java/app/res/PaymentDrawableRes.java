package app.res;

import com.votars.transcribe.R;

/**
 * The payment screens' drawables, as the R of the app names them.
 */
public class PaymentDrawableRes {
    public static final int bg_transfer_btn = R.drawable.bg_transfer_btn;
    public static final int bg_transfer_btn_disable = R.drawable.bg_transfer_btn_disable;
}
