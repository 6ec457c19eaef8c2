/*
 * Exposes a single static instance whose untyped items list starts as null.
 */
package model;

import java.util.ArrayList;

public final class Registry {

  public static final Registry instance = new Registry();
  public ArrayList items;
}
