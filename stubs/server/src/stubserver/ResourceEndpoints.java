// Stub backend (stand-in for the app's server): the company forum's endpoints (posts, comments and praise; new posts and comments wait for review).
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
import static stubserver.StubServer.pick;
import static stubserver.StubServer.requireLogin;

public class ResourceEndpoints {

    static void register(StubServer s) {
        State st = s.state;
        s.on("listBbs.json", r -> {
            requireLogin(r);
            String type = r.param("bbsType", "21");
            List<Map<String, Object>> all = st.list("bbs").stream()
                    .filter(b -> "2".equals(b.get("status")) && type.equals(b.get("bbsType")))
                    .sorted(Comparator.comparing((Map<String, Object> b) -> (String) b.get("top"))
                            .thenComparing(b -> Long.parseLong(String.valueOf(b.get("createTime")))).reversed())
                    .collect(Collectors.toList());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : State.page(all, r.intParam("curPageNo", 1), r.intParam("pageSize", 20))) {
                Map<String, Object> m = pick(b, "bbsId", "memberImageId", "memberName", "createTime", "top", "elite", "title", "content");
                m.put("bbsImageBaseList", images(b));
                m.put("commentCount", String.valueOf(comments(st, b).size()));
                m.put("positiveCount", String.valueOf(praisers(b).size()));
                out.add(m);
            }
            return ok("bbsList", out);
        });
        s.on("getBbsDetailById.json", r -> {
            Object me = requireLogin(r).get("memberId");
            Map<String, Object> b = st.find("bbs", "bbsId", r.param("bbsId"));
            if (b == null || !"2".equals(b.get("status"))) {
                return fail("01", "帖子不存在");
            }
            Map<String, Object> d = pick(b, "title", "memberName", "createTime", "content");
            d.put("commentCount", String.valueOf(comments(st, b).size()));
            d.put("positiveCount", String.valueOf(praisers(b).size()));
            d.put("appraiseViewType", praisers(b).contains(me) ? "0" : "1");
            return ok("bbsDetail", d, "bbsImageBaseList", images(b));
        });
        s.on("listBbsCommentById.json", r -> {
            requireLogin(r);
            Map<String, Object> b = st.find("bbs", "bbsId", r.param("bbsId"));
            if (b == null) {
                return fail("01", "帖子不存在");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : State.page(comments(st, b), r.intParam("curPageNo", 1), r.intParam("pageSize", 20))) {
                out.add(pick(c, "memberImageId", "authorMemberRoleName", "createTime", "content"));
            }
            return ok("commentList", out);
        });
        s.on("addAppraise.json", r -> {
            Object me = requireLogin(r).get("memberId");
            Map<String, Object> b = st.find("bbs", "bbsId", r.param("bbsId"));
            if (b == null) {
                return fail("01", "帖子不存在");
            }
            if (praisers(b).contains(me)) {
                return fail("02", "您已经赞过了");
            }
            praisers(b).add(me);
            return ok();
        });
        s.on("addCommentInfo.json", r -> {
            Map<String, Object> m = requireLogin(r);
            String content = r.param("content", "").trim();
            if (st.find("bbs", "bbsId", r.param("objectId")) == null || content.isEmpty()) {
                return fail("01", content.isEmpty() ? "请输入评论内容" : "帖子不存在");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("commentId", st.newId());
            c.put("bbsId", r.param("objectId"));
            c.put("status", "1");
            c.put("memberId", m.get("memberId"));
            c.put("authorMemberRoleName", m.get("memberName"));
            c.put("memberImageId", m.get("memberImageId"));
            c.put("createTime", System.currentTimeMillis());
            c.put("content", content);
            st.list("bbsComments").add(c);
            return ok("resultMsg", "评论已提交，等待审核");
        });
        s.on("addBbsEC.json", r -> {
            Map<String, Object> m = requireLogin(r);
            String title = r.param("title", "").trim();
            String content = r.param("content", "").trim();
            if (title.isEmpty() || title.length() > 20 || content.isEmpty() || content.length() > 500) {
                return fail("01", "标题最多20字，内容最多500字");
            }
            if (!"21".equals(r.param("bbsType")) && !"22".equals(r.param("bbsType"))) {
                return fail("01", "版块不存在");
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bbsId", st.newId());
            b.put("bbsType", r.param("bbsType"));
            b.put("status", "1");
            b.put("memberId", m.get("memberId"));
            b.put("memberName", m.get("memberName"));
            b.put("memberImageId", m.get("memberImageId"));
            b.put("createTime", System.currentTimeMillis());
            b.put("top", "1".equals(r.param("top")) ? "1" : "0");
            b.put("elite", "1".equals(r.param("elite")) ? "1" : "0");
            b.put("title", title);
            b.put("content", content);
            List<Object> urls = new ArrayList<>();
            JsonElement list = r.json().get("bbsImageInfoList");
            if (list != null && list.isJsonArray()) {
                list.getAsJsonArray().forEach(e -> urls.add(e.getAsString()));
            }
            b.put("images", urls);
            b.put("praisers", new ArrayList<>());
            st.list("bbs").add(b);
            return ok("resultMsg", "发布成功，等待审核");
        });
    }

    /** The admin's review: status "2" publishes a post or comment ("1" is under review). */
    public static void publish(State st, String list, String key, String id) {
        synchronized (st) {
            st.find(list, key, id).put("status", "2");
        }
    }

    private static List<Map<String, Object>> comments(State st, Map<String, Object> b) {
        return st.list("bbsComments").stream()
                .filter(c -> "2".equals(c.get("status")) && b.get("bbsId").equals(c.get("bbsId")))
                .sorted(Comparator.comparing((Map<String, Object> c) -> Long.parseLong(String.valueOf(c.get("createTime")))).reversed())
                .collect(Collectors.toList());
    }

    private static List<Map<String, Object>> images(Map<String, Object> b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object url : (List<?>) b.get("images")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imageId", url);
            out.add(m);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> praisers(Map<String, Object> b) {
        return (List<Object>) b.get("praisers");
    }
}
