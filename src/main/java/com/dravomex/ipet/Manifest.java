/*
 * Holds the permission string this app uses to receive MiPush messages.
 */
package com.dravomex.ipet;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.dravomex.ipet.permission.MIPUSH_RECEIVE";
  }
}
