/*
 * Lists the ad placements as fixed constants, each carrying the string key of its placement. Each
 * key is the lowercase snake-case form of its constant's name, for example AdInChap and
 * "ad_in_chap".
 */
package com.hz.wzsdk.implarchitecture.constant

/**
 * 广告位，key 为广告位标识。
 */
enum class AdPlaceEnum(val key: String) {
    DialogCenter("dialog_center"),
    CloseDialogChap("close_dialog_chap"),
    ScreenBottom("screen_bottom"),
    PageBottom("page_bottom"),
    Login("login"),
    AdInChap("ad_in_chap"),
    DialogReward("dialog_reward"),
    FixedReward("fixed_reward"),
    Others("others"),
    RedGroupReward("red_group_reward"),
    RewardVideoAfter("reward_video_after"),
    ShortDramaEpisodeUnlock("short_drama_episode_unlock"),
    ShortDramaUnlockOnly("short_drama_unlock_only"),
    VideoInfo("video_info"),
}
