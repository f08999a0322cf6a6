/*
 * Part of the server stand-in (see StubServer).
 */
package wzserver;

final class ReportEndpoints {

    private ReportEndpoints() {
    }

    static void register(StubServer server) {
    }
}
