/*
 * Holds permission and permission-group names as constants in nested classes, so code can refer to
 * them as Manifest.permission.C2D_MESSAGE.
 */
package com.rentevo.cardguardians.globalfree;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE="com.rentevo.cardguardians.free.permission.C2D_MESSAGE";
    }
    public static final class permission_group {
        public static final String NETWORK="android.permission-group.NETWORK";
    }
}
