// Stub backend (stand-in for the app's server): company certification (unit requests, attachment upload, approval).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireLogin;

public class CertificationEndpoints {

    static void register(StubServer s) {
        State st = s.state;
        s.on("getUnitRequest.json", r -> {
            Map<String, Object> u = st.find("unitRequests", "memberId", requireLogin(r).get("memberId"));
            return ok("unitRequestVo", u == null ? new LinkedHashMap<>() : u);
        });
        s.on("updateUnitRequest.json", r -> {
            Object memberId = requireLogin(r).get("memberId");
            String[] keys = {"unitName", "legalRepresentative", "photoLicence", "photoLetter"};
            for (String k : keys) {
                if (r.param(k, "").trim().isEmpty()) {
                    return fail("01", "请填写完整的认证信息");
                }
            }
            Map<String, Object> u = st.find("unitRequests", "memberId", memberId);
            if (u == null) {
                u = new LinkedHashMap<>();
                u.put("id", st.newId());
                u.put("memberId", memberId);
                st.list("unitRequests").add(u);
            }
            for (String k : keys) {
                u.put(k, r.param(k).trim());
            }
            u.put("status", "1");
            return ok("resultMsg", "提交成功");
        });
        s.on("uploadFileLocalForAttachment.json", r -> {
            requireLogin(r);
            Req.Upload f = r.file("upload");
            if (f == null || f.bytes.length == 0) {
                return fail("01", "请选择文件");
            }
            return ok("url", st.saveUpload(f.bytes, f.filename));
        });
    }

    /** The reviewer's decision on a member's pending request: "3" approved, "2" rejected. */
    public static void approve(State st, String memberId, boolean pass) {
        synchronized (st) {
            Map<String, Object> u = st.find("unitRequests", "memberId", memberId);
            if (u != null && "1".equals(u.get("status"))) {
                u.put("status", pass ? "3" : "2");
            }
        }
    }
}
