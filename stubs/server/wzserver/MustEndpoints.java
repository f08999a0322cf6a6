/*
 * Part of the server stand-in (see StubServer): the must-watch drama campaign ("必得短剧") of the app's ShortPlayApi.
 * The campaign's rules, free and per-unlock episodes, ads per unlock and reward stages come from data/must.json; its
 * dramas are the catalogue's (data/dramas.json). Per user it keeps the campaign dramas joined (User.mustJoins, by
 * shortPlayId: the join detail as the app reads it, plus the stages claimed and whether the join has ended). A
 * drama's progress is the furthest episode the user reached: the free episodes, the unlocked ones (unlock reports)
 * and the last one watched (detail reports). One join is active at a time; ending it (all rewards, or giving up) pays
 * the stages reached and not yet claimed.
 */
package wzserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers the campaign handlers, which all work on one mutable JsonObject per joined drama,
 * stored in the user's mustJoins. Any handler that reads a join passes it through update first, so
 * the progress and stage fields it returns are recomputed at that moment from the user's unlocked
 * episodes, last watched episode and claimed stage ids. Handlers that check and then change joins
 * hold the user object's monitor, the same lock join() takes, so a check and the change after it
 * see one state. Stage status is 0 for not reached, 3 for reached but unclaimed, and 1 for
 * claimed. getReward pays one reached stage; allReward pays all of them and ends the join.
 */
final class MustEndpoints {

    /**
     * Refusal code for a user whose unended join is a different drama.
     */
    static final int ALREADY_JOIN = 10001;
    /**
     * Refusal code for a user whose join of this drama has already ended.
     */
    static final int NOT_MEET = 10002;

    private MustEndpoints() {
    }

    static void register(StubServer server) {
        // Each listed drama is a copy of the catalogue entry, whose availableGold is the sum of
        // every configured stage's gold, whatever the user's progress.
        server.on("/app/api/must/shortPlay/pageInfo", call -> {
            List<JsonObject> dramas = new ArrayList<>();
            for (JsonElement e : server.data("dramas.json").getAsJsonObject().getAsJsonArray("dramas")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("availableGold", totalGold(server));
                dramas.add(d);
            }
            // A pageNum or pageSize below 1 is raised to 1, and a value that is not a number makes
            // Integer.parseInt throw. Example: with 5 dramas, pageNum 2 and pageSize 3, from is 3
            // and the page holds items 3 and 4. A page past the end clamps from to 5 and gives an
            // empty list.
            int num = Math.max(1, Integer.parseInt(call.param("pageNum")));
            int size = Math.max(1, Integer.parseInt(call.param("pageSize")));
            int from = Math.min(dramas.size(), (num - 1) * size);
            return StubServer.Reply.data(Map.of("total", dramas.size(), "list", dramas.subList(from, Math.min(dramas.size(), from + size)),
                "isOldUser", call.user.mustJoins.isEmpty() ? 0 : 1, "activityRule", config(server).get("activityRule").getAsString()));
        });
        // Joining the drama that is already active is accepted again and only refreshes its
        // fields.
        server.on("/app/api/must/shortPlay/participateActivity", call -> {
            JsonObject drama = drama(server, call);
            if (drama == null) return StubServer.Reply.refuse("短剧不存在");
            synchronized (call.user) {
                JsonObject active = active(call.user);
                // Only one unended join exists at a time, because a second drama is refused here
                // while another join is still open.
                if (active != null && active.get("shortPlayId").getAsLong() != drama.get("shortPlayId").getAsLong()) {
                    return StubServer.Reply.refuse("您已参与《" + active.get("shortPlayName").getAsString() + "》，看完或放弃后再来参与", ALREADY_JOIN);
                }
                JsonObject join = (JsonObject) call.user.mustJoins.get(drama.get("shortPlayId").getAsLong());
                // An ended join stays in mustJoins, so a drama can be joined at most once.
                if (join != null && join.get("ended").getAsBoolean()) return StubServer.Reply.refuse("该短剧已参与过，暂不满足参与条件", NOT_MEET);
                if (join == null) {
                    // The join starts as a copy of the catalogue entry, because drama() returns
                    // the shared catalogue object itself. It gets an empty claimed list and is
                    // marked not ended.
                    join = drama.deepCopy();
                    join.add("claimed", new JsonArray());
                    join.addProperty("ended", false);
                    call.user.mustJoins.put(drama.get("shortPlayId").getAsLong(), join);
                }
                update(server, call.user, join);
            }
            return StubServer.Reply.data(Map.of("status", 0, "msg", "参与成功", "freeEpisodes", config(server).get("freeEpisodes").getAsInt()));
        });
        // With no active join, the reply is a bare success with no data.
        server.on("/app/api/must/shortPlay/queryActivityDetail", call -> {
            synchronized (call.user) {
                JsonObject active = active(call.user);
                return active == null ? StubServer.Reply.done() : StubServer.Reply.data(update(server, call.user, active));
            }
        });
        // Unlock terms come from must.json and not from the join, and isWaive is always 0.
        server.on("/app/api/must/shortPlay/checkUnlock", call -> {
            JsonObject join = join(server, call);
            if (join == null) return StubServer.Reply.refuse("未参与该短剧");
            JsonObject c = config(server);
            return StubServer.Reply.data(Map.of("actualOnceUnlockEpisodes", c.get("onceUnlockEpisodes").getAsInt(), "adNum",
                c.get("unlockAdNum").getAsInt(), "isEnableScheme", c.get("enableScheme").getAsInt(), "isWaive", 0,
                "dramaId", join.get("shortPlayInfoId").getAsLong()));
        });
        // Reports the stage the user is working toward or can claim next.
        server.on("/app/api/must/shortPlay/checkReward", call -> {
            JsonObject join = join(server, call);
            if (join == null) return StubServer.Reply.refuse("未参与该短剧");
            JsonArray stages = join.getAsJsonArray("rewardList");
            // The loop skips claimed stages but stops at the last one. Example: statuses [1,1,3,0]
            // give current 2, so currentStage is 3 and rewardId is that stage's id because its
            // status is 3. If every stage is claimed, the last stage is reported with status 1 and
            // rewardId 0.
            int current = 0;
            while (current < stages.size() - 1 && stages.get(current).getAsJsonObject().get("status").getAsInt() == 1) current++;
            JsonObject stage = stages.get(current).getAsJsonObject();
            int status = stage.get("status").getAsInt();
            return StubServer.Reply.data(Map.of("rewardId", status == 3 ? stage.get("id").getAsInt() : 0,
                "progressRatio", stage.get("progressRatio").getAsInt(), "availableGold", stage.get("availableGold").getAsInt(),
                "status", status, "currentStage", current + 1, "notRewardGold", join.get("notRewardGold").getAsInt(),
                "obtainedGold", join.get("obtainedGold").getAsInt(), "waitingReceiveGold", join.get("waitingReceiveGold").getAsInt(),
                "notUnlockNum", join.get("episodesNum").getAsInt() - join.get("unlockEpisodesNum").getAsInt()));
        });
        // rewardId is matched as a string against each stage's id.
        server.on("/app/api/must/shortPlay/getReward", call -> {
            JsonObject join = join(server, call);
            if (join == null) return StubServer.Reply.refuse("未参与该短剧");
            synchronized (call.user) {
                for (JsonElement e : join.getAsJsonArray("rewardList")) {
                    JsonObject stage = e.getAsJsonObject();
                    if (!call.param("rewardId").equals(stage.get("id").getAsString())) continue;
                    if (stage.get("status").getAsInt() == 1) return StubServer.Reply.refuse("该阶段奖励已领取");
                    if (stage.get("status").getAsInt() != 3) return StubServer.Reply.refuse("该阶段奖励还未完成");
                    return StubServer.Reply.data(Map.of("gold", claim(server, call.user, join, stage)));
                }
            }
            // Reached only when no stage of the join has the requested id.
            return StubServer.Reply.refuse("奖励不存在");
        });
        // status 1: all rewards taken at the end, 2: given up; either ends the join and pays what was reached
        server.on("/app/api/must/shortPlay/allReward", call -> {
            JsonObject join = join(server, call);
            // An ended join cannot be ended again, so nothing is paid twice.
            if (join == null || join.get("ended").getAsBoolean()) return StubServer.Reply.refuse("未参与该短剧");
            int paid = 0;
            synchronized (call.user) {
                for (JsonElement e : join.getAsJsonArray("rewardList")) {
                    // The loop walks the rewardList array that existed before the first claim.
                    // claim replaces rewardList with a new array, so the loop keeps seeing the old
                    // statuses, and each stage that was reached but unclaimed is paid once.
                    if (e.getAsJsonObject().get("status").getAsInt() == 3) paid += claim(server, call.user, join, e.getAsJsonObject());
                }
                join.addProperty("ended", true);
                // The status parameter is stored as giveUpStatus without being checked against 1
                // or 2.
                join.addProperty("giveUpStatus", Integer.parseInt(call.param("status")));
            }
            return StubServer.Reply.data(Map.of("gold", paid));
        });
    }

    /**
     * must.json is fetched through server.data on every call.
     */
    private static JsonObject config(StubServer server) {
        return server.data("must.json").getAsJsonObject();
    }

    private static int totalGold(StubServer server) {
        int total = 0;
        for (JsonElement s : config(server).getAsJsonArray("stages")) total += s.getAsJsonObject().get("gold").getAsInt();
        return total;
    }

    /** The catalogue drama of the request's shortPlayInfoId. */
    private static JsonObject drama(StubServer server, StubServer.Call call) {
        for (JsonElement e : server.data("dramas.json").getAsJsonObject().getAsJsonArray("dramas")) {
            if (e.getAsJsonObject().get("shortPlayInfoId").getAsString().equals(call.param("shortPlayInfoId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user's join of the request's drama, brought up to date; null when not joined. */
    private static JsonObject join(StubServer server, StubServer.Call call) {
        JsonObject drama = drama(server, call);
        if (drama == null) return null;
        synchronized (call.user) {
            JsonObject join = (JsonObject) call.user.mustJoins.get(drama.get("shortPlayId").getAsLong());
            return join == null ? null : update(server, call.user, join);
        }
    }

    /**
     * Returns the first unended join in the map's iteration order. participateActivity allows at
     * most one.
     */
    private static JsonObject active(StubServer.User user) {
        for (Object join : user.mustJoins.values()) {
            if (!((JsonObject) join).get("ended").getAsBoolean()) return (JsonObject) join;
        }
        return null;
    }

    /** Pays a reached stage: the user's gold, the stage marked claimed. */
    private static int claim(StubServer server, StubServer.User user, JsonObject join, JsonObject stage) {
        int gold = stage.get("availableGold").getAsInt();
        user.gold += gold;
        join.getAsJsonArray("claimed").add(stage.get("id").getAsInt());
        update(server, user, join);
        return gold;
    }

    /** Recomputes the join's progress, stages and gold from the user's episodes and claims. */
    private static JsonObject update(StubServer server, StubServer.User user, JsonObject join) {
        JsonObject c = config(server);
        long shortPlayId = join.get("shortPlayId").getAsLong();
        int total = join.get("episodesNum").getAsInt();
        int reached = c.get("freeEpisodes").getAsInt();
        Set<Integer> unlocked = user.unlockedEpisodes.get(shortPlayId);
        // Only the highest unlocked episode counts, not how many episodes are unlocked.
        if (unlocked != null) for (int episode : unlocked) reached = Math.max(reached, episode);
        Integer watched = user.dramaHistory.get(shortPlayId);
        if (watched != null) reached = Math.max(reached, watched);
        // reached is capped at the episode count, so progress never passes 100.
        reached = Math.min(reached, total);
        int progress = reached * 100 / total;
        // next stays 100 when no stage is left unreached.
        int obtained = 0, waiting = 0, notReward = 0, next = 100;
        JsonArray list = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("stages")) {
            JsonObject s = e.getAsJsonObject();
            int ratio = s.get("progressRatio").getAsInt(), gold = s.get("gold").getAsInt();
            // Claimed takes precedence, so a claimed stage reads 1 even though its progress also
            // qualifies it for 3.
            int status = join.getAsJsonArray("claimed").contains(s.get("id")) ? 1 : progress >= ratio ? 3 : 0;
            if (status == 1) obtained += gold;
            else if (status == 3) waiting += gold;
            else {
                notReward += gold;
                next = Math.min(next, ratio);
            }
            JsonObject stage = new JsonObject();
            stage.add("id", s.get("id"));
            stage.addProperty("progressRatio", ratio);
            stage.addProperty("availableGold", gold);
            stage.addProperty("status", status);
            stage.add("stageName", s.get("stageName"));
            list.add(stage);
        }
        // The total is the same as the sum of all configured stages, the figure pageInfo shows.
        join.addProperty("availableGold", obtained + waiting + notReward);
        join.addProperty("obtainedGold", obtained);
        join.addProperty("waitingReceiveGold", waiting);
        join.addProperty("notRewardGold", notReward);
        // Before any detail report, the current episode is 1.
        join.addProperty("currentWatchEpisodes", watched == null ? 1 : watched);
        join.addProperty("completeProgress", progress);
        join.addProperty("nextStageProgress", next);
        // unlockEpisodesNum is the furthest episode reached, which includes the free episodes and
        // the watched one. checkReward derives notUnlockNum from it.
        join.addProperty("unlockEpisodesNum", reached);
        join.addProperty("freeEpisodes", c.get("freeEpisodes").getAsInt());
        join.add("rewardList", list);
        return join;
    }
}
