/*
 * Part of the server stand-in (see StubServer): rewards and risk control. A reward point ("key#n") opens a bonus
 * (getBonusInfo) with a track id; each claim of the track adds the point's gold to the user's balance, the first
 * claim being the reward itself and each later one a doubling, up to the point's maxDouble claims, in order.
 * Points marked oncePerDay open once a day per user. A user black-listed for rewards (banRewardMoney) gets no bonus.
 * Also the ban tips. The points and tips are in data/reward.json.
 */
package wzserver;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class RewardEndpoints {

    private RewardEndpoints() {
    }

    /** An opened bonus: whose, what it pays a claim, how many claims it allows and has had. */
    private static final class Track {
        final StubServer.User user;
        final int gold;
        final int maxDouble;
        int claims;

        Track(StubServer.User user, int gold, int maxDouble) {
            this.user = user;
            this.gold = gold;
            this.maxDouble = maxDouble;
        }
    }

    static void register(StubServer server) {
        Map<String, Track> tracks = new ConcurrentHashMap<>();
        AtomicInteger nextTrack = new AtomicInteger(1);
        server.on("/user/api/wz/bonus/info", call -> {
            String key = call.param("scene").split("#")[0];
            JsonObject point = server.data("reward.json").getAsJsonObject().getAsJsonObject("points").getAsJsonObject(key);
            if (point == null) return StubServer.Reply.refuse("没有这个奖励");
            if (rewardBanned(call.user)) return StubServer.Reply.refuse("禁止发放奖励");
            String today = key + "@" + LocalDate.now();
            if (point.has("oncePerDay") && point.get("oncePerDay").getAsBoolean() && !call.user.rewardsOpened.add(today)) {
                return StubServer.Reply.refuse("今日已领取");
            }
            int maxDouble = point.has("maxDouble") ? point.get("maxDouble").getAsInt() : 1;
            Track track = new Track(call.user, point.get("gold").getAsInt(), maxDouble);
            String trackId = "T" + nextTrack.getAndIncrement();
            tracks.put(trackId, track);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("trackId", trackId);
            info.put("showRewardGold", String.valueOf(track.gold));
            info.put("gold", call.user.gold);
            info.put("maxDouble", maxDouble);
            return StubServer.Reply.data(info);
        });
        server.on("/user/api/wz/bonus/claim", call -> {
            Track track = tracks.get(call.param("trackId"));
            if (track == null || track.user != call.user) return StubServer.Reply.refuse("红包不存在");
            if (rewardBanned(call.user)) return StubServer.Reply.refuse("禁止发放奖励");
            synchronized (track) {
                int scene = Integer.parseInt(call.param("scene"));
                if (scene > track.maxDouble) return StubServer.Reply.refuse("已达翻倍上限");
                if (scene != track.claims + 1) return StubServer.Reply.refuse("领取次数不符");
                track.claims++;
                call.user.gold += track.gold;
            }
            return StubServer.Reply.data(Map.of("rewardGold", track.gold, "gold", call.user.gold));
        });
        server.on("/user/api/wz/blackUser/tips", call -> {
            JsonObject tips = server.data("reward.json").getAsJsonObject().getAsJsonObject("tips").deepCopy();
            tips.addProperty("brushRelieveTime", call.user.banRelieveTime);
            return StubServer.Reply.data(tips);
        });
    }

    private static boolean rewardBanned(StubServer.User user) {
        return user.bans.getOrDefault("banRewardMoney", 0) == 1;
    }
}
