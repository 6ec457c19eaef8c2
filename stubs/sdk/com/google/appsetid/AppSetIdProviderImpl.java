// Stand-in for the app-set-id SDK's default provider, which the app's CommonInitContentProvider loads
// by name: it accepts initialize() and fetches or keeps nothing (no Play services on this host).
package com.google.appsetid;

import providers.AppSetIdProvider;

public final class AppSetIdProviderImpl implements AppSetIdProvider {
    private static final AppSetIdProviderImpl INSTANCE = new AppSetIdProviderImpl();

    public static AppSetIdProvider get() {
        return INSTANCE;
    }

    @Override
    public void initialize() {
    }
}
