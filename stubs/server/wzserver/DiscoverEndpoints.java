/*
 * Part of the server stand-in (see StubServer): the discover tab's promoted apps (data/apps.json) and their
 * packages to download, the customer-service config (data/customer.json) and its H5 pages, the earning school page,
 * and the red-packet group's members (data/red_group.json).
 */
package wzserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class DiscoverEndpoints {

    private DiscoverEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/app/api/wz/app/promote/list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : server.data("apps.json").getAsJsonArray()) {
                JsonObject app = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("appId", app.get("appId").getAsLong());
                item.put("appName", app.get("appName").getAsString());
                item.put("desc", app.get("desc").getAsString());
                list.add(item);
            }
            return StubServer.Reply.data(Map.of("list", list));
        });
        // each app's package: a zip (as an apk is) that names the app's package
        for (JsonElement e : server.data("apps.json").getAsJsonArray()) {
            JsonObject app = e.getAsJsonObject();
            server.on("/" + app.get("downloadUrl").getAsString(),
                call -> StubServer.Reply.file(apk(app.get("packageName").getAsString()), "application/vnd.android.package-archive"));
        }
        server.on("/user/api/wz/cs/new/customer/cfg", call -> {
            JsonObject config = server.data("customer.json").getAsJsonObject().getAsJsonObject(call.param("type"));
            if (config == null) return StubServer.Reply.refuse("暂无客服");
            return StubServer.Reply.data(Map.of(
                "title", config.get("title").getAsString(),
                "url", server.baseUrl() + config.get("page").getAsString()));
        });
        server.page("/h5/customerService", "customer_service.html");
        server.page("/h5/joinGroup", "join_group.html");
        server.page("/h5/school", "school.html");
        server.on("/app/api/wz/app/redGroup/list", call ->
            StubServer.Reply.data(Map.of("list", server.data("red_group.json").getAsJsonObject().get("members"))));
    }

    /**
     * Unlike a real APK, which holds a compiled binary AndroidManifest.xml, code and a signature,
     * this zip holds only one plain-text entry naming the package, so Android's package installer
     * would not install it.
     */
    private static byte[] apk(String packageName) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.txt"));
            zip.write(("package=" + packageName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.finish();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
