// Stand-in for the cloud REST server behind com.example.cem.temyunhttp (AiAttendanceService, ServiceApi).
// Answers every API path with the BaseResponse envelope {code, msg, data} (always HTTP 200, codes of
// ErrorApi), computed from in-memory state seeded by a data file (devices.json). Serves reports under
// /report/ and one placeholder face image under /face/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    // ErrorApi codes (the first constant with a code wins in ErrorApi.valueOf2, so 0020/0021 mean token errors)
    static final String OK = "E_0000_0000", PARAM_NULL = "E_0000_0002", PARAM_ERROR = "E_0000_0400",
            LIMIT_ERROR = "E_0000_0401", TOKEN_TIMEOUT = "E_0000_0402", TOKEN_ERROR = "E_0000_0021",
            TOKEN_FAIL = "E_0000_0407", TOKEN_NULL = "E_0000_0020", NO_AUTH = "E_0000_0403",
            NOT_FOUND = "E_0000_0404", SERVER_ERROR = "E_0000_0500", CODE_EXPIRE = "E_0000_0006",
            CODE_ERROR = "E_0000_0005", CODE_TOO_OFTEN = "E_0000_0724", NAME_PASSWORD_ERROR = "E_0000_0008",
            PASSWORD_ERROR = "E_0000_0009", USER_NOT_EXIST = "E_0000_0011", MOBILE_EXIST = "E_0000_0007",
            MOBILE_NOT_EXIST = "E_0000_0004", BIND_OTHER_EXISTS = "E_0000_0022", BIND_MYSELF_EXISTS = "E_0000_0024",
            DEVICE_UNBIND = "E_0000_0025", DEVICE_OTHER_REMOVE = "E_0000_0031", EMAIL_ERROR = "E_0000_0013",
            EMAIL_REGISTER = "E_0000_0014";

    static final long MINUTE = 60000L, DAY = 24 * 60 * MINUTE, TOKEN_LIFE = 30 * DAY, CODE_LIFE = 10 * MINUTE;
    static final String[] GT_CHANNELS = {"tmpIn", "tmpOut", "humidityIn", "humidityOut"};
    static final String[] KT_CHANNELS = {"tmpIn", "tmpOut1", "tmpOut2", "humidityIn"};
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern MOBILE = Pattern.compile("^\\+?[0-9]{5,20}$");
    static final Pattern TZ = Pattern.compile("^GMT([+-])(\\d{1,2})(?::?(\\d{2}))?$");

    static class User {
        String userId, email, mobile, username, password, appId, clientId, platform;
        List<String> phones = new ArrayList<>();
    }

    static class Device {
        String deviceId, deviceType, deviceName, ownerId, code, address, network, sn;
        float longitude, latitude;
        long bindSeq;
        JsonObject settings, push;
    }

    /** One reading; temperatures in Celsius. The DT-270 channels stay null on thermometers. */
    static class Reading {
        long dataId, time;
        String deviceId, state, face;
        float tempC;
        Map<String, Float> channels = new HashMap<>();
    }

    static class Alarm {
        long id;
        Reading reading;
        String channel, type, unit;
        float value, limit;
    }

    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer server;
    private final File faceFile;
    private final File reportDir;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Reading> readings = new ArrayList<>();
    private final Map<String, String[]> tokens = new HashMap<>();      // token -> {userId, expiry ms}
    private final Map<String, String[]> codes = new HashMap<>();       // account -> {code, issued ms}
    private final Map<String, String> reports = new HashMap<>();       // report file name -> owner userId
    private final Set<Long> readAlarms = new HashSet<>();
    private final List<Map<String, Object>> faults = new ArrayList<>();
    private long seq = 1000;

    public static StandInServer start(int port, File dataFile) throws IOException {
        StandInServer s = new StandInServer(port, dataFile);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The verification code last sent to an account and not yet used, or null (tests read it here). */
    public synchronized String verificationCode(String account) {
        String[] c = codes.get(account.toLowerCase());
        return c == null ? null : c[0];
    }

    /** host:port of the loopback address the server listens on. */
    String address() {
        return server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: StandInServer [port [dataFile]]; port also from -Dstub.port, default 8080. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        File data = new File(args.length > 1 ? args[1] : "stubs/server/devices.json");
        StandInServer s = start(port, data);
        System.out.println("stand-in server on http://" + s.address() + "/ (data " + data + ")");
    }

    private StandInServer(int port, File dataFile) throws IOException {
        faceFile = new File(dataFile.getAbsoluteFile().getParentFile(), "face.png");
        reportDir = Files.createTempDirectory("stub-reports").toFile();
        load(JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    // ------------------------------------------------------------------ data file

    private void load(JsonObject root) {
        for (JsonElement e : root.getAsJsonArray("devices")) {
            JsonObject o = e.getAsJsonObject();
            Device d = new Device();
            d.deviceId = str(o, "deviceId");
            d.deviceType = str(o, "deviceType");
            d.deviceName = str(o, "deviceName");
            devices.put(d.deviceId, d);
        }
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userId = str(o, "userId");
            u.email = str(o, "email");
            u.mobile = str(o, "mobile");
            u.username = str(o, "username");
            u.password = md5(str(o, "password"));
            for (JsonElement p : o.getAsJsonArray("phones")) u.phones.add(p.getAsString());
            for (JsonElement id : o.getAsJsonArray("devices")) {
                Device d = devices.get(id.getAsString());
                d.ownerId = u.userId;
                d.bindSeq = ++seq;
            }
            users.put(u.userId, u);
        }
        long now = System.currentTimeMillis() / 1000 * 1000;
        Set<String> seen = new HashSet<>();
        for (JsonElement e : root.getAsJsonArray("readings")) {
            JsonObject o = e.getAsJsonObject();
            Reading r = new Reading();
            r.deviceId = str(o, "deviceId");
            r.time = now - ago(str(o, "ago"));
            while (!seen.add(r.deviceId + "@" + r.time)) r.time -= 1000;  // one reading per device and second
            r.face = str(o, "face");
            for (String ch : new String[]{"tmpIn", "tmpOut", "tmpOut1", "tmpOut2", "humidityIn", "humidityOut"}) {
                if (o.has(ch)) r.channels.put(ch, o.get(ch).getAsFloat());
            }
            if (o.has("temp")) {
                float t = o.get("temp").getAsFloat();
                r.tempC = "F".equals(str(o, "unit")) ? (t - 32) / 1.8f : t;
                r.state = state(r.tempC);
            } else {                                 // DT-270: the generic views show tmpIn as "normal"
                r.tempC = r.channels.containsKey("tmpIn") ? r.channels.get("tmpIn") : 0f;
                r.state = "正常";
            }
            readings.add(r);
        }
        Collections.sort(readings, (a, b) -> Long.compare(a.time, b.time));
        for (Reading r : readings) r.dataId = ++seq;
    }

    /** "25m", "3h", "2d", "1d4h30m" before now, in milliseconds. */
    static long ago(String s) {
        long ms = 0;
        Matcher m = Pattern.compile("(\\d+)([smhd])").matcher(s);
        while (m.find()) {
            long n = Long.parseLong(m.group(1));
            ms += n * ("s".equals(m.group(2)) ? 1000 : "m".equals(m.group(2)) ? MINUTE : "h".equals(m.group(2)) ? 60 * MINUTE : DAY);
        }
        return ms;
    }

    /** The bands of TemUtils.getFeverStatusStr, folded into the four labels the app shows. */
    static String state(float c) {
        return c < 35.0f ? "低温" : c < 37.3f ? "正常" : c < 38.0f ? "低烧" : "高烧";
    }

    // ------------------------------------------------------------------ HTTP plumbing

    class Req {
        final HttpExchange ex;
        final Map<String, String> q = new HashMap<>();
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
            body = readAll(ex.getRequestBody());
        }

        String q(String name) {
            String v = q.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name) {
            String v = q(name);
            if (v.isEmpty()) throw new ApiError(PARAM_NULL, name + " is empty");
            return v;
        }

        long num(String name, long def) {
            try {
                return q(name).isEmpty() ? def : Long.parseLong(q(name));
            } catch (NumberFormatException e) {
                throw new ApiError(PARAM_ERROR, name + " is not a number");
            }
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(PARAM_ERROR, "body is not a JSON object");
            }
        }

        /** The token travels as the query value access_token (never a header). */
        User user() {
            String t = q("access_token");
            if (t.isEmpty()) throw new ApiError(TOKEN_NULL, "access_token is empty");
            String[] tk = tokens.get(t);
            if (tk == null) throw new ApiError(TOKEN_ERROR, "unknown access_token");
            if (Long.parseLong(tk[1]) < System.currentTimeMillis()) throw new ApiError(TOKEN_TIMEOUT, "access_token expired");
            User u = users.get(tk[0]);
            if (u == null) throw new ApiError(TOKEN_FAIL, "user of the token is gone");
            return u;
        }

        /** A device bound to the caller; the deviceId query value unless given. */
        Device device(String deviceId) {
            User u = user();
            if (deviceId == null || deviceId.isEmpty()) throw new ApiError(PARAM_NULL, "deviceId is empty");
            Device d = devices.get(deviceId);
            if (d == null || !u.userId.equals(d.ownerId)) throw new ApiError(NO_AUTH, "device " + deviceId + " is not yours");
            return d;
        }

        ZoneOffset zone() {
            Matcher m = TZ.matcher(q("timeZone").replace(' ', '+'));
            if (!m.matches()) return ZoneOffset.UTC;
            int minutes = Integer.parseInt(m.group(2)) * 60 + (m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
            return ZoneOffset.ofTotalSeconds(("-".equals(m.group(1)) ? -60 : 60) * minutes);
        }

        String host() {
            String h = ex.getRequestHeaders().getFirst("Host");
            return h == null ? address() : h;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(ex);
            if (path.startsWith("/face/")) {
                send(ex, faceFile.isFile() ? 200 : 404, "image/png", faceFile.isFile() ? Files.readAllBytes(faceFile.toPath()) : new byte[0]);
                return;
            }
            if (path.startsWith("/report/")) {
                serveReport(r, path.substring("/report/".length()));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object data = route.handle(r);
                env.put("code", OK);
                env.put("msg", "成功");
                env.put("data", data);
            } catch (ApiError e) {
                env.put("code", e.code);
                env.put("msg", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                env.put("code", SERVER_ERROR);
                env.put("msg", String.valueOf(e));
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveReport(Req r, String name) throws IOException {
        String owner = reports.get(name);
        String[] tk = tokens.get(r.q("access_token"));
        File f = new File(reportDir, name);
        if (owner == null || !f.isFile()) {
            System.out.println("report " + name + ": not found");
            send(r.ex, 404, "text/plain", new byte[0]);
        } else if (tk == null || !owner.equals(tk[0])) {
            System.out.println("report " + name + ": token missing or not the owner's");
            send(r.ex, 403, "text/plain", new byte[0]);
        } else {
            send(r.ex, 200, "text/csv; charset=utf-8", Files.readAllBytes(f.toPath()));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ shared helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static float flt(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0f : e.getAsFloat();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static float r1(float v) {
        return Math.round(v * 10f) / 10f;
    }

    static float toF(float c) {
        return c * 1.8f + 32f;
    }

    static String fmt(long ms, ZoneId zone, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(zone));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "yyyy-MM-dd", also "yyyy/M/d". */
    static LocalDate day(String s) {
        try {
            String[] p = s.trim().split("[-/]");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new ApiError(PARAM_ERROR, "bad date " + s);
        }
    }

    /** "yyyy-MM", also "yyyy/M". */
    static YearMonth month(String s) {
        try {
            String[] p = s.trim().split("[-/]");
            return YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            throw new ApiError(PARAM_ERROR, "bad month " + s);
        }
    }

    List<Reading> readingsOf(String deviceId, long from, long to) {
        List<Reading> list = new ArrayList<>();
        for (Reading r : readings) if (r.deviceId.equals(deviceId) && r.time >= from && r.time < to) list.add(r);
        return list;
    }

    List<Reading> dayReadings(String deviceId, LocalDate day, ZoneOffset z) {
        return readingsOf(deviceId, day.atStartOfDay(z).toInstant().toEpochMilli(), day.plusDays(1).atStartOfDay(z).toInstant().toEpochMilli());
    }

    Reading latest(String deviceId) {
        List<Reading> all = readingsOf(deviceId, Long.MIN_VALUE, Long.MAX_VALUE);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** For tests: adds a thermometer reading (°C, no face) at time ms, kept in time order; returns its dataId. */
    public synchronized long addReading(String deviceId, long time, float tempC) {
        Reading r = new Reading();
        r.deviceId = deviceId;
        r.time = time / 1000 * 1000;
        r.face = "";
        r.tempC = tempC;
        r.state = state(tempC);
        r.dataId = ++seq;
        int i = readings.size();
        while (i > 0 && readings.get(i - 1).time > r.time) i--;
        readings.add(i, r);
        return r.dataId;
    }

    /** total / normal / lowFever / highFever / maxTemperature (°F) into m; normal = total - fevers. */
    static Map<String, Object> stats(Map<String, Object> m, List<Reading> list) {
        int low = 0, high = 0;
        float max = 0f;
        for (Reading r : list) {
            if ("低烧".equals(r.state)) low++;
            if ("高烧".equals(r.state)) high++;
            max = Math.max(max, r1(toF(r.tempC)));
        }
        m.put("total", list.size());
        m.put("normal", list.size() - low - high);
        m.put("lowFever", low);
        m.put("highFever", high);
        m.put("maxTemperature", max);
        return m;
    }

    List<Device> devicesOf(User u, boolean only270) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (u.userId.equals(d.ownerId) && (!only270 || d.deviceType.contains("270"))) list.add(d);
        }
        Collections.sort(list, (a, b) -> Long.compare(a.bindSeq, b.bindSeq));
        return list;
    }

    static <T> List<T> page(Req r, List<T> all) {
        long num = r.num("pageNum", 1), size = r.num("pageSize", 15);
        if (num < 1 || size < 1) throw new ApiError(PARAM_ERROR, "bad pageNum/pageSize");
        int from = (int) Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), from + size)));
    }

    List<String> days(Req r) {
        Device d = r.device(r.q("deviceId"));
        YearMonth month = month(r.need("date"));
        ZoneOffset z = r.zone();
        TreeSet<String> set = new TreeSet<>();
        for (Reading x : readingsOf(d.deviceId, Long.MIN_VALUE, Long.MAX_VALUE)) {
            LocalDate day = Instant.ofEpochMilli(x.time).atZone(z).toLocalDate();
            if (YearMonth.from(day).equals(month)) set.add(day.toString());
        }
        return new ArrayList<>(set);
    }

    User byAccount(String account) {
        for (User u : users.values()) {
            if (account.equalsIgnoreCase(u.email) || account.equals(u.mobile)) return u;
        }
        return null;
    }

    static String email(String s) {
        if (s.isEmpty()) throw new ApiError(PARAM_NULL, "email is empty");
        if (!EMAIL.matcher(s).matches()) throw new ApiError(EMAIL_ERROR, "bad email " + s);
        return s;
    }

    static String mobile(String s) {
        if (s.isEmpty()) throw new ApiError(PARAM_NULL, "mobile is empty");
        if (!MOBILE.matcher(s).matches()) throw new ApiError(PARAM_ERROR, "bad mobile " + s);
        return s;
    }

    boolean sendCode(String account) {
        String[] old = codes.get(account.toLowerCase());
        if (old != null && System.currentTimeMillis() - Long.parseLong(old[1]) < MINUTE) {
            throw new ApiError(CODE_TOO_OFTEN, "wait a minute before asking again");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account.toLowerCase(), new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("verification code for " + account + ": " + code);
        return true;
    }

    void useCode(String account, String code) {
        String[] c = codes.get(account.toLowerCase());
        if (c == null || !c[0].equals(code)) throw new ApiError(CODE_ERROR, "wrong verification code");
        codes.remove(account.toLowerCase());
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_LIFE) throw new ApiError(CODE_EXPIRE, "verification code expired");
    }

    boolean resetPassword(User u, String account) {
        StringBuilder pw = new StringBuilder();
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 8; i++) pw.append(chars.charAt(random.nextInt(chars.length())));
        u.password = md5(pw.toString());
        System.out.println("new password for " + account + ": " + pw);
        return true;
    }

    // ------------------------------------------------------------------ DT-270 settings and alarms

    JsonObject settings(Device d) {
        if (d.settings == null) {
            JsonObject s = new JsonObject();
            s.addProperty("collectRate", 60);
            s.addProperty("deviceId", d.deviceId);
            s.addProperty("deviceSettingId", 0);
            s.addProperty("tmpUnit", "C");
            s.addProperty("uploadDataRate", 300);
            for (String ch : d.deviceType.contains("KT") ? KT_CHANNELS : GT_CHANNELS) {
                boolean hum = ch.startsWith("humidity");
                s.addProperty(ch + "AlarmEnable", "1");
                s.addProperty(ch + "LowLimitAlarm", hum ? 20 : 0);
                s.addProperty(upKey(ch), hum ? 80 : 35);
            }
            d.settings = s;
        }
        return d.settings;
    }

    static String upKey(String ch) {
        return "tmpOut2".equals(ch) ? "tmpOut2tUpLimitAlarm" : ch + "UpLimitAlarm";   // sic, as DT270KTParameter
    }

    static String unit(String s) {
        return s.equalsIgnoreCase("F") || s.equals("℉") ? "F" : "C";
    }

    /** A channel value in the device's unit (humidity unchanged). */
    float value(Device d, Reading r, String ch) {
        Float v = r.channels.get(ch);
        if (v == null) return 0f;
        return r1(ch.startsWith("tmp") && "F".equals(unit(str(settings(d), "tmpUnit"))) ? toF(v) : v);
    }

    /** Alarms follow from the readings and the current limits of enabled channels; id = dataId * 10 + channel. */
    List<Alarm> alarms(Device d, long from, long to) {
        JsonObject s = settings(d);
        String[] chs = d.deviceType.contains("KT") ? KT_CHANNELS : GT_CHANNELS;
        List<Alarm> list = new ArrayList<>();
        for (Reading r : readingsOf(d.deviceId, from, to)) {
            for (int i = 0; i < chs.length; i++) {
                String ch = chs[i], on = str(s, ch + "AlarmEnable").toLowerCase();
                if (!r.channels.containsKey(ch) || !(on.equals("1") || on.equals("true") || on.equals("on"))) continue;
                float v = value(d, r, ch), low = flt(s, ch + "LowLimitAlarm"), up = flt(s, upKey(ch));
                if (v >= low && v <= up) continue;
                Alarm a = new Alarm();
                a.id = r.dataId * 10 + i;
                a.reading = r;
                a.channel = ch;
                a.type = v < low ? "low" : "up";
                a.value = v;
                a.limit = v < low ? low : up;
                a.unit = ch.startsWith("tmp") ? unit(str(s, "tmpUnit")) : "%";
                list.add(a);
            }
        }
        return list;
    }

    List<Alarm> alarms(Req r, Device d) {
        if (r.q("date").isEmpty()) return alarms(d, Long.MIN_VALUE, Long.MAX_VALUE);
        LocalDate day = day(r.q("date"));
        ZoneOffset z = r.zone();
        return alarms(d, day.atStartOfDay(z).toInstant().toEpochMilli(), day.plusDays(1).atStartOfDay(z).toInstant().toEpochMilli());
    }

    int unread(List<Alarm> list) {
        int n = 0;
        for (Alarm a : list) if (!readAlarms.contains(a.id)) n++;
        return n;
    }

    Object curve270(Req r, String[] chs) {
        Device d = r.device(r.q("deviceId"));
        long sync = r.num("syncTime", 0);
        List<Object> list = new ArrayList<>();
        for (Reading x : dayReadings(d.deviceId, day(r.need("date")), r.zone())) {
            if (x.time / 1000 <= sync) continue;
            Map<String, Object> m = map("dataId", x.dataId);
            for (String ch : chs) m.put(ch, value(d, x, ch));
            m.put("tmpUnit", unit(str(settings(d), "tmpUnit")));
            m.put("time", fmt(x.time, r.zone(), "yyyy/MM/dd HH:mm:ss"));
            list.add(m);
            sync = x.time / 1000;
        }
        return map("syncTime", sync, "list", list);
    }

    Object setParameter(Req r) {
        JsonObject b = r.json();
        Device d = r.device(str(b, "deviceId"));
        JsonObject s = settings(d);
        int id = s.get("deviceSettingId").getAsInt();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) s.add(e.getKey(), e.getValue());
        s.addProperty("tmpUnit", unit(str(s, "tmpUnit")));
        s.addProperty("deviceSettingId", id != 0 ? id : (int) ++seq);
        return true;
    }

    // ------------------------------------------------------------------ reports

    String export(Req r, boolean dt270) throws IOException {
        Device d = r.device(r.q("deviceId"));
        LocalDate day = day(r.need("date"));
        ZoneOffset z = r.zone();
        boolean celsius = r.num("tempType", 1) == 1, en = "en".equals(r.q("language"));
        String unit = celsius ? "°C" : "°F";
        String name = d.deviceId.replaceAll("[^A-Za-z0-9_-]", "_") + "_" + day.toString().replace("-", "") + "_"
                + String.format("%06d", random.nextInt(1000000)) + ".csv";
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(reportDir, name)), StandardCharsets.UTF_8);
        try {
            w.write('\uFEFF');
            String[] chs = d.deviceType.contains("KT") ? KT_CHANNELS : GT_CHANNELS;
            if (dt270) {
                w.write(en ? "No.,Time" : "序号,时间");
                for (String ch : chs) w.write("," + ch + (ch.startsWith("tmp") ? "(" + unit + ")" : "(%)"));
            } else {
                w.write(en ? "No.,Time,Temperature(" + unit + "),State" : "序号,时间,温度(" + unit + "),状态");
            }
            w.write("\r\n");
            int n = 0;
            for (Reading x : dayReadings(d.deviceId, day, z)) {
                w.write(++n + "," + fmt(x.time, z, "yyyy-MM-dd HH:mm:ss"));
                if (dt270) {
                    for (String ch : chs) {
                        Float v = x.channels.get(ch);
                        w.write("," + (v == null ? "" : String.valueOf(r1(ch.startsWith("tmp") && !celsius ? toF(v) : v))));
                    }
                } else {
                    w.write("," + r1(celsius ? x.tempC : toF(x.tempC)) + "," + (en ? english(x.state) : x.state));
                }
                w.write("\r\n");
            }
        } finally {
            w.close();
        }
        reports.put(name, d.ownerId);
        return "/report/" + name;
    }

    static String english(String state) {
        return "低烧".equals(state) ? "Low fever" : "高烧".equals(state) ? "High fever" : "低温".equals(state) ? "Low temperature" : "Normal";
    }

    // ------------------------------------------------------------------ the API

    private void routes() {
        // --- users
        routes.put("/v1/sms/getverifycode", r -> {
            String m = mobile(r.q("mobile"));
            if (byAccount(m) != null) throw new ApiError(MOBILE_EXIST, "mobile already registered");
            return sendCode(m);
        });
        routes.put("/v1/email/getverifycode", r -> {
            String e = email(r.q("account"));
            if (byAccount(e) != null) throw new ApiError(EMAIL_REGISTER, "email already registered");
            return sendCode(e);
        });
        routes.put("/v1/users/register", r -> {
            JsonObject b = r.json();
            String email = str(b, "email"), mobile = str(b, "mobile"), password = str(b, "password");
            String account = !email.isEmpty() ? email(email) : mobile(mobile);
            if (byAccount(account) != null) {
                throw new ApiError(email.isEmpty() ? MOBILE_EXIST : EMAIL_REGISTER, "account already registered");
            }
            if (password.isEmpty()) throw new ApiError(PARAM_NULL, "password is empty");
            useCode(account, str(b, "verifycode"));
            User u = new User();
            u.userId = String.valueOf(++seq);
            u.email = email.isEmpty() ? null : email;
            u.mobile = email.isEmpty() ? mobile : null;
            u.username = account;
            u.password = password.toLowerCase();
            users.put(u.userId, u);
            return map("userId", u.userId, "username", u.username, "email", u.email, "mobile", u.mobile);
        });
        routes.put("/v1/users/login", r -> {
            JsonObject b = r.json();
            String account = !str(b, "email").isEmpty() ? str(b, "email") : !str(b, "account").isEmpty() ? str(b, "account") : str(b, "mobile");
            String password = str(b, "password");
            if (account.isEmpty() || password.isEmpty()) throw new ApiError(PARAM_NULL, "account or password is empty");
            User u = byAccount(account);
            if (u == null) throw new ApiError(USER_NOT_EXIST, "no such user");
            if (!u.password.equalsIgnoreCase(password)) throw new ApiError(NAME_PASSWORD_ERROR, "wrong password");
            if (b.has("appId")) {
                u.appId = str(b, "appId");
                u.clientId = str(b, "clientId");
                u.platform = str(b, "platform");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, new String[]{u.userId, String.valueOf(System.currentTimeMillis() + TOKEN_LIFE)});
            return map("userId", u.userId, "access_token", token, "email", u.email == null ? "" : u.email,
                    "mobile", u.mobile == null ? "" : u.mobile, "username", u.username == null ? "" : u.username);
        });
        routes.put("/v1/users/email/forget_password", r -> {
            String e = email(r.q("email"));
            User u = byAccount(e);
            if (u == null || !e.equalsIgnoreCase(u.email)) throw new ApiError(USER_NOT_EXIST, "no such user");
            return resetPassword(u, e);
        });
        routes.put("/v1/users/forget_password", r -> {
            String m = mobile(r.q("mobile"));
            User u = byAccount(m);
            if (u == null || !m.equals(u.mobile)) throw new ApiError(MOBILE_NOT_EXIST, "mobile not registered");
            return resetPassword(u, m);
        });
        routes.put("/v1/users/change_username", r -> {
            User u = r.user();
            u.username = r.need("username");
            return true;
        });
        routes.put("/v1/users/change_email", r -> {          // the new address comes as "mobile"
            User u = r.user();
            String e = email(r.q("mobile"));
            if (byAccount(e) != null) throw new ApiError(EMAIL_REGISTER, "email already registered");
            useCode(e, r.q("verifycode"));
            u.email = e;
            return true;
        });
        routes.put("/v1/users/change_mobile", r -> {
            User u = r.user();
            String m = mobile(r.q("mobile"));
            if (byAccount(m) != null) throw new ApiError(MOBILE_EXIST, "mobile already registered");
            useCode(m, r.q("verifycode"));
            u.mobile = m;
            return true;
        });
        routes.put("/v1/users/change_password", r -> {
            User u = r.user();
            JsonObject b = r.json();
            if (!str(b, "userId").isEmpty() && !str(b, "userId").equals(u.userId)) throw new ApiError(NO_AUTH, "userId is not the token's");
            if (!u.password.equalsIgnoreCase(str(b, "oldPassword"))) throw new ApiError(PASSWORD_ERROR, "wrong old password");
            if (str(b, "newPassword").isEmpty()) throw new ApiError(PARAM_NULL, "newPassword is empty");
            u.password = str(b, "newPassword").toLowerCase();
            return true;
        });
        routes.put("/v1/users/phones", r -> new ArrayList<>(r.user().phones));
        routes.put("/v1/users/add_phone", r -> {
            User u = r.user();
            String m = mobile(r.q("mobile"));
            if (u.phones.contains(m)) throw new ApiError(PARAM_ERROR, "phone already in the list");
            if (u.phones.size() >= 5) throw new ApiError(LIMIT_ERROR, "at most 5 phones");
            u.phones.add(m);
            return true;
        });
        routes.put("/v1/users/remove_phone", r -> {
            if (!r.user().phones.remove(r.q("mobile"))) throw new ApiError(NOT_FOUND, "phone not in the list");
            return true;
        });

        // --- devices
        routes.put("/v1/devices/setting/add", r -> {
            User u = r.user();
            JsonObject b = r.json();
            String id = !str(b, "deviceId").isEmpty() ? str(b, "deviceId") : !str(b, "sn").isEmpty() ? str(b, "sn") : str(b, "code");
            if (id.isEmpty()) throw new ApiError(PARAM_NULL, "deviceId is empty");
            Device d = devices.get(id);
            if (d == null) throw new ApiError(PARAM_ERROR, "unknown device " + id);
            if (u.userId.equals(d.ownerId)) throw new ApiError(BIND_MYSELF_EXISTS, "already yours");
            if (d.ownerId != null) throw new ApiError(BIND_OTHER_EXISTS, "bound to another user");
            d.ownerId = u.userId;
            d.bindSeq = ++seq;
            if (!str(b, "deviceName").isEmpty()) d.deviceName = str(b, "deviceName");
            d.code = str(b, "code");
            d.longitude = flt(b, "longitude");
            d.latitude = flt(b, "latitude");
            d.address = str(b, "address");
            d.network = str(b, "network");
            d.sn = str(b, "sn");
            return true;
        });
        routes.put("/v1/devices/setting/remove", r -> {
            User u = r.user();
            Device d = devices.get(r.need("deviceId"));
            if (d == null || d.ownerId == null) throw new ApiError(DEVICE_UNBIND, "device is not bound");
            if (!u.userId.equals(d.ownerId)) throw new ApiError(DEVICE_OTHER_REMOVE, "device is not yours");
            d.ownerId = null;
            return true;
        });
        routes.put("/v1/devices/setting/update/measure_point", r -> {
            JsonObject b = r.json();
            Device d = r.device(str(b, "deviceId"));
            if (str(b, "deviceName").isEmpty()) throw new ApiError(PARAM_NULL, "deviceName is empty");
            d.deviceName = str(b, "deviceName");
            if (!str(b, "address").isEmpty() || flt(b, "longitude") != 0f || flt(b, "latitude") != 0f) {
                d.address = str(b, "address");
                d.longitude = flt(b, "longitude");
                d.latitude = flt(b, "latitude");
            }
            return true;
        });
        routes.put("/v1/devices/setting/devices_info", r -> {
            List<Object> list = new ArrayList<>();
            for (Device d : devicesOf(r.user(), false)) {
                if (r.q("deviceId").isEmpty() || r.q("deviceId").equals(d.deviceId)) {
                    list.add(map("deviceId", d.deviceId, "deviceName", d.deviceName, "deviceType", d.deviceType,
                            "address", d.address, "longitude", d.longitude, "latitude", d.latitude));
                }
            }
            return list;
        });
        routes.put("/v1/devices/setting/faultsubmit", r -> {
            Device d = r.device(r.q("deviceId"));
            List<String> files = new ArrayList<>();
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(r.body, StandardCharsets.ISO_8859_1));
            while (m.find()) files.add(m.group(1));
            faults.add(map("deviceId", d.deviceId, "description", r.q("description"), "happenedTime", r.q("happenedTime"),
                    "contact", r.q("contact"), "files", files, "bytes", r.body.length));
            System.out.println("fault report for " + d.deviceId + ": " + faults.get(faults.size() - 1));
            return true;
        });

        // --- thermometer readings
        routes.put("/v1/data/latest/latest_datas", r -> {
            User u = r.user();
            ZoneOffset z = r.zone();
            long now = System.currentTimeMillis(), window = r.num("time", 1440) * MINUTE;
            List<Device> all = devicesOf(u, false);
            List<Object> list = new ArrayList<>();
            for (Device d : page(r, all)) {
                Reading last = latest(d.deviceId);
                Map<String, Object> m = map("deviceId", d.deviceId, "deviceName", d.deviceName, "deviceType", d.deviceType,
                        "time", last == null ? "" : fmt(last.time, z, "yyyy-MM-dd HH:mm:ss"),
                        "temperature", last == null ? 0f : r1(toF(last.tempC)));
                list.add(stats(m, readingsOf(d.deviceId, now - window, now + 1)));
            }
            return map("pageNum", r.num("pageNum", 1), "pageSize", r.num("pageSize", 15), "total", all.size(), "deviceInfoList", list);
        });
        routes.put("/v1/data/history/curve_datas", r -> {
            Device d = r.device(r.q("deviceId"));
            ZoneOffset z = r.zone();
            List<Reading> dayList = dayReadings(d.deviceId, day(r.need("date")), z);
            long sync = r.num("syncTime", 0);
            List<Object> list = new ArrayList<>();
            for (Reading x : dayList) {
                if (x.time / 1000 <= sync) continue;
                list.add(map("dataId", x.dataId, "state", x.state, "temperature", r1(toF(x.tempC)),
                        "time", fmt(x.time, z, "yyyy/MM/dd HH:mm:ss"), "faceUrl", x.face.isEmpty() ? "" : "http://" + r.host() + "/face/" + x.face));
                sync = x.time / 1000;
            }
            return stats(map("syncTime", sync, "list", list), dayList);
        });
        routes.put("/v1/data/history/month/days", this::days);
        routes.put("/v1/data/history/delete_data", r -> {
            JsonObject b = r.json();
            Device d = r.device(str(b, "deviceId"));
            Set<Long> ids = new HashSet<>();
            if (b.has("dataIds")) for (JsonElement e : b.getAsJsonArray("dataIds")) ids.add(e.getAsLong());
            int n = 0;
            for (int i = readings.size() - 1; i >= 0; i--) {
                Reading x = readings.get(i);
                if (x.deviceId.equals(d.deviceId) && ids.contains(x.dataId)) {
                    readings.remove(i);
                    n++;
                }
            }
            return n;
        });
        routes.put("/v1/data/history/export_data", r -> export(r, false));

        // --- DT-270
        routes.put("/v1/dt270gt/data/latest/latest_datas", r -> {
            User u = r.user();
            List<Device> all = devicesOf(u, true);
            List<Object> list = new ArrayList<>();
            for (Device d : page(r, all)) {
                Reading last = latest(d.deviceId);
                Map<String, Object> m = map("deviceId", d.deviceId, "deviceName", d.deviceName, "deviceType", d.deviceType,
                        "time", last == null ? "" : fmt(last.time, r.zone(), "yyyy-MM-dd HH:mm:ss"));
                for (String ch : new String[]{"tmpIn", "tmpOut", "tmpOut1", "tmpOut2", "humidityIn", "humidityOut"}) {
                    m.put(ch, last == null ? 0f : value(d, last, ch));
                }
                m.put("tmpUnit", unit(str(settings(d), "tmpUnit")));
                m.put("state", "");
                m.put("wifi", 0);
                m.put("power", 0);
                m.put("alarmAmount", unread(alarms(d, Long.MIN_VALUE, Long.MAX_VALUE)));
                list.add(m);
            }
            return map("pageNum", r.num("pageNum", 1), "pageSize", r.num("pageSize", 15), "total", all.size(), "deviceInfoList", list);
        });
        routes.put("/v1/dt270gt/data/history/curve_datas", r -> curve270(r, GT_CHANNELS));
        routes.put("/v1/dt270gt/data/history/kt/curve_datas", r -> curve270(r, KT_CHANNELS));
        routes.put("/v1/dt270gt/data/history/month/days", this::days);
        routes.put("/v1/dt270gt/data/history/export_data", r -> export(r, true));
        routes.put("/v1/dt270gt/devices/setting/devices_info", r -> settings(r.device(r.q("deviceId"))));
        routes.put("/v1/dt270gt/devices/kt/setting/devices_info", r -> settings(r.device(r.q("deviceId"))));
        routes.put("/v1/dt270gt/devices/setting/device", this::setParameter);
        routes.put("/v1/dt270gt/devices/kt/setting/device", this::setParameter);
        routes.put("/v1/dt270gt/devices/setting/push_config_info", r -> {
            Device d = r.device(r.q("deviceId"));
            return d.push != null ? d.push : map("amount", 1, "deviceConfigId", 0, "deviceId", d.deviceId, "pushType", "app", "timeInterval", 30);
        });
        routes.put("/v1/dt270gt/devices/setting/push_config", r -> {
            JsonObject b = r.json();
            Device d = r.device(str(b, "deviceId"));
            if (d.push == null) d.push = gson.toJsonTree(map("amount", 1, "deviceConfigId", ++seq, "deviceId", d.deviceId, "pushType", "app", "timeInterval", 30)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getKey().equals("deviceConfigId")) d.push.add(e.getKey(), e.getValue());
            return true;
        });
        routes.put("/v1/dt270gt/devices/devices_info", r -> {
            Device d = r.device(r.q("deviceId"));
            Reading last = latest(d.deviceId);
            return map("deviceId", d.deviceId, "deviceName", d.deviceName, "deviceType", d.deviceType, "sn", d.sn, "network", d.network,
                    "code", d.code, "address", d.address, "longitude", d.longitude, "latitude", d.latitude,
                    "time", last == null ? "" : fmt(last.time, ZoneId.systemDefault(), "yyyy-MM-dd HH:mm:ss"),
                    "unreadAlarmAmount", unread(alarms(d, Long.MIN_VALUE, Long.MAX_VALUE)));
        });
        routes.put("/v1/dt270gt/data/alarms/alerts", r -> {
            Device d = r.device(r.q("deviceId"));
            List<Alarm> alarms = alarms(r, d);
            List<Object> list = new ArrayList<>();
            for (Alarm a : alarms) {
                list.add(map("deviceAlarmId", a.id, "deviceId", d.deviceId, "channel", a.channel, "alarmType", a.type, "value", a.value,
                        "limit", a.limit, "tmpUnit", a.unit, "time", fmt(a.reading.time, r.zone(), "yyyy/MM/dd HH:mm:ss"),
                        "read", readAlarms.contains(a.id)));
            }
            return map("total", alarms.size(), "unread", unread(alarms), "list", list);
        });
        routes.put("/v1/dt270gt/data/alarms/unread/amount", r -> unread(alarms(r, r.device(r.q("deviceId")))));
        routes.put("/v1/dt270gt/data/alarms/user/read", r -> {
            JsonObject b = r.json();
            Device d = r.device(str(b, "deviceId"));
            Set<Long> ids = new HashSet<>();
            if (b.has("deviceAlarmIds")) for (JsonElement e : b.getAsJsonArray("deviceAlarmIds")) ids.add(e.getAsLong());
            int n = 0;
            for (Alarm a : alarms(d, Long.MIN_VALUE, Long.MAX_VALUE)) if (ids.contains(a.id) && readAlarms.add(a.id)) n++;
            return n;
        });
    }
}
