/*
 * Creates non-daemon threads that all share one fixed name, because the only constructor sets
 * daemon to false.
 */
package storage;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

  public final String name;
  public final boolean daemon;

  public NamedThreadFactory(String name) {
    this.name = name;
    this.daemon = false;
  }

  @Override
  public final Thread newThread(@NonNull Runnable runnable) {
    Thread thread = new Thread(runnable, name);
    thread.setDaemon(daemon);
    return thread;
  }
}
