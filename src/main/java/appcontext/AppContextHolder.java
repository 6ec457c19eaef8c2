package appcontext;

import android.content.Context;

/** The application context that the first start-up provider of the process stores. */
public final class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();

    public Context context;
}
