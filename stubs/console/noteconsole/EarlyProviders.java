/*
 * The start command's part of the host (see ConsoleSession): Android creates the manifest's
 * content providers before the Application's onCreate; Robolectric creates none. This shadow of
 * android.app.Application (it extends Robolectric's own, which keeps working) runs when the
 * Application's onCreate reaches the framework's Application.onCreate, which an app calls first
 * (super.onCreate()): it creates each provider the manifest declares, attaches it to the
 * application (which runs its onCreate) and registers its authority with the content resolver.
 * Use: @Config(shadows = EarlyProviders.class).
 */
package noteconsole;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(Application.class)
public class EarlyProviders extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (ProviderInfo info : providers) {
            ContentProvider provider = (ContentProvider) Class.forName(info.name, true, application.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            provider.attachInfo(application, info);
            ShadowContentResolver.registerProviderInternal(info.authority, provider);
        }
    }
}
