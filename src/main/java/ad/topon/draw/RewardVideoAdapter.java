/*
 * Wraps one rewarded-video ad from the ad SDK behind the RewardAdSpace interface. The constructor
 * builds the ad with per-user local extras and attaches two listeners: one for the ad's own
 * lifecycle and one that forwards per-source bidding and loading events to an optional
 * AdSpaceCallbackForwarder. Callers set a RewardVideoAdListener, call load, and call a show
 * variant only after the loaded callback has set mReady. mReady, mAdInfo and mShowId are shared
 * across callbacks, and play start copies the shown ad's details into mAdInfo. That mAdInfo is the
 * same object handed to the listener in setListener, so the listener sees fields filled in as
 * callbacks arrive.
 */
package ad.topon.draw;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import com.alibaba.fastjson.JSON;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adbase.BaseAdapter;
import adspace.RewardAdSpace;
import admodel.AdErrorInfo;
import admodel.AdInfo;
import app.ads.video.AdSpaceCallbackForwarder;
import app.ads.video.RewardVideoAdListener;
import config.AdBizConfig;
import tracking.AdEventTracker;

public class RewardVideoAdapter extends BaseAdapter implements RewardAdSpace {

    /**
     * Prefix put on every log line from this adapter, so its output can be filtered from other ad
     * types.
     */
    public String mTag = "topon[rewardVideo] ===>";
    public ATRewardVideoAd mRewardVideoAd;

    public RewardVideoAdListener mListener;
    public AdSpaceCallbackForwarder mSourceTracker;
    /**
     * Show id of the last clicked impression, starting null, which the click handler compares
     * against to pick the repeat flag it reports.
     */
    public String mShowId;
    /** The orientation given to the constructor, sent with the ad's local extras. */
    public int mOrientation;

    public RewardVideoAdapter(Activity activity, String placementId, String showId, int orient) {
        super(activity,
                placementId,
                HZAdType.REWARD_VIDEO.indexOf(),
                showId);
        mOrientation = orient;

        // This must run before the listener setup below because it assigns mRewardVideoAd.
        // createRewardVideoAd is public and can be overridden, so the field may still be null;
        // then no listeners are attached and load reports ERR_NOT_LOADED.
        createRewardVideoAd(activity, placementId);
        if (null != mRewardVideoAd) {
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    DebugLogger.log(mTag, "[onRewardedVideoAdLoaded]");
                    // The cached-ad list is fetched only to be logged, and a null list is logged
                    // as the text "null".
                    List<ATAdInfo> ads = mRewardVideoAd.checkValidAdCaches();
                    DebugLogger.log(mTag, "[onRewardedVideoAdLoaded]---" + (null == ads ? "null" : JSON.toJSONString(ads)));
                    mLoading = true;
                    // mReady is the gate that show() and isLoaded() check, so nothing can be shown
                    // until this callback has fired.
                    mReady = true;
                    if (null != mListener) {
                        mListener.onAdLoaded();
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    DebugLogger.log(mTag, "[onRewardedVideoAdFailed] " + String.format("code:%s  msg:%s", adError.getCode(), adError.getDesc()));

                    // Clearing both flags makes a later show() report ERR_NOT_LOADED until a new
                    // load succeeds. The error passed on carries both the SDK's own code and the
                    // underlying network's code and message.
                    mReady = false;
                    mLoading = false;

                    if (null != mListener) {
                        mListener.onAdError(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    DebugLogger.log(mTag, "[onRewardedVideoAdPlayStart]  " + JSON.toJSONString(entity));
                    // Tracking runs whether or not a listener is set, while the mAdInfo updates
                    // below happen only when one is.
                    AdEventTracker.trackShow(mRewardVideoAd, entity);
                    // Flags are cleared as soon as playback starts, so calling show() again for
                    // the same loaded ad reports ERR_NOT_LOADED and a fresh load is needed.
                    mReady = false;
                    mLoading = false;
                    if (null != mListener) {

                        mAdInfo.setEcpm(String.valueOf(entity.getEcpm()));
                        mAdInfo.setEncEcpmInfo(entity.getEncEcpmInfo());
                        mAdInfo.setSecretId(entity.getSecretId());

                        mAdInfo.setNetworkPlacementId(entity.getNetworkPlacementId());
                        mAdInfo.setNetworkType(NetworkTypeMapper.toNetworkType(entity.getNetworkFirmId()));
                        mAdInfo.setNetworkFirmId(entity.getNetworkFirmId());
                        mAdInfo.setAdShowId(entity.getShowId());
                        mAdInfo.setAdsourceId(entity.getAdsourceId());
                        mAdInfo.setAdsourceIndex(entity.getAdsourceIndex());
                        mAdInfo.setCustomRule(entity.getCustomRule());
                        // Keys missing from the extra map are reset to null or 0 so values from an
                        // earlier show do not carry over. A value of another type throws
                        // ClassCastException, which is caught. If request_id has the wrong type,
                        // expireTimestamp keeps its old value.
                        if (entity.getExtInfoMap() != null) {
                            try {
                                if (entity.getExtInfoMap().get("request_id") != null) {
                                    mAdInfo.setRequestId((String) entity.getExtInfoMap().get("request_id"));
                                } else {
                                    mAdInfo.setRequestId(null);
                                }
                                if (entity.getExtInfoMap().get("expireTimestamp") != null) {
                                    mAdInfo.setExpireTimestamp((Long) entity.getExtInfoMap().get("expireTimestamp"));
                                } else {
                                    mAdInfo.setExpireTimestamp(0L);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mAdInfo.setRequestId(null);
                            mAdInfo.setExpireTimestamp(0L);
                        }
                        // Concatenating with an empty string stores the segment id in its string
                        // form.
                        mAdInfo.setSegmentId("" + entity.getSegmentId());
                        mAdInfo.setAbTestId(entity.getABTestId());

                        // The listener receives the same mAdInfo instance it was given in
                        // setListener, now holding this impression's values.
                        mListener.onAdShown(mAdInfo);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    DebugLogger.log(mTag, "[onRewardedVideoAdPlayEnd] " + JSON.toJSONString(entity));

                    if (null != mListener) {
                        mListener.onVideoComplete();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    DebugLogger.log(mTag, "[onRewardedVideoAdPlayFailed] " + JSON.toJSONString(entity));

                    if (null != mListener) {
                        mListener.onVideoError();
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    DebugLogger.log(mTag, "[onRewardedVideoAdClosed]  " + JSON.toJSONString(entity));


                    List<ATAdInfo> ads = mRewardVideoAd.checkValidAdCaches();
                    DebugLogger.log(mTag, "[onRewardedVideoAdLoaded]--adclose-" + (null == ads ? "null" : JSON.toJSONString(ads)));

                    if (null != mListener) {
                        mListener.onAdClosed(0L);
                    }

                    mRewardVideoAd.checkAdStatus();
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    DebugLogger.log(mTag, "[onReward]  " + JSON.toJSONString(entity));


                    // The transaction id is stored on mAdInfo before onReward fires, so a listener
                    // that reads mAdInfo inside onReward sees the current value, or null when the
                    // key or the whole map is absent.
                    if (entity.getExtInfoMap() != null) {
                        try {

                            if (entity.getExtInfoMap().get("gdt_trans_id") != null) {
                                mAdInfo.setTransId((String) entity.getExtInfoMap().get("gdt_trans_id"));
                            } else {
                                mAdInfo.setTransId(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mAdInfo.setTransId(null);
                    }

                    if (null != mListener) {
                        // The reward is reported with 0L as its value, whatever the entity holds.
                        mListener.onReward(0L);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    DebugLogger.log(mTag, "[onRewardedVideoAdPlayClicked]  " + JSON.toJSONString(entity));

                    // The repeat flag is true only for a repeat click on the same impression. With
                    // mShowId null, a click with show id "a" reports false and stores "a", and a
                    // second click on "a" reports true. An empty show id always reports false and
                    // leaves mShowId unchanged.
                    if (!TextUtils.isEmpty(entity.getShowId())) {
                        if (entity.getShowId().equals(mShowId)) {
                            if (null != mListener) {
                                mListener.onAdClick(true);
                            }
                        } else {

                            if (null != mListener) {
                                mListener.onAdClick(false);
                            }

                            mShowId = entity.getShowId();
                        }
                    } else {
                        if (null != mListener) {
                            mListener.onAdClick(false);
                        }
                    }
                }

            });

            // Each per-source event is converted with AdInfoConverter, combining the adapter's
            // mAdInfo with that source's details. Events are dropped when no forwarder has been
            // set through setSourceTracker.
            mRewardVideoAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
                @Override
                public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                    if (null != mSourceTracker) {
                        mSourceTracker.onAdSourceBiddingAttempt(AdInfoConverter.convert(mAdInfo, atAdInfo));
                    }
                }

                @Override
                public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                    if (null != mSourceTracker) {
                        mSourceTracker.onAdSourceBiddingFilled(AdInfoConverter.convert(mAdInfo, atAdInfo));
                    }
                }

                @Override
                public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                    if (null != mSourceTracker) {
                        AdErrorInfo adErrorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                        // Bidding failures are tagged with type 1, while load failures below get 2
                        // or 3 depending on the error code.
                        adErrorInfo.setErrorType(1);
                        mSourceTracker.onAdSourceBiddingFail(AdInfoConverter.convert(mAdInfo, atAdInfo), adErrorInfo);
                    }
                }

                @Override
                public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                    if (null != mSourceTracker) {
                        mSourceTracker.onAdSourceLoadFilled(AdInfoConverter.convert(mAdInfo, atAdInfo));
                    }
                }

                @Override
                public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                    if (null != mSourceTracker) {
                        AdErrorInfo adErrorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                        if ("4001".equals(adError.getCode())) {
                            adErrorInfo.setErrorType(2);
                        } else {
                            adErrorInfo.setErrorType(3);
                        }
                        mSourceTracker.onAdSourceLoadFail(AdInfoConverter.convert(mAdInfo, atAdInfo), adErrorInfo);
                    }
                }

                @Override
                public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                    if (null != mSourceTracker) {
                        mSourceTracker.onAdSourceAttempt(AdInfoConverter.convert(mAdInfo, atAdInfo));
                    }
                }
            });
        }
    }

    @Override
    public void load() {
        // The listener's onAdError path covers both a missing ad object and a load that the SDK
        // later reports as failed.
        if (null == mRewardVideoAd) {
            if (null != mListener) {
                mListener.onAdError(AdErrorInfo.NOT_LOADED);
            }
            return;
        }
        mRewardVideoAd.load();
    }

    @Override
    public void show(Activity activity) {
        // A weak reference lets the activity be collected even while the adapter is alive. show()
        // checks that it still exists before use.
        mActivityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void showWithActivity(Activity activity, String showId) {
        // The caller's show id is written to mAdInfo before showing, so onAdShown hands it back
        // along with the SDK's own ad show id.
        mAdInfo.setShowId(showId);
        mActivityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void showWithShowId(String showId) {
        // This reuses whatever activity an earlier call stored. If none was stored or it is gone,
        // show() reports ERR_SHOW_FAILED.
        mAdInfo.setShowId(showId);
        show();
    }

    @Override
    public void show() {
        // Two failures are kept apart: no loaded ad reports ERR_NOT_LOADED, and no usable activity
        // reports ERR_SHOW_FAILED. After destroy mReady is false, so this returns before touching
        // the cleared ad field.
        if (!mReady) {
            if (null != mListener) {
                mListener.onPlayError(AdErrorInfo.NOT_LOADED);
            }
            return;
        }
        // The SDK is given only an activity that is neither destroyed nor finishing.
        if (mActivityRef != null && mActivityRef.get() != null
                && !mActivityRef.get().isDestroyed() && !mActivityRef.get().isFinishing()) {
            mRewardVideoAd.show(mActivityRef.get());
            return;
        }
        if (null != mListener) {
            mListener.onPlayError(AdErrorInfo.ACTIVITY_FINISHED);
        }
    }

    @Override
    public AdInfo getShowInfo() {
        // A fresh AdInfo is built from the top cached ad without changing mAdInfo. The result is
        // null when the ad object is missing, not ready, or has no top ad. Unlike play start, it
        // leaves out the encrypted eCPM info and secret id.
        if (null != mRewardVideoAd) {
            ATAdStatusInfo atAdStatusInfo = mRewardVideoAd.checkAdStatus();
            if (null != atAdStatusInfo && atAdStatusInfo.isReady()) {
                com.anythink.core.api.ATAdInfo atTopAdInfo = atAdStatusInfo.getATTopAdInfo();

                if (null != atTopAdInfo) {
                    AdInfo adInfo = new AdInfo(mPlacementId, mAdType);
                    adInfo.setEcpm(String.valueOf(atTopAdInfo.getEcpm()));
                    adInfo.setNetworkPlacementId(atTopAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkTypeMapper.toNetworkType(atTopAdInfo.getNetworkFirmId()));
                    adInfo.setNetworkFirmId(atTopAdInfo.getNetworkFirmId());
                    adInfo.setAdShowId(atTopAdInfo.getShowId());
                    adInfo.setAdsourceId(atTopAdInfo.getAdsourceId());
                    adInfo.setAdsourceIndex(atTopAdInfo.getAdsourceIndex());
                    adInfo.setCustomRule(atTopAdInfo.getCustomRule());
                    if (atTopAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atTopAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) atTopAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (atTopAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) atTopAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                adInfo.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adInfo.setRequestId(null);
                        adInfo.setExpireTimestamp(0L);
                    }
                    adInfo.setSegmentId("" + atTopAdInfo.getSegmentId());
                    adInfo.setAbTestId(atTopAdInfo.getABTestId());

                    return adInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void setSourceTracker(AdSpaceCallbackForwarder adSpaceCallbackForwarder) {
        mSourceTracker = adSpaceCallbackForwarder;
    }

    @Override
    public boolean isLoaded() {
        // Both the adapter flag and the SDK must agree. Because the flag is checked first, this
        // returns false after destroy without touching the cleared ad field.
        return mReady && mRewardVideoAd.isAdReady();
    }

    @Override
    public void destroy() {
        // The base class is torn down first. Afterwards callbacks find mListener null and send
        // nothing to the app.
        super.destroy();
        mReady = false;
        mRewardVideoAd = null;
        mListener = null;
    }

    @Override
    public void setListener(RewardVideoAdListener listener) {
        mListener = listener;
        // The listener must not be null, since its setAdInfo is called right away. That call
        // shares mAdInfo, which later callbacks fill in.
        listener.setAdInfo(mAdInfo);
    }

    /**
     * A new ad object replaces the field each time this runs. Listeners are attached only in the
     * constructor, so a later call leaves the new ad without them.
     */
    public void createRewardVideoAd(Activity activity, String placementId) {
        mRewardVideoAd = new ATRewardVideoAd(activity, placementId);

        //全局激励视频参数设置，ATRewardVideoAd.setLocalExtra(extral), 其中extral为Map<String,Object>的变量
        Map<String, Object> extral = new HashMap<>();
        // User id and custom data are read from AdBizConfig once, at creation, so changing them
        // later does not reach an ad that already exists.
        extral.put("user_id", AdBizConfig.getUserId());
        extral.put("user_custom_data",AdBizConfig.getUserCustomData());
        extral.put("ad_orientation", mOrientation);
        extral.put("dm_request_id", "");

        //自定义sdk的android id：
        extral.put("dm_is_can_get_android_id", true);
        extral.put("dm_set_android_id", "");

        //自定义sdk的oaid信息：如果能获取， 传入
        extral.put("dm_is_can_get_oaid", false);
        // The OAID is supplied by the app rather than read by the SDK, which matches the false
        // flag on the line above.
        extral.put("dm_set_oaid", AdBizConfig.getOaid());

        // Extras are set right after construction, before any load call, so every request made by
        // this ad carries them.
        mRewardVideoAd.setLocalExtra(extral);
    }

}
