/*
 * Holds the app's MIPUSH_RECEIVE permission name as a string constant.
 */
package com.tordalio.hjby.feiyou;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.tordalio.hjby.feiyou.permission.MIPUSH_RECEIVE";
  }
}
