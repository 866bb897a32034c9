// Stub backend (stand-in for the app's server): the learning module's endpoints (categories, courses, teaching files, learning records, answers).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireLogin;

class LearningEndpoints {
    static void register(StubServer s) {
        State st = s.state;
        s.on("listGatherCategory.json", r -> ok("gatherCategoryList", where(st.list("learning_categories"), "platformTypeId", r.param("platformTypeId"))));
        s.on("listPlatformGatherNX.json", r -> ok("listPlatformGather", State.page(
                where(where(st.list("learning_gathers"), "type", r.param("type")), "categoryId", r.param("categoryId")),
                r.intParam("curPageNo", 1), r.intParam("pageSize", 20))));
        s.on("getTeachingGatherInfo.json", r -> {
            Map<String, Object> g = st.find("learning_gathers", "teachingGatherId", r.param("teachingGatherId"));
            if (g == null) {
                return fail("01", "课程不存在");
            }
            Map<String, Object> out = ok();
            out.putAll(g);
            out.put("collectionFlg", collection(st, r.member(), g.get("teachingGatherId")) == null ? "0" : "1");
            return out;
        });
        s.on("updateTeachingGatherCollection.json", r -> {
            Map<String, Object> m = requireLogin(r);
            Map<String, Object> c = collection(st, m, r.param("teachingGatherId"));
            if (c != null) {
                st.list("learning_collections").remove(c);
            } else {
                st.list("learning_collections").add(map("memberId", m.get("memberId"), "teachingGatherId", r.param("teachingGatherId")));
            }
            return ok();
        });
        s.on("listPlatformTeachingRef.json", r -> {
            List<Map<String, Object>> refs = new ArrayList<>();
            for (Map<String, Object> ref : where(st.list("learning_refs"), "teachingGatherId", r.param("teachingGatherId"))) {
                refs.add(map("teachingRefId", ref.get("teachingRefId"), "teachingRefName", ref.get("teachingRefName")));
            }
            return ok("teachingRefList", refs);
        });
        s.on("selectTeachingRefForLearning.json", r -> {
            Map<String, Object> m = requireLogin(r);
            Map<String, Object> ref = st.find("learning_refs", "teachingRefId", r.param("teachingRefId"));
            if (ref == null) {
                return fail("01", "教辅不存在");
            }
            Map<String, Object> rec = null;
            for (Map<String, Object> x : where(st.list("learning_records"), "memberId", m.get("memberId"))) {
                rec = ref.get("teachingRefId").equals(x.get("teachingRefId")) ? x : rec;
            }
            if (rec == null) {
                rec = map("teachingRefLearningId", st.newId(), "memberId", m.get("memberId"), "teachingRefId", ref.get("teachingRefId"),
                        "currentPageNo", "1", "learningSeconds", 0L, "learningStatus", "1");
                st.list("learning_records").add(rec);
            }
            Map<String, Object> out = ok();
            out.putAll(ref);
            out.putAll(rec);
            return out;
        });
        s.on("updateTeachingRefLearning.json", r -> {
            Map<String, Object> rec = record(st, r);
            if (rec == null) {
                return fail("01", "学习记录不存在");
            }
            rec.put("currentPageNo", r.param("currentPageNo"));
            rec.put("learningSeconds", (Long) rec.get("learningSeconds") + Long.parseLong(r.param("learningSeconds", "0")));
            rec.put("learningStatus", r.param("learningStatus"));
            rec.put("actionFlg", r.param("actionFlg"));
            return ok();
        });
        s.on("getTeachingRefItemLearningInfo.json", r -> items(st, r, r.param("teachingContentId")));
        s.on("getTeachingRefAllItemLearningInfo.json", r -> items(st, r, null));
        s.on("answerLearningItem.json", r -> {
            Map<String, Object> rec = record(st, r);
            if (rec == null) {
                return fail("01", "学习记录不存在");
            }
            Map<String, Object> a = answer(st, rec, r.param("teachingItemLinkId"));
            if (a == null) {
                a = map("teachingRefLearningId", rec.get("teachingRefLearningId"), "teachingItemLinkId", r.param("teachingItemLinkId"));
                st.list("learning_answers").add(a);
            }
            a.put("itemId", r.param("itemId"));
            a.put("itemAnswer", r.param("itemAnswer"));
            a.put("teachingContentId", r.param("teachingContentId"));
            return ok();
        });
    }

    private static Map<String, Object> items(State st, Req r, String contentId) {
        Map<String, Object> rec = record(st, r);
        if (rec == null) {
            return fail("01", "学习记录不存在");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : where(st.list("learning_items"), "teachingRefId", rec.get("teachingRefId"))) {
            if (contentId == null || contentId.equals(item.get("teachingContentId"))) {
                Map<String, Object> a = answer(st, rec, (String) item.get("teachingItemLinkId"));
                Map<String, Object> copy = new LinkedHashMap<>(item);
                copy.put("itemAnswer", a == null ? null : a.get("itemAnswer"));
                out.add(copy);
            }
        }
        return ok("itemList", out);
    }

    /** The session member's own learning record named by teachingRefLearningId. */
    private static Map<String, Object> record(State st, Req r) {
        Map<String, Object> m = requireLogin(r);
        Map<String, Object> rec = st.find("learning_records", "teachingRefLearningId", r.param("teachingRefLearningId"));
        return rec != null && rec.get("memberId").equals(m.get("memberId")) ? rec : null;
    }

    private static Map<String, Object> answer(State st, Map<String, Object> rec, String linkId) {
        for (Map<String, Object> a : where(st.list("learning_answers"), "teachingRefLearningId", rec.get("teachingRefLearningId"))) {
            if (a.get("teachingItemLinkId").equals(linkId)) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, Object> collection(State st, Map<String, Object> m, Object gatherId) {
        if (m == null) {
            return null;
        }
        for (Map<String, Object> c : where(st.list("learning_collections"), "memberId", m.get("memberId"))) {
            if (c.get("teachingGatherId").equals(gatherId)) {
                return c;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> list, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (String.valueOf(value).equals(String.valueOf(m.get(key)))) {
                out.add(m);
            }
        }
        return out;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
