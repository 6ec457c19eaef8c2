package app.res;

import com.votars.transcribe.R;

/**
 * The payment screens' styles, as the R of the app names them.
 */
public class PaymentStyleRes {
    public static final int BottomDialogsAnimation = R.style.BottomDialogsAnimation;
    public static final int UI_BottomDialog_Animation = R.style.UI_BottomDialog_Animation;
    public static final int no_anim_dialog_style = R.style.no_anim_dialog_style;
}
