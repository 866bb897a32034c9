// Stub backend (stand-in for the app's server): endpoints shared by the whole app (update check).
package stubserver;

import java.util.Map;

class AppEndpoints {
    static void register(StubServer s) {
        s.on("getNewestApk.json", r -> {
            Map<String, Object> m = StubServer.ok();
            m.putAll(s.state.obj("app"));
            return m;
        });
    }
}
