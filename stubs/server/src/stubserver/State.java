// Stub backend (stand-in for the app's server): the in-memory data, loaded from the seed files under /seed/.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {
    public final String base;
    public final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
    public final Map<String, Map<String, Object>> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;

    State(String base) {
        this.base = base;
    }

    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> list(String name) {
        return lists.computeIfAbsent(name, k -> {
            Object o = seed(k);
            return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
        });
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> obj(String name) {
        Object o = seed(name);
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    public Object seed(String name) {
        try (InputStream in = State.class.getResourceAsStream("/seed/" + name + ".json")) {
            return in == null ? null : plain(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        if (e.isJsonNull()) {
            return null;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            BigDecimal d = e.getAsBigDecimal();
            return d.scale() <= 0 ? (Object) d.longValue() : d.doubleValue();
        }
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsString().replace("${base}", base);
    }

    public Map<String, Object> find(String list, String key, Object value) {
        for (Map<String, Object> m : list(list)) {
            if (String.valueOf(value).equals(String.valueOf(m.get(key)))) {
                return m;
            }
        }
        return null;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public Map<String, Object> memberByPhone(String phone) {
        return find("members", "loginPhone", phone);
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized String saveUpload(byte[] bytes, String filename) {
        String id = newId();
        files.put(id + "/" + filename, bytes);
        try {
            return base + "/files/" + id + "/" + URLEncoder.encode(filename, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    synchronized byte[] file(String key) throws IOException {
        if (files.containsKey(key)) {
            return files.get(key);
        }
        try (InputStream in = State.class.getResourceAsStream("/seed/files/" + key)) {
            return in == null ? null : Req.readAll(in);
        }
    }

    public static <T> List<T> page(List<T> all, int curPageNo, int pageSize) {
        int from = Math.max(0, (curPageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }
}
