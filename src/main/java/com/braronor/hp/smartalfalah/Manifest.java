/*
 * Holds the package's cloud-to-device message permission name as a constant.
 */
package com.braronor.hp.smartalfalah;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.braronor.hp.smartalfalah.permission.C2D_MESSAGE";
  }
}
