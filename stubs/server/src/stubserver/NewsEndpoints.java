// Stub backend (stand-in for the app's server): news and announcements (lists by type, detail, home banner) and the weather stand-in.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireLogin;

class NewsEndpoints {
    private static final String[] ITEM_KEYS = {"id", "image", "title", "topSerial", "sender", "sendTime", "contentType", "url", "bannerUrl"};

    static void register(StubServer s) {
        State st = s.state;
        s.on("listEcHomepage.json", r -> {
            requireLogin(r);
            Map<String, Object> home = st.obj("homepage");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (List<?>) home.get("newsIds")) {
                Map<String, Object> n = st.find("news", "id", id);
                if (n != null) {
                    items.add(item(n));
                }
            }
            return ok("url", home.get("url"), "newsVoList", items);
        });
        s.on("listEcNewsVo.json", r -> {
            requireLogin(r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> n : st.list("news")) {
                if (n.get("type").equals(r.param("type"))) {
                    items.add(item(n));
                }
            }
            return ok("newsVoList", State.page(items, r.intParam("curPageNo", 1), r.intParam("pageSize", 20)));
        });
        s.on("getEcNewsVo.json", r -> {
            requireLogin(r);
            Map<String, Object> n = st.find("news", "id", r.param("id"));
            if (n == null) {
                return fail("01", "内容不存在");
            }
            n.put("readTimes", (Long) n.get("readTimes") + 1);
            Map<String, Object> vo = new LinkedHashMap<>();
            for (String k : new String[]{"id", "title", "sender", "sendTime", "readTimes", "content"}) {
                vo.put(k, n.get(k));
            }
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object url : (List<?>) n.get("imageList")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("url", url);
                images.add(m);
            }
            return ok("newsVo", vo, "imageList", images);
        });
        s.on("data", r -> {
            Map<String, Object> w = st.find("weather", "location", r.param("location"));
            if (w == null || r.param("key") == null) {
                return fail("01", "无此地点");
            }
            return ok("now", w);
        });
    }

    private static Map<String, Object> item(Map<String, Object> n) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : ITEM_KEYS) {
            m.put(k, n.get(k));
        }
        return m;
    }
}
