/*
 * Holds two custom permission names as string constants, both prefixed with this package.
 */
package it.misanor.aroma;

public final class Manifest {
    
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "it.misanor.aroma.permission.C2D_MESSAGE";
        public static final java.lang.String MAPS_RECEIVE = "it.misanor.aroma.permission.MAPS_RECEIVE";
    }
}
