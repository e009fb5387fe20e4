package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Constants;

import android.content.Context;

import java.io.File;

public final class Utils {

    public static final int OWN_NATIVE_BANNER = 1;
    public static final int GRID_NATIVE = 2;
    public static final int BOTTOM_BANNER = 3;

    /**
     * Private so this holder of constants is never instantiated.
     */
    private Utils() {

    }

    /**
     * The app's own folder for saved designs, ending in "/"; res/xml/provider_paths shares it.
     */
    public static String getRootFolderDirectory(Context context) {
        return new File(context.getFilesDir(), "designs").getPath() + "/";
    }
}
