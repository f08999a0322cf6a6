/*
 * Part of the server stand-in (see StubServer): the report endpoints of the app's ReportService. Each report is kept
 * in the calling user's state, under its kind, and answered with a bare success.
 */
package wzserver;

import java.util.concurrent.CopyOnWriteArrayList;

final class ReportEndpoints {

    private ReportEndpoints() {
    }

    static void register(StubServer server) {
        for (String kind : new String[] {"packageList", "dailyWithdraw", "thirdApps", "event", "params", "extras"}) {
            server.on("/app/api/wz/report/" + kind, call -> {
                call.user.reports.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(call.body);
                return StubServer.Reply.done();
            });
        }
    }
}
