/*
 * Names each reward point with its string key. In the claim format from the type comment, "login"
 * with a count of 3 is sent as "login#3".
 */
package com.hz.wzsdk.implarchitecture.constant

/**
 * 奖励点，key 为奖励点标识；领奖时以 "key#次数" 发给服务端，结果按 key 识别。
 */
enum class RewardPointEnum(val key: String) {
    LOGIN("login"),
    VideoNumReward("video_num_reward"),
    BubbleRedBag("bubble_red_bag"),
    ShortDramaTheaterRedPacket("short_drama_theater_red_packet"),
    ShortDramaEpisodeUnlockReward("short_drama_episode_unlock_reward"),
    ExitReward("exit_reward"),
    RedGroupRewardAd("red_group_reward_ad"),
    RedGroupChapAd("red_group_chap_ad"),
    RedGroupFullAd("red_group_full_ad"),
}
