/*
 * Holds the single data binding id, _all, with value 0.
 */
package com.quavoza.module_user_center;

public class BR {
  public static final int _all = 0;
}
