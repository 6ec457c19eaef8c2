package app.process;

import android.app.Application;
import android.content.Context;

/**
 * The name of the process the code runs in; the main process bears the package name.
 */
public final class ProcessUtils {
    public static String getProcessName(Context context) {
        String name = Application.getProcessName();
        return name == null || name.isEmpty() ? context.getPackageName() : name;
    }
}
