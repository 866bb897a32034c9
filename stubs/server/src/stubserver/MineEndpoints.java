// Stub backend (stand-in for the app's server): the mine and message screens (profile, password, phone, my comments and posts, notices, logout).
package stubserver;

import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.requireLogin;

class MineEndpoints {
    private static final Random RND = new Random();

    static void register(StubServer s) {
        State st = s.state;
        s.on("updateMemberInfo.json", r -> {
            Map<String, Object> m = requireLogin(r);
            String name = r.param("memberName");
            if (name != null && (name.trim().isEmpty() || name.length() > 12)) {
                return fail("01", "昵称为1到12个字符");
            }
            for (String k : new String[]{"memberName", "sex", "memberNation", "education"}) {
                if (r.param(k) != null) {
                    m.put(k, r.param(k));
                }
            }
            String birthday = r.param("birthday");
            if (birthday != null) {
                try {
                    m.put("birthday", birthday.matches("\\d+") ? birthday
                            : String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime()));
                } catch (ParseException e) {
                    return fail("01", "生日格式不正确");
                }
            }
            return ok();
        });
        s.on("uploadFileLocal.json", r -> {
            requireLogin(r);
            Req.Upload f = r.file("upload");
            if (f == null || f.bytes.length == 0) {
                return fail("01", "请选择文件");
            }
            return ok("url", st.saveUpload(f.bytes, f.filename));
        });
        s.on("updateMemberInfoForPersonImg.json", r -> {
            Map<String, Object> m = requireLogin(r);
            if (r.param("memberImageId", "").isEmpty()) {
                return fail("01", "请上传头像");
            }
            m.put("memberImageId", r.param("memberImageId"));
            return ok();
        });
        s.on("checkPassword.json", r -> passwordOk(requireLogin(r), r) ? ok() : fail("01", "密码错误"));
        s.on("updatePasswordForPerson.json", r -> {
            Map<String, Object> m = requireLogin(r);
            if (r.param("password", "").length() < 6) {
                return fail("01", "密码长度太短");
            }
            m.put("password", r.param("password"));
            return ok("resultMsg", "密码修改成功");
        });
        s.on("sendChangeMsgCodeForApp.json", r -> {
            requireLogin(r);
            String phone = r.param("username", "");
            if (!phone.matches("1\\d{10}")) {
                return fail("01", "手机号格式不正确");
            }
            if (st.memberByPhone(phone) != null) {
                return fail("01", "该手机号已注册");
            }
            String code = String.format("%04d", RND.nextInt(10000));
            st.smsCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return ok("resultMsg", "验证码已发送");
        });
        s.on("updateLoginPhone.json", r -> {
            Map<String, Object> m = requireLogin(r);
            String phone = r.param("loginPhone", "");
            if (!passwordOk(m, r)) {
                return fail("01", "密码错误");
            }
            if (!r.param("msgCaptcha", "").equals(st.smsCodes.get(phone))) {
                return fail("01", "短信验证码错误");
            }
            if (st.memberByPhone(phone) != null) {
                return fail("01", "该手机号已注册");
            }
            st.smsCodes.remove(phone);
            m.put("loginPhone", phone);
            return ok("resultMsg", "修改成功");
        });
        s.on("listMyComment.json", r -> {
            Object me = requireLogin(r).get("memberId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : newest(st.list("bbsComments"))) {
                Map<String, Object> bbs = st.find("bbs", "bbsId", c.get("bbsId"));
                if (me.equals(c.get("memberId")) && bbs != null && ofTypes(r, bbs)) {
                    Map<String, Object> vo = new LinkedHashMap<>(c);
                    vo.put("title", bbs.get("title"));
                    out.add(vo);
                }
            }
            return ok("commentVoList", page(r, out));
        });
        s.on("deleteByCommentId.json", r -> {
            Object me = requireLogin(r).get("memberId");
            Map<String, Object> c = st.find("bbsComments", "commentId", r.param("commentId"));
            if (c == null || !me.equals(c.get("memberId")) || !String.valueOf(c.get("bbsId")).equals(r.param("objectId"))) {
                return fail("01", "评论不存在");
            }
            st.list("bbsComments").remove(c);
            return ok();
        });
        s.on("listMyBbs.json", r -> {
            Object me = requireLogin(r).get("memberId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : newest(st.list("bbs"))) {
                if (me.equals(b.get("memberId")) && ofTypes(r, b)) {
                    out.add(b);
                }
            }
            return ok("bbsList", page(r, out));
        });
        s.on("deleteBbsInfo.json", r -> {
            Object me = requireLogin(r).get("memberId");
            Map<String, Object> b = st.find("bbs", "bbsId", r.param("bbsId"));
            if (b == null || !me.equals(b.get("memberId"))) {
                return fail("01", "发布不存在");
            }
            st.list("bbs").remove(b);
            st.list("bbsComments").removeIf(c -> b.get("bbsId").equals(c.get("bbsId")));
            return ok();
        });
        s.on("selectSysNoticeList.json", r -> {
            Object me = requireLogin(r).get("memberId");
            String type = r.param("contentType");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : newest(st.list("notices"))) {
                if (me.equals(n.get("memberId")) && (type == null || type.equals(n.get("contentType")))) {
                    out.add(n);
                }
            }
            return ok("data", page(r, out));
        });
        s.on("selectSysNoticeDetail.json", r -> {
            Map<String, Object> n = notice(st, requireLogin(r), r.param("sysNoticeId"));
            if (n == null) {
                return fail("01", "通知不存在");
            }
            n.put("readStatus", "1");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sysNoticeBase", n);
            data.put("sysNoticeImageList", new ArrayList<>());
            return ok("data", data);
        });
        s.on("deleteSysNoticeMember.json", r -> {
            Map<String, Object> m = requireLogin(r);
            JsonElement ids = r.json().get("sysNoticeIdList");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                return fail("01", "请选择通知");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                st.list("notices").remove(notice(st, m, id.getAsString()));
            }
            return ok();
        });
        s.on("selectMemberInfo.json", r -> {
            Map<String, Object> info = new LinkedHashMap<>(requireLogin(r));
            info.remove("password");
            return ok("memberInfo", info);
        });
        s.on("countNoticeEC.json", r -> {
            Object me = requireLogin(r).get("memberId");
            long notices = st.list("notices").stream().filter(n -> me.equals(n.get("memberId")) && "0".equals(n.get("readStatus"))).count();
            long comments = st.list("bbsComments").stream().filter(c -> me.equals(c.get("memberId"))).count();
            long posts = st.list("bbs").stream().filter(b -> me.equals(b.get("memberId"))).count();
            return ok("countSysNotice", String.valueOf(notices), "countComment", String.valueOf(comments), "countBbs", String.valueOf(posts));
        });
        s.on("logout", r -> {
            r.session().remove("member");
            return ok();
        });
    }

    private static boolean passwordOk(Map<String, Object> m, Req r) {
        return String.valueOf(m.get("password")).equals(r.param("oldpassword"));
    }

    private static Map<String, Object> notice(State st, Map<String, Object> m, String id) {
        for (Map<String, Object> n : st.list("notices")) {
            if (m.get("memberId").equals(n.get("memberId")) && String.valueOf(n.get("sysNoticeId")).equals(id)) {
                return n;
            }
        }
        return null;
    }

    private static boolean ofTypes(Req r, Map<String, Object> bbs) {
        JsonElement types = r.json().get("bbsTypeList");
        return types == null || !types.isJsonArray() || types.toString().contains("\"" + bbs.get("bbsType") + "\"");
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        out.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("createTime"))).reversed());
        return out;
    }

    private static List<Map<String, Object>> page(Req r, List<Map<String, Object>> all) {
        return State.page(all, r.intParam("curPageNo", 1), r.intParam("pageSize", 20));
    }
}
