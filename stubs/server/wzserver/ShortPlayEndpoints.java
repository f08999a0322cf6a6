/*
 * Part of the server stand-in (see StubServer): the short-drama catalogue of the app's ShortPlayApi, from
 * data/dramas.json (categories, dramas and their episode counts). Per user it keeps the category choice, the watch
 * history (from the detail reports: the drama and its episode, latest first), the unlocked episodes (from the unlock
 * reports) and the campaign dramas the user joined (checkActivity answers from them). Reports are also kept in the
 * user's reports, under "shortPlayDetail", "shortPlayUnlock" and "categoryChoose" (each category choice).
 */
package wzserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class ShortPlayEndpoints {

    private ShortPlayEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/app/api/shortPlay/category/getAll", call -> {
            JsonArray parents = catalogue(server).getAsJsonArray("categories");
            return StubServer.Reply.data(Map.of("total", parents.size(), "list", parents));
        });
        server.on("/app/api/shortPlay/category/getCategory", call -> StubServer.Reply.data(userCategories(server, call.user)));
        server.on("/app/api/shortPlay/category/choose", call -> {
            synchronized (call.user) {
                call.user.categoryParent = call.param("categoryParentId");
                call.user.categoryChoice.clear();
                JsonElement childs = call.body.get("categoryChilds");
                if (childs != null && childs.isJsonArray()) childs.getAsJsonArray().forEach(e -> call.user.categoryChoice.add(e.getAsString()));
                call.user.categoryChooseAll = "1".equals(call.param("chooseAll"));
            }
            call.user.reports.computeIfAbsent("categoryChoose", k -> new CopyOnWriteArrayList<>()).add(call.body);
            return StubServer.Reply.done();
        });
        server.on("/app/api/shortPlay/info/getByCategory", call -> {
            String name = call.param("categoryName");
            List<String> ids = strings(call.body.get("categoryParentIds"));
            String like = call.param("shortPlayNameLike");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : catalogue(server).getAsJsonArray("dramas")) {
                JsonObject d = e.getAsJsonObject();
                if (!name.isEmpty() && !name.equals(d.get("categoryLevelTwoName").getAsString())
                    && !name.equals(d.get("categoryLevelOneName").getAsString())) continue;
                if (!ids.isEmpty() && !ids.contains(d.get("categoryLevelTwoId").getAsString())
                    && !ids.contains(d.get("categoryLevelOneId").getAsString())) continue;
                if (!like.isEmpty() && !d.get("shortPlayName").getAsString().contains(like)) continue;
                found.add(withProgress(d, call.user));
            }
            return StubServer.Reply.data(Map.of("total", found.size(), "list", page(found, call)));
        });
        server.on("/app/api/shortPlay/info/getHistoryShortPlayList", call -> {
            List<JsonObject> history = new ArrayList<>();
            List<Long> watched;
            synchronized (call.user) {
                watched = new ArrayList<>(call.user.dramaHistory.keySet());
            }
            for (int i = watched.size() - 1; i >= 0; i--) {
                JsonObject d = drama(server, watched.get(i));
                if (d != null) history.add(withProgress(d, call.user));
            }
            return StubServer.Reply.data(page(history, call));
        });
        server.on("/app/api/wechat/activity/daily", call -> StubServer.Reply.data(Map.of()));
        server.on("/app/api/must/shortPlay/checkActivity", call -> {
            Object join = call.user.mustJoins.get(Long.parseLong(call.param("shortPlayId")));
            return join == null ? StubServer.Reply.done() : StubServer.Reply.data(join);
        });
        for (String path : new String[] {"/app/api/shortPlay/detailReport", "/user/api/wz/user/app/shortPlay/detailReport"}) {
            server.on(path, call -> {
                long id = Long.parseLong(call.param("shortPlayId"));
                if (drama(server, id) == null) return StubServer.Reply.refuse("短剧不存在");
                synchronized (call.user) {
                    call.user.dramaHistory.remove(id);
                    call.user.dramaHistory.put(id, Integer.parseInt(call.param("curEpisodeCount")));
                }
                call.user.reports.computeIfAbsent("shortPlayDetail", k -> new CopyOnWriteArrayList<>()).add(call.body);
                return StubServer.Reply.data(Map.of());
            });
        }
        for (String path : new String[] {"/app/api/shortPlay/unlockReport", "/user/api/wz/user/app/shortPlay/unlockReport"}) {
            server.on(path, call -> {
                long id = Long.parseLong(call.param("shortPlayId"));
                if (drama(server, id) == null) return StubServer.Reply.refuse("短剧不存在");
                // the report's episodes are recorded together: a reader never sees part of one report
                java.util.Set<Integer> episodes = new java.util.concurrent.ConcurrentSkipListSet<>();
                for (String episode : call.param("unlockEpisodes").split("\\D+")) {
                    if (!episode.isEmpty()) episodes.add(Integer.parseInt(episode));
                }
                if (!episodes.isEmpty()) call.user.unlockedEpisodes.merge(id, episodes, (had, added) -> {
                    java.util.Set<Integer> all = new java.util.concurrent.ConcurrentSkipListSet<>(had);
                    all.addAll(added);
                    return all;
                });
                call.user.reports.computeIfAbsent("shortPlayUnlock", k -> new CopyOnWriteArrayList<>()).add(call.body);
                return StubServer.Reply.data(Map.of());
            });
        }
    }

    private static JsonObject catalogue(StubServer server) {
        return server.data("dramas.json").getAsJsonObject();
    }

    static JsonObject drama(StubServer server, long shortPlayId) {
        for (JsonElement e : catalogue(server).getAsJsonArray("dramas")) {
            if (e.getAsJsonObject().get("shortPlayId").getAsLong() == shortPlayId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The drama with the user's own episode: the last one watched, else 1. */
    private static JsonObject withProgress(JsonObject drama, StubServer.User user) {
        JsonObject d = drama.deepCopy();
        Integer episode;
        synchronized (user) {
            episode = user.dramaHistory.get(d.get("shortPlayId").getAsLong());
        }
        d.addProperty("currentWatchEpisodes", episode == null ? 1 : episode);
        return d;
    }

    /** The chosen level-two categories (all of them before a choice), each with its own id as the list of ids. */
    private static List<Map<String, Object>> userCategories(StubServer server, StubServer.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement p : catalogue(server).getAsJsonArray("categories")) {
            JsonObject parent = p.getAsJsonObject();
            for (JsonElement c : parent.getAsJsonArray("categoryLevelTwoList")) {
                JsonObject category = c.getAsJsonObject();
                String id = category.get("categoryLevelTwoId").getAsString();
                // all (chooseAll, or no choice yet / quick enter), the chosen ids, or a whole parent (no ids, a parent)
                boolean chosen = user.categoryChooseAll || user.categoryChoice.contains(id) || user.categoryChoice.isEmpty()
                    && (user.categoryParent.isEmpty() || user.categoryParent.equals(parent.get("categoryLevelOneId").getAsString()));
                if (!chosen) continue;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", category.get("id").getAsInt());
                bean.put("categoryId", category.get("categoryLevelTwoId").getAsInt());
                bean.put("categoryName", category.get("categoryLevelTwoName").getAsString());
                bean.put("categoryIds", List.of(id));
                list.add(bean);
            }
        }
        return list;
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> list.add(x.getAsString()));
        return list;
    }

    /** pageNum from 1, pageSize items. */
    private static <T> List<T> page(List<T> all, StubServer.Call call) {
        long num = Math.max(1, Long.parseLong(call.param("pageNum")));
        long size = Math.max(1, Long.parseLong(call.param("pageSize")));
        long from = Math.min(all.size(), (num - 1) * size);
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }
}
