/*
 * Part of the back-end stand-in (BackendServer): the endpoints of the app's start (version).
 * Each area adds the endpoints its screens call.
 */
package stub.server;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(BackendServer server) {
        // VersionApi.version: GET version/geVersion?type=apk on the unversioned user URL
        server.route("version/geVersion", (request, s) -> BackendServer.entity(s.store.get("version")));
    }
}
