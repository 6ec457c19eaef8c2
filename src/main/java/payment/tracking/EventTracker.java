package payment.tracking;

/**
 * The prefix of a gateway's analytics events (prefix_payment_pending, _error, _cancel).
 */
public final class EventTracker {
    public final String eventPrefix;

    public EventTracker(int type) {
        this.eventPrefix = type == 0 ? "default" : "gateway" + type;
    }
}
