// Stub backend (stand-in for the app's server): the photo contest's endpoints (submit, one work with neighbours, votes).
package stubserver;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireLogin;

public class ContestEndpoints {
    static void register(StubServer s) {
        State st = s.state;
        s.on("submitWorkForNxCity.json", r -> {
            Map<String, Object> m = requireLogin(r);
            List<Object> images = new ArrayList<>();
            JsonElement list = r.json().get("imageIdList");
            if (list != null && list.isJsonArray()) {
                list.getAsJsonArray().forEach(e -> {
                    if (!e.isJsonNull()) {
                        images.add(Collections.singletonMap("imageId", e.getAsString()));
                    }
                });
            }
            if (r.param("activityId", "").isEmpty() || r.param("workName", "").trim().isEmpty()
                    || r.param("explain", "").trim().isEmpty() || images.isEmpty()) {
                return fail("01", "请填写完整的作品信息");
            }
            Map<String, Object> u = st.find("unitRequests", "memberId", m.get("memberId"));
            Map<String, Object> w = new LinkedHashMap<>();
            String id = st.newId();
            w.put("id", id);
            w.put("activityId", r.param("activityId"));
            w.put("memberId", m.get("memberId"));
            w.put("memberName", m.get("memberName"));
            w.put("unitName", u == null ? "" : u.get("unitName"));
            w.put("activityCode", "A" + id);
            w.put("workName", r.param("workName").trim());
            w.put("explain", r.param("explain").trim());
            w.put("imageIdList", images);
            w.put("thumbnail", r.param("thumbnail"));
            w.put("checkStatus", "1");
            w.put("reason", "");
            w.put("praiseCount", 0L);
            w.put("submitTime", String.valueOf(System.currentTimeMillis()));
            st.list("works").add(w);
            return ok("resultMsg", "提交成功");
        });
        s.on("getActivityWorkById.json", r -> {
            Object me = requireLogin(r).get("memberId");
            Map<String, Object> w = st.find("works", "id", r.param("activityWorkId"));
            if (w == null || !"2".equals(w.get("checkStatus")) && !me.equals(w.get("memberId"))) {
                return fail("01", "作品不存在");
            }
            String upper = null;
            String down = null;
            String activityId = r.param("activityId");
            if (activityId != null) {
                List<Map<String, Object>> shown = st.list("works").stream()
                        .filter(x -> activityId.equals(x.get("activityId")) && "2".equals(x.get("checkStatus")))
                        .collect(Collectors.toList());
                int i = shown.indexOf(w);
                if (i >= 0) {
                    upper = i > 0 ? (String) shown.get(i - 1).get("id") : null;
                    down = i + 1 < shown.size() ? (String) shown.get(i + 1).get("id") : null;
                }
            }
            Map<String, Object> work = new LinkedHashMap<>(w);
            work.put("praiseCount", String.valueOf(w.get("praiseCount")));
            return ok("upperActivityWorkId", upper, "downActivityWorkId", down, "work", work);
        });
        s.on("updateActivityWorkPraiseCount.json", r -> {
            Object me = requireLogin(r).get("memberId");
            Map<String, Object> w = st.find("works", "id", r.param("activityWorkId"));
            if (w == null || !"2".equals(w.get("checkStatus"))) {
                return fail("01", "作品不存在");
            }
            String today = LocalDate.now().toString();
            for (Map<String, Object> v : st.list("workVotes")) {
                if (me.equals(v.get("memberId")) && today.equals(v.get("day"))) {
                    return fail("02", "今天已经投过票了");
                }
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("memberId", me);
            v.put("day", today);
            v.put("activityWorkId", w.get("id"));
            st.list("workVotes").add(v);
            w.put("praiseCount", (Long) w.get("praiseCount") + 1);
            return ok();
        });
    }
}
