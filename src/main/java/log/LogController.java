package log;

import java.util.Map;
import java.util.WeakHashMap;

/** Keeps the objects registered for logging, each under its key, as long as they live. */
public final class LogController {
    public static final LogController INSTANCE = new LogController();

    private final Map<Object, String> registered = new WeakHashMap<>();

    public synchronized void register(Object owner, String key) {
        registered.put(owner, key);
    }
}
