/*
 * The start command's services (see ConsoleSession): Robolectric records a started service and
 * hands a bound connection no binder. As Android does, this shadow of Instrumentation (it extends
 * Robolectric's own, which keeps recording) creates a started service on the main thread and runs
 * its onStartCommand, and hands each bound connection its service's binder once that service runs
 * (a binding with BIND_AUTO_CREATE creates it); sweep() destroys a service that stopService or its
 * own stopSelf stopped. Use: @Config(shadows = PhoneServices.class).
 */
package noteconsole;

import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

@Implements(Instrumentation.class)
public class PhoneServices extends ShadowInstrumentation {
    private static final Map<String, ServiceController<? extends Service>> running = new LinkedHashMap<>();
    private static final Map<ServiceConnection, Intent> bindings = new LinkedHashMap<>();
    private static final Set<ServiceConnection> connected = new HashSet<>();
    private static int startId;

    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        new Handler(Looper.getMainLooper()).post(() -> {
            run(intent, true).onStartCommand(intent, 0, ++startId);
            connect();
        });
        return name;
    }

    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        bindings.put(connection, intent);
        new Handler(Looper.getMainLooper()).post(() -> {
            run(intent, (flags & Context.BIND_AUTO_CREATE) != 0);
            connect();
        });
        return true;
    }

    @Override
    protected void unbindService(ServiceConnection connection) {
        bindings.remove(connection);
        connected.remove(connection);
    }

    /** Destroys the services that were stopped, or stopped themselves. */
    static void sweep() {
        Intent stopped;
        while ((stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = running.remove(stopped.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        for (Map.Entry<String, ServiceController<? extends Service>> s : new ArrayList<>(running.entrySet())) {
            if (shadowOf(s.getValue().get()).isStoppedBySelf()) {
                running.remove(s.getKey());
                s.getValue().destroy();
            }
        }
    }

    /** The running service the intent names, created if asked; null if it runs not. */
    private static Service run(Intent intent, boolean create) {
        String name = intent.getComponent().getClassName();
        if (!running.containsKey(name) && create) {
            try {
                running.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("no service " + name, e);
            }
        }
        return running.containsKey(name) ? running.get(name).get() : null;
    }

    /** Hands each bound connection whose service runs its binder, once. */
    private static void connect() {
        for (Map.Entry<ServiceConnection, Intent> b : new ArrayList<>(bindings.entrySet())) {
            Service service = run(b.getValue(), false);
            if (service != null && connected.add(b.getKey())) {
                b.getKey().onServiceConnected(b.getValue().getComponent(), service.onBind(b.getValue()));
            }
        }
    }
}
