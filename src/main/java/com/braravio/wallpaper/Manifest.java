/*
 * Defines a constant holding the package-scoped C2D_MESSAGE permission name.
 */
package com.braravio.wallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.braravio.wallpaper.permission.C2D_MESSAGE";
    }
}
