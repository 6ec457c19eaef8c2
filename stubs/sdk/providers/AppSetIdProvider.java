// Stand-in for the app-set-id SDK's provider type (Google's app set id, not rebuilt here), in the
// package the app imports it from; see com.google.appsetid.AppSetIdProviderImpl.
package providers;

public interface AppSetIdProvider {
    void initialize();
}
