/*
 * Resolves the stat storage directory under the app's files directory and attempts to create it on
 * every call.
 */
package storage;

import com.hz.lib.xutil.XUtil;

import java.io.File;

/**
 * 广告统计数据在应用私有目录下的存放位置。
 */
public final class AdStoragePaths {

    private AdStoragePaths() {
    }

    public static File getStorageDir() {
        File dir = new File(XUtil.getContext().getFilesDir(), "hz_ad_stat");
        dir.mkdirs();
        return dir;
    }
}
