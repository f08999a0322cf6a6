package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv): its native library can't load in a JVM.
 * Only what the app calls: initialize(Context), which sets up the root directory and returns it.
 */
public class MMKV {

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
