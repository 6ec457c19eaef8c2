package app.res;

import com.votars.transcribe.R;

/**
 * The payment screens' dimensions, as the R of the app names them.
 */
public class PaymentDimenRes {
    public static final int recharge_grid_space = R.dimen.recharge_grid_space;
}
