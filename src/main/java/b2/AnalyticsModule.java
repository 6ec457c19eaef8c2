package b2;

/** The lock under which AnalyticsProxy makes its one instance. */
public final class AnalyticsModule {
}
