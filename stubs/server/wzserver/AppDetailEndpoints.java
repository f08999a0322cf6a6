/*
 * Part of the server stand-in (see StubServer): the recommended apps' detail (the catalogue is data/apps.json) and
 * the red-packet float window config (data/red_float.json).
 */
package wzserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AppDetailEndpoints {

    private AppDetailEndpoints() {
    }

    /** The key AppDetailRepositoryImpl decrypts the app detail with. */
    private static final String APP_DETAIL_KEY = "AES_KEY_PLACEHOLDER";

    static void register(StubServer server) {
        server.on("/app/api/wz/app/appDetail", call -> {
            String appId = call.param("targetAppId");
            for (JsonElement app : server.data("apps.json").getAsJsonArray()) {
                if (app.getAsJsonObject().get("appId").getAsString().equals(appId)) {
                    // the package is downloaded from this server (DiscoverEndpoints)
                    JsonObject detail = app.getAsJsonObject().deepCopy();
                    detail.addProperty("downloadUrl", server.baseUrl() + detail.get("downloadUrl").getAsString());
                    return StubServer.Reply.data(detail, APP_DETAIL_KEY);
                }
            }
            return StubServer.Reply.refuse("应用不存在");
        });
        server.on("/app/api/wz/app/redFloat/cfg", call -> StubServer.Reply.data(server.data("red_float.json")));
    }
}
