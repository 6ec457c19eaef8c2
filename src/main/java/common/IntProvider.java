/*
 * Abstract int source whose shared instance comes from the current platform; the serializable
 * variant stores nothing and asks that instance on every call, after static setup completes.
 */
package common;

import java.io.Serializable;

import platform.Platform;

public abstract class IntProvider {

  public abstract int value();

  public static final class SerializableIntProvider extends IntProvider implements Serializable {

    @Override
    public int value() {
      return IntProvider.instance.value();
    }
  }

  public static final SerializableIntProvider serializable = new SerializableIntProvider();
  public static final IntProvider instance = Platform.current.defaultIntProvider();
}
