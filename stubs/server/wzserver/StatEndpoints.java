/*
 * Part of the server stand-in (see StubServer): the statistics uploads of the app's stat SDK (request.BaseRequest and
 * its subclasses). Each request carries its payload encrypted in "data": the behaviour action with the stat request's
 * own key, the batches with the appKey sent beside them. Every record received is kept in the calling user's reports,
 * under its kind ("act/stat", "stat/adBiz", ...), and answered with a bare success; data that can't be decrypted is
 * refused, which the app treats as a failed upload.
 */
package wzserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class StatEndpoints {

    /** The key StatEventRequest encrypts the behaviour action with. */
    static final String ACTION_KEY = "YOUR_DATA_ENCRYPTION_KEY";

    private StatEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/app/api/wz/app/act/stat", call -> {
            JsonObject data = decrypt(call.param("data"), ACTION_KEY);
            if (data == null || !data.has("statKey")) return StubServer.Reply.refuse("bad stat data");
            record(call, "act/stat", data);
            return StubServer.Reply.done();
        });
        for (String kind : new String[] {"adBiz", "adPlatFill", "adResource", "adInfo", "adError", "event", "eventDetails"}) {
            server.on("/app/api/wz/app/stat/" + kind, call -> {
                JsonObject data = decrypt(call.param("data"), call.param("appKey"));
                if (data == null || !data.has("list")) return StubServer.Reply.refuse("bad stat data");
                for (JsonElement item : data.getAsJsonArray("list")) {
                    record(call, "stat/" + kind, item.getAsJsonObject());
                }
                return StubServer.Reply.done();
            });
        }
    }

    private static void record(StubServer.Call call, String kind, JsonObject record) {
        call.user.reports.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(record);
    }

    /** The inverse of StubServer.encrypt; null when the text isn't a payload encrypted with this key. */
    static JsonObject decrypt(String cipherText, String keyText) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
            return JsonParser.parseString(plain).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
