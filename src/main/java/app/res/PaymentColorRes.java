package app.res;

import com.votars.transcribe.R;

/**
 * The payment screens' colours, as the R of the app names them.
 */
public class PaymentColorRes {
    public static final int recharge_status_bar_color = R.color.recharge_status_bar_color;
}
