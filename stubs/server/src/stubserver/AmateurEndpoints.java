// Stub backend (stand-in for the app's server): the product market's endpoints (products, likes, polish, uploads, unit request).
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireLogin;

public class AmateurEndpoints {
    private static final long DAY = 24 * 3600 * 1000L;

    static void register(StubServer s) {
        State st = s.state;
        s.on("getUnitRequest.json", r -> {
            Map<String, Object> u = st.find("unitRequests", "memberId", requireLogin(r).get("memberId"));
            return u == null ? fail("01", "暂无企业认证信息") : ok("unitRequestVo", u);
        });
        s.on("listEcProduct.json", r -> {
            requireLogin(r);
            String text = r.param("searchText", "");
            List<Map<String, Object>> all = st.list("ecProducts").stream()
                    .filter(p -> "3".equals(p.get("status")) && (String.valueOf(p.get("title")).contains(text)
                            || String.valueOf(p.get("description")).contains(text)))
                    .sorted(Comparator.comparing((Map<String, Object> p) -> (Long) p.get("refreshTime")).reversed())
                    .collect(Collectors.toList());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : State.page(all, r.intParam("curPageNo", 1), r.intParam("pageSize", 10))) {
                out.add(pick(p, "id", "title", "thumbnail", "width", "height", "memberImageId", "memberName", "unitName", "countCollect"));
            }
            return ok("ecProductList", out);
        });
        s.on("listMyEcProduct.json", r -> {
            Object me = requireLogin(r).get("memberId");
            String status = r.param("status", "");
            List<Map<String, Object>> all = st.list("ecProducts").stream()
                    .filter(p -> me.equals(p.get("memberId")) && (status.isEmpty() || status.equals(p.get("status"))))
                    .sorted(Comparator.comparing((Map<String, Object> p) -> (Long) p.get("updateTime")).reversed())
                    .collect(Collectors.toList());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : State.page(all, r.intParam("curPageNo", 1), r.intParam("pageSize", 20))) {
                out.add(pick(p, "id", "status", "reason", "countCollect", "updateTime", "title", "description", "thumbnail"));
            }
            return ok("ecProductList", out);
        });
        s.on("getEcProduct.json", r -> {
            Object me = requireLogin(r).get("memberId");
            Map<String, Object> p = st.find("ecProducts", "id", r.param("id"));
            if (p == null) {
                return fail("01", "产品不存在");
            }
            Map<String, Object> vo = pick(p, "memberImageId", "memberName", "unitName", "title", "description", "countCollect");
            vo.put("ecProductImageVoList", p.get("ecProductImageList"));
            vo.put("colleted", collectors(p).contains(me) ? "1" : "0");
            return ok("ecProductVo", vo);
        });
        s.on("collectEcProduct.json", r -> {
            Object me = requireLogin(r).get("memberId");
            Map<String, Object> p = st.find("ecProducts", "id", r.param("id"));
            if (p == null) {
                return fail("01", "产品不存在");
            }
            if (!collectors(p).contains(me)) {
                collectors(p).add(me);
            }
            return ok();
        });
        s.on("deleteEcProduct.json", r -> {
            Map<String, Object> p = own(st, r);
            if (p == null) {
                return fail("01", "产品不存在");
            }
            st.list("ecProducts").remove(p);
            return ok("resultMsg", "删除成功");
        });
        s.on("addEcProduct.json", r -> {
            Map<String, Object> m = requireLogin(r);
            Map<String, Object> p;
            if (r.param("id") == null) {
                Map<String, Object> u = st.find("unitRequests", "memberId", m.get("memberId"));
                if (u == null || !"3".equals(u.get("status"))) {
                    return fail("01", "请先完成企业认证");
                }
                p = new LinkedHashMap<>();
                p.put("id", st.newId());
                p.put("memberId", m.get("memberId"));
                p.put("memberName", m.get("memberName"));
                p.put("memberImageId", m.get("memberImageId"));
                p.put("unitName", u.get("unitName"));
                p.put("status", "1");
                p.put("reason", "");
                p.put("collectors", new ArrayList<>());
                p.put("refreshTime", 0L);
                st.list("ecProducts").add(p);
            } else if ((p = own(st, r)) == null) {
                return fail("01", "产品不存在");
            }
            for (String k : new String[]{"status", "title", "description", "thumbnail", "width", "height"}) {
                if (r.param(k) != null) {
                    p.put(k, r.param(k));
                }
            }
            JsonElement images = r.json().get("ecProductImageList");
            if (images != null && images.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                images.getAsJsonArray().forEach(e -> list.add(e.getAsString()));
                p.put("ecProductImageList", list);
            }
            p.put("updateTime", System.currentTimeMillis());
            return ok("resultMsg", "提交成功");
        });
        s.on("countRefreshableEcProduct.json", r -> ok("count", String.valueOf(refreshable(st, requireLogin(r)).size())));
        s.on("refreshEcProduct.json", r -> {
            for (Map<String, Object> p : refreshable(st, requireLogin(r))) {
                p.put("refreshTime", System.currentTimeMillis());
            }
            return ok("resultMsg", "擦亮成功");
        });
        s.on("uploadFileListLocal.json", r -> {
            requireLogin(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Req.Upload u : r.files()) {
                out.add(ok("fileFullPath", st.saveUpload(u.bytes, u.filename)));
            }
            return out.isEmpty() ? fail("01", "请选择文件") : ok("uploadFileInfoList", out);
        });
    }

    /** The admin's review: status "3" publishes (to the top of the market), "2" rejects with a reason. */
    public static void review(State st, String id, String status, String reason) {
        synchronized (st) {
            Map<String, Object> p = st.find("ecProducts", "id", id);
            p.put("status", status);
            p.put("reason", reason);
            p.put("updateTime", System.currentTimeMillis());
            p.put("refreshTime", System.currentTimeMillis());
        }
    }

    // Published products not polished within the last day.
    private static List<Map<String, Object>> refreshable(State st, Map<String, Object> m) {
        return st.list("ecProducts").stream().filter(p -> m.get("memberId").equals(p.get("memberId"))
                && "3".equals(p.get("status")) && (Long) p.get("refreshTime") < System.currentTimeMillis() - DAY)
                .collect(Collectors.toList());
    }

    private static Map<String, Object> own(State st, Req r) {
        Map<String, Object> p = st.find("ecProducts", "id", r.param("id"));
        return p != null && requireLogin(r).get("memberId").equals(p.get("memberId")) ? p : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> collectors(Map<String, Object> p) {
        return (List<Object>) p.get("collectors");
    }

    private static Map<String, Object> pick(Map<String, Object> p, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, "countCollect".equals(k) ? String.valueOf(collectors(p).size()) : String.valueOf(p.get(k)));
        }
        return m;
    }
}
