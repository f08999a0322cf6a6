/*
 * Part of the server stand-in (see StubServer): the endpoints of the app's AppApi and UserApi.
 */
package wzserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the handlers for configuration, the video-watch counter, user standing and user info
 * on the stub server. Each handler reads the calling user's state through call.user or one of the
 * server's JSON data files, and answers through StubServer.Reply. Several handlers change that
 * per-user state in place, so the next request from the same user sees the new value.
 */
final class AppEndpoints {

    private AppEndpoints() {
    }

    static void register(StubServer server) {
        // the domain pool: the configured one, or this server itself as the client reached it
        server.on("/app/api/wz/v2/domainName", call -> {
            List<String> domains = server.domains != null ? server.domains : List.of("http://" + call.headers.getFirst("Host") + "/");
            List<Map<String, Object>> names = new ArrayList<>();
            for (String domain : domains) {
                // domainId counts from 1 in list order.
                names.add(Map.of("domainId", names.size() + 1, "domainName", domain));
            }
            // A LinkedHashMap keeps the keys in insertion order in the serialized reply.
            Map<String, Object> pool = new LinkedHashMap<>();
            pool.put("domainNameList", names);
            pool.put("useType", 1);
            // The reply is a list holding the one pool.
            return StubServer.Reply.data(List.of(pool));
        });
        server.on("/app/api/wz/app/v3/cfg", call -> StubServer.Reply.data(server.data("config.json")));
        server.on("/app/api/wz/app/share/cfg", call -> StubServer.Reply.data(Map.of()));
        // one more video watched; past the day's limit (data/reward.json) the ads are closed (adType 2)
        server.on("/ad/api/wz/pad/video-num", call -> {
            // The counter is raised before the check, so the call that passes the limit is already
            // answered as closed. Example: with videoWatchLimit 5, the sixth call returns num 6
            // with adType 2.
            int num = ++call.user.watchNum;
            int limit = server.data("reward.json").getAsJsonObject().get("videoWatchLimit").getAsInt();
            return StubServer.Reply.data(num > limit ? Map.of("num", num, "adType", 2) : Map.of("num", num));
        });
        server.on("/ad/api/adShortVideoProvider/getConfig", call -> StubServer.Reply.data(Map.of()));
        server.on("/ad/api/adProvider/getList", call -> StubServer.Reply.data(new ArrayList<>()));
        server.on("/ad/api/wz/shareAdp/list", call -> StubServer.Reply.data(new ArrayList<>()));
        server.on("/user/api/wz/whiteUser/white-info", call -> StubServer.Reply.data(Map.of("isWhite", call.user.white ? 1 : 0)));
        server.on("/user/api/wz/blackUser/black-info", call -> StubServer.Reply.data(call.user.bans));
        server.on("/ch/api/ch/mark/check", call -> StubServer.Reply.data(Map.of()));
        server.on("/user/api/wz/deviceClear/report", call -> {
            // A missing or non-numeric deviceClearTime makes Long.parseLong throw, and then the
            // stored time is left unchanged.
            call.user.deviceClearTime = Long.parseLong(call.param("deviceClearTime"));
            return StubServer.Reply.done();
        });
        server.on("/user/api/wz/user/user-info", call -> StubServer.Reply.data(userInfo(call.user)));
        server.on("/app/api/shortPlay/info/getSignature", call -> {
            // A signature is issued only for the caller's own memberId. Other members are refused.
            if (!call.user.memberId.equals(call.param("memberId"))) return StubServer.Reply.refuse("会员ID不匹配");
            return StubServer.Reply.data(Map.of("signature",
                StubServer.sign(call.user.memberId, call.param("nonce"), call.param("timestamp"))));
        });
    }

    /**
     * userId is the memberId with a display prefix, and userName and nickname both carry the
     * user's nickname. The LinkedHashMap keeps the fields in this order.
     */
    static Map<String, Object> userInfo(StubServer.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("memberId", user.memberId);
        info.put("userId", "ID：" + user.memberId);
        info.put("devId", user.devId);
        info.put("userName", user.nickname);
        info.put("nickname", user.nickname);
        info.put("avatar", user.avatar);
        info.put("mobile", user.mobile);
        info.put("gold", user.gold);
        info.put("wxBind", user.wxBind);
        return info;
    }
}
