/*
 * The same three binding variable ids, 0 to 2, in the signature pad package.
 */
package com.github.gcacace.signaturepad;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int data = 2;
}
