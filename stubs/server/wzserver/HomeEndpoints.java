/*
 * Part of the server stand-in (see StubServer): the launcher's and home screen's endpoints, and the H5 pages
 * (user agreement, privacy policy) that the app opens from its dialogs.
 */
package wzserver;

import com.google.gson.JsonElement;
import java.util.Map;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/app/api/wz/app/product/status", call -> StubServer.Reply.data(Map.of("status", server.productStatus)));
        server.on("/user/api/wz/blackUser/device-black", call -> StubServer.Reply.data(Map.of()));
        server.on("/app/api/wz/app/home/tab", call -> {
            JsonElement home = server.data("home.json");
            return StubServer.Reply.data(home);
        });
        server.page("/h5/userAgreement", "user_agreement.html");
        server.page("/h5/privacyPolicy", "privacy_policy.html");
    }
}
