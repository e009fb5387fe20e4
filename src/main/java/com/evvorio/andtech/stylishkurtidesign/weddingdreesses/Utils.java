package com.evvorio.andtech.stylishkurtidesign.weddingdreesses;

public final class Utils {

    public static final int OWN_NATIVE_BANNER = 1;
    public static final int GRID_NATIVE = 2;
    public static final int BOTTOM_BANNER = 3;

    /**
     * Private so this holder of constants is never instantiated.
     */
    private Utils() {

    }
}
