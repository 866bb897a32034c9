// Stub backend (stand-in for the app's server): the login module's endpoints (captcha, SMS, login, reset, register).
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class LoginEndpoints {
    private static final Random RND = new SecureRandom();

    static void register(StubServer s) {
        State st = s.state;
        s.on("getIdentifyCode.json", r -> {
            String code = random("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789", 4);
            r.session().put("captcha", code);
            return ok("result", captcha(code));
        });
        s.on("checkLoginPhone.json", r -> st.memberByPhone(r.param("username")) == null
                ? ok() : fail("10", "该手机号已注册"));
        s.on("sendMsgCodeForApp.json", r -> sendSms(r, st, false));
        s.on("sendVerCodeForApp.json", r -> sendSms(r, st, true));
        s.on("loginForMobileEc.json", r -> {
            Map<String, Object> m = st.memberByPhone(unbase64(r.param("userId")));
            if (m == null || !String.valueOf(m.get("password")).equals(unbase64(r.param("password")))) {
                return fail("01", "用户名或密码错误");
            }
            r.session().put("member", m);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("currentMemberRole", m.get("memberRole"));
            info.put("currentMemberRoleId", m.get("memberId"));
            info.put("loginId", m.get("memberId"));
            info.put("memberImageUrl", m.get("memberImageId"));
            info.put("memberName", m.get("memberName"));
            return ok("resultMsg", "登录成功", "loginInfo", info);
        });
        s.on("resetMemberByPhoneForApp.json", r -> {
            Map<String, Object> m = st.memberByPhone(r.param("username"));
            if (!smsOk(st, r.param("username"), r.param("msgCaptcha"))) {
                return fail("01", "短信验证码错误");
            }
            if (m == null) {
                return fail("01", "该手机号未注册");
            }
            m.put("password", r.param("newpassword"));
            return ok("resultMsg", "密码修改成功");
        });
        s.on("registerMemberForApp.json", r -> {
            String phone = r.param("username");
            if (!smsOk(st, phone, r.param("msgCaptcha"))) {
                return fail("01", "短信验证码错误");
            }
            if (st.memberByPhone(phone) != null) {
                return fail("01", "该手机号已注册");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("memberId", st.newId());
            m.put("loginPhone", phone);
            m.put("password", r.param("password"));
            m.put("memberName", r.param("fullname"));
            m.put("memberRole", r.param("memberRoleType", "1"));
            m.put("memberImageId", "");
            m.put("clanId", m.get("memberId"));
            m.put("sex", "0");
            st.list("members").add(m);
            return ok("resultMsg", "注册成功");
        });
    }

    private static Object sendSms(Req r, State st, boolean mustExist) {
        String phone = r.param("username");
        Object captcha = r.session().get("captcha");
        if (captcha == null || !captcha.toString().equalsIgnoreCase(r.param("imgCaptcha", "").trim())) {
            return fail("01", "图片验证码错误");
        }
        if (phone == null || phone.isEmpty()) {
            return fail("01", "请输入手机号");
        }
        boolean exists = st.memberByPhone(phone) != null;
        if (exists != mustExist) {
            return fail("01", exists ? "该手机号已注册" : "该手机号未注册");
        }
        String code = random("0123456789", 4);
        st.smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("resultMsg", "验证码已发送");
    }

    private static boolean smsOk(State st, String phone, String code) {
        if (phone == null || code == null || !code.trim().equals(st.smsCodes.get(phone))) {
            return false;
        }
        st.smsCodes.remove(phone);
        return true;
    }

    private static String unbase64(String s) {
        try {
            return s == null ? null : new String(Base64.getMimeDecoder().decode(s.trim()), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String random(String chars, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(chars.charAt(RND.nextInt(chars.length())));
        }
        return b.toString();
    }

    private static String captcha(String code) throws Exception {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
            g.drawLine(RND.nextInt(100), RND.nextInt(40), RND.nextInt(100), RND.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RND.nextInt(120), RND.nextInt(120), RND.nextInt(120)));
            g.drawString(code.substring(i, i + 1), 10 + i * 22, 30 + RND.nextInt(5));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
