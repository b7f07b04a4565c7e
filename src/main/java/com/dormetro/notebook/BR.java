/*
 * Holds the integer ids 0, 1 and 2 for the binding variables _all, activity and data.
 */
package com.dormetro.notebook;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int data = 2;
}
