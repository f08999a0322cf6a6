/*
 * Declares a rewarded-video adapter with a listener and source tracker, load and isLoaded, four
 * show variants taking an activity, a show id, both or neither, the shown ad's info, and destroy.
 */
package adspace;

import android.app.Activity;

import admodel.AdInfo;
import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.RewardVideoAdListener;

/**
 * 激励视频广告适配器。
 */
public interface RewardAdSpace {

    void setListener(RewardVideoAdListener listener);

    void setSourceTracker(AdSpaceCallbackForwarder tracker);

    void load();

    boolean isLoaded();

    void show();

    void show(Activity activity);

    void showWithActivity(Activity activity, String showId);

    void showWithShowId(String showId);

    AdInfo getShowInfo();

    void destroy();
}
