// Stand-in for a Firebase Remote Config update listener (see app.remoteconfig.RemoteConfig), under the
// name the app registers: no update ever comes, so it has nothing to handle.
package app.analytics2;

public final class RemoteConfigListener {
}
