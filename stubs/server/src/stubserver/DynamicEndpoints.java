// Stub backend (stand-in for the app's server): the city news endpoints (list by type, one news item with its images).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public class DynamicEndpoints {

    static void register(StubServer s) {
        State st = s.state;
        s.on("listEcNewsVo.json", r -> {
            String type = r.param("type", "0");
            List<Map<String, Object>> all = st.list("news").stream().filter(n -> type.equals(n.get("type")))
                    .sorted(Comparator.comparing((Map<String, Object> n) -> Long.parseLong((String) n.get("sendTime"))).reversed())
                    .collect(Collectors.toList());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : State.page(all, r.intParam("curPageNo", 1), r.intParam("pageSize", 20))) {
                out.add(pick(n, "id", "title", "image", "topSerial", "sender", "sendTime", "contentType", "url", "bannerUrl"));
            }
            return ok("newsVoList", out);
        });
        s.on("getEcNewsVo.json", r -> {
            Map<String, Object> n = st.find("news", "id", r.param("id"));
            if (n == null) {
                return fail("01", "动态不存在");
            }
            n.put("readTimes", (Long) n.get("readTimes") + 1);
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object url : (List<?>) n.get("imageList")) {
                images.add(ok("url", url));
            }
            return ok("newsVo", pick(n, "title", "sender", "sendTime", "readTimes", "content"), "imageList", images);
        });
    }

    static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, String.valueOf(m.get(k)));
        }
        return out;
    }
}
