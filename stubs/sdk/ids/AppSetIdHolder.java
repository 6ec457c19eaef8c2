// Stand-in for the app-set-id SDK's holder of the chosen provider, in the package the app imports it
// from; see com.google.appsetid.AppSetIdProviderImpl.
package ids;

import providers.AppSetIdProvider;

public final class AppSetIdHolder {
    public static AppSetIdProvider provider;

    private AppSetIdHolder() {
    }
}
