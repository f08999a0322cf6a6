/*
 * Part of the server stand-in (see StubServer): sign-in and account endpoints (the app's LoginDataSource,
 * AccountService and UpdateService), and WeChat's OAuth endpoints, a sign-in service of its own, as a plain stand-in
 * route. State: SMS codes by phone (StubServer.smsCodes), phone-proof tokens, users' phone and WeChat bindings,
 * tokens, phones of unregistered accounts, WeChat codes (StubServer.wechatCodes) and access tokens. Each SMS code
 * request is also kept in the calling user's reports, under "sendSmsCode".
 */
package wzserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class AccountEndpoints {

    /** The codes of refusals the app shows as account dialogs (AccountDialogEnum). */
    static final int ACCOUNT_CANCELLED = 2001;

    private AccountEndpoints() {
    }

    static void register(StubServer server) {
        Map<String, String> phoneTokens = new ConcurrentHashMap<>();
        Set<String> cancelledPhones = ConcurrentHashMap.newKeySet();
        Map<String, String> wechatTokens = new ConcurrentHashMap<>();
        Random random = new Random();

        server.on("/user/api/wz/login/sendSmsCode", call -> {
            call.user.reports.computeIfAbsent("sendSmsCode", k -> new CopyOnWriteArrayList<>()).add(call.body);
            String phone = call.param("phone");
            if (!isPhone(phone)) return StubServer.Reply.refuse("手机号格式不正确");
            server.smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
            return StubServer.Reply.data(Map.of("msg", "验证码已发送"));
        });
        server.on("/user/api/wz/login/verifySmsCode", call -> {
            String phone = call.param("phone");
            if (!isPhone(phone)) return StubServer.Reply.refuse("手机号格式不正确");
            if (!server.smsCodes.remove(phone, call.param("code"))) return StubServer.Reply.refuse("验证码错误");
            String token = "sms." + Long.toHexString(random.nextLong());
            phoneTokens.put(token, phone);
            return StubServer.Reply.data(Map.of("token", token, "mobile", phone));
        });
        server.on("/user/api/wz/login/mobile", call -> {
            String phone = phoneOf(call.param("token"), phoneTokens);
            if (phone == null) return StubServer.Reply.refuse("登录凭证无效，请重新验证");
            if (cancelledPhones.contains(phone)) return StubServer.Reply.refuse("该账号已注销", ACCOUNT_CANCELLED);
            StubServer.User user = byPhone(server, phone);
            if (user == null) {
                // The device's guest account takes the phone; a device already bound to another phone gets a new one.
                user = call.user.mobile.isEmpty() ? call.user : server.newUser(call.user.devId);
                user.mobile = phone;
            }
            return StubServer.Reply.data(Map.of("token", server.signIn(user), "mobile", phone));
        });
        server.on("/user/api/wz/login/checkMobile", call -> {
            String phone = phoneOf(call.param("token"), phoneTokens);
            if (phone == null) return StubServer.Reply.refuse("登录凭证无效，请重新验证");
            if (!phone.equals(call.user.mobile)) return StubServer.Reply.refuse("该手机号不是当前绑定的手机号");
            return StubServer.Reply.data(Map.of("mobile", phone, "msg", "验证通过"));
        });
        server.on("/user/api/wz/login/changeMobile", call -> {
            String phone = call.param("phone");
            if (!isPhone(phone)) return StubServer.Reply.refuse("手机号格式不正确");
            if (call.user.mobile.isEmpty()) return StubServer.Reply.refuse("请先绑定手机号");
            if (!server.smsCodes.remove(phone, call.param("code"))) return StubServer.Reply.refuse("验证码错误");
            StubServer.User other = byPhone(server, phone);
            if (other != null && other != call.user) return StubServer.Reply.refuse("该手机号已绑定其他账号");
            call.user.mobile = phone;
            return StubServer.Reply.data(Map.of("mobile", phone, "msg", "换绑成功"));
        });
        server.on("/user/api/wz/login/bindWechat", call -> {
            String openid = call.param("openid");
            if (openid.isEmpty()) return StubServer.Reply.refuse("微信授权失败");
            for (StubServer.User user : server.users()) {
                if (user != call.user && openid.equals(user.wxOpenId)) return StubServer.Reply.refuse("该微信已绑定其他账号");
            }
            call.user.wxOpenId = openid;
            call.user.wxBind = 1;
            call.user.nickname = call.param("nickname");
            return StubServer.Reply.data(Map.of("msg", "绑定成功"));
        });
        server.on("/user/api/wz/login/unbindWechat", call -> {
            if (call.user.wxBind != 1) return StubServer.Reply.refuse("未绑定微信");
            call.user.wxBind = 0;
            call.user.wxOpenId = "";
            return StubServer.Reply.data(Map.of("msg", "解绑成功"));
        });
        server.on("/user/api/wz/user/logout", call -> {
            if (call.user.mobile.isEmpty()) return StubServer.Reply.refuse("未绑定手机号");
            call.user.mobile = "";
            server.signOut(call.user);
            return StubServer.Reply.data(Map.of());
        });
        server.on("/user/api/wz/user/unregister", call -> {
            if (!call.user.mobile.isEmpty()) cancelledPhones.add(call.user.mobile);
            server.remove(call.user);
            return StubServer.Reply.data(Map.of());
        });
        server.on("/app/api/wz/app/version/latest", call -> StubServer.Reply.data(server.latestVersion != null ? server.latestVersion : server.data("version.json")));
        server.page("/h5/userInfoList", "user_info_list.html");
        server.page("/h5/thirdInfoList", "third_info_list.html");

        // WeChat's OAuth (GET, query parameters, plain JSON; failures as errcode/errmsg)
        server.on("/sns/oauth2/access_token", call -> {
            JsonObject base = server.data("config.json").getAsJsonObject().getAsJsonObject("base");
            if (!call.param("appid").equals(base.get("wxAppId").getAsString())
                || !call.param("secret").equals(base.get("wxAppSecret").getAsString())) {
                return StubServer.Reply.raw(Map.of("errcode", 40125, "errmsg", "invalid appsecret"));
            }
            String nickname = server.wechatCodes.remove(call.param("code"));
            if (nickname == null) return StubServer.Reply.raw(Map.of("errcode", 40029, "errmsg", "invalid code"));
            String accessToken = "wxat." + Long.toHexString(random.nextLong());
            wechatTokens.put(accessToken, nickname);
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_token", accessToken);
            // expires_in says 7200 seconds, but nothing here ever drops a token from wechatTokens,
            // unlike WeChat, where the access token lapses after that time; this reply also leaves
            // out the refresh_token that WeChat sends with it.
            token.put("expires_in", 7200);
            token.put("openid", openid(nickname));
            token.put("scope", "snsapi_userinfo");
            return StubServer.Reply.raw(token);
        });
        server.on("/sns/userinfo", call -> {
            String nickname = wechatTokens.get(call.param("access_token"));
            if (nickname == null || !openid(nickname).equals(call.param("openid"))) {
                return StubServer.Reply.raw(Map.of("errcode", 40001, "errmsg", "invalid credential"));
            }
            // Only openid, nickname and an empty headimgurl come back, where WeChat's userinfo
            // also carries fields such as sex, province, city, country and privilege.
            return StubServer.Reply.raw(Map.of("openid", openid(nickname), "nickname", nickname, "headimgurl", ""));
        });
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** The phone a proof token stands for: an SMS proof (used once) or a one-tap token (the carrier's lookup). */
    private static String phoneOf(String token, Map<String, String> phoneTokens) {
        if (token.startsWith("umv.")) {
            String number = new String(Base64.getDecoder().decode(token.substring(4)), StandardCharsets.UTF_8);
            return number.replaceFirst("^\\+?86", "");
        }
        return phoneTokens.remove(token);
    }

    private static StubServer.User byPhone(StubServer server, String phone) {
        for (StubServer.User user : server.users()) {
            if (phone.equals(user.mobile)) return user;
        }
        return null;
    }

    /** A WeChat user's id for this app. */
    private static String openid(String nickname) {
        // Derived from the nickname's hashCode, so two users with the same nickname get the same
        // openid, unlike WeChat, which gives each user an id of its own per app whatever the
        // nickname.
        return "o" + Integer.toHexString(nickname.hashCode());
    }
}
