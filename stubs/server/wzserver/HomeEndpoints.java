/*
 * Part of the server stand-in (see StubServer).
 */
package wzserver;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
    }
}
