// Stub backend (stand-in for the app's server): one request with its parameters, files and session.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    public final HttpExchange ex;
    private final State state;
    private final Map<String, String> params = new HashMap<>();
    private final List<Upload> files = new ArrayList<>();
    private JsonObject json = new JsonObject();
    private String sid;

    public static class Upload {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Upload(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    Req(StubServer s, HttpExchange ex) throws IOException {
        this.ex = ex;
        this.state = s.state;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        } else if (text.startsWith("{")) {
            json = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) {
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            form(text);
        }
        Matcher m = Pattern.compile("JSESSIONID=([\\w-]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        if (m.find() && state.sessions.containsKey(m.group(1))) {
            sid = m.group(1);
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    public Map<String, String> params() {
        return params;
    }

    public JsonObject json() {
        return json;
    }

    public Upload file(String name) {
        for (Upload u : files) {
            if (u.name.equals(name)) {
                return u;
            }
        }
        return null;
    }

    public List<Upload> files() {
        return files;
    }

    public Map<String, Object> session() {
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            state.sessions.put(sid, new HashMap<>());
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
        }
        return state.sessions.get(sid);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> member() {
        return sid == null ? null : (Map<String, Object>) state.sessions.get(sid).get("member");
    }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, b, 0);
        while (at >= 0) {
            int start = at + b.length + 2;
            int next = indexOf(body, b, start);
            if (next < 0) {
                break;
            }
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (split + 4))];
            System.arraycopy(body, split + 4, data, 0, data.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                files.add(new Upload(name, filename, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
