package registry;

/** The analytics manager singleton that FirebaseAnalyticsInitContentProvider creates once. */
public final class AnalyticsManager {
    public static AnalyticsManager instance;
}
