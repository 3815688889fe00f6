/*
 * Holds the single binding-resource id constant, `_all`, which is 0.
 */
package com.quavoza.module_carrecoder;

public class BR {
  public static final int _all = 0;
}
