/*
 * Stand-in for the app maker's server, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that does that server's work for every call the app makes, on in-memory
 * data loaded from a plain data file (stubs/server/seed.json). This file holds the start/stop,
 * the routing, the answer envelope, the session check and the shared data helpers; the calls
 * themselves are in AccountCalls, OrderCalls, MoneyCalls, MessageCalls and ProductCalls.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class MerchantServer {

    /** One endpoint: answers the call with its `data` (null for none) or throws a Refusal. */
    interface Route {
        Object answer(Call call);
    }

    /** A refusal the callers show: HTTP 200, a non-"0" numeric code (also sent as err) and a msg. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form fields (absent = empty), uploaded files and the signed-in account. */
    class Call {
        final Map<String, String> params;
        final Map<String, byte[]> uploads;
        final JSONObject account;
        String msg = "操作成功";

        Call(Map<String, String> params, Map<String, byte[]> uploads, JSONObject account) {
            this.params = params;
            this.uploads = uploads;
            this.account = account;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        String need(String name, String msg) {
            String value = get(name);
            if (value.isEmpty()) {
                throw new Refusal("100003", msg);
            }
            return value;
        }

        BigDecimal amount(String name) {
            try {
                return new BigDecimal(need(name, "请输入金额"));
            } catch (NumberFormatException e) {
                throw new Refusal("100004", "金额格式不正确");
            }
        }

        JSONObject merchant() {
            return find("merchants", "id", account.getString("merchant_id"));
        }

        List<JSONObject> stores() {
            List<JSONObject> stores = new ArrayList<>();
            for (JSONObject store : rows("stores")) {
                if (store.getString("merchant_id").equals(account.getString("merchant_id"))) {
                    stores.add(store);
                }
            }
            return stores;
        }

        /** The store named by shop_id_str, or the merchant's first store when none is sent. */
        JSONObject store() {
            String id = get("shop_id_str");
            for (JSONObject store : stores()) {
                if (id.isEmpty() || id.equals(store.getString("shop_id_str"))) {
                    return store;
                }
            }
            throw new Refusal("100002", id.isEmpty() ? "账号未绑定门店" : "门店不存在");
        }

        boolean mine(JSONObject row) {
            for (JSONObject store : stores()) {
                if (store.getString("id").equals(row.getString("shop_id"))) {
                    return true;
                }
            }
            return false;
        }
    }

    static final String SESSION_LOST = "登录已失效，请重新登录";

    private final HttpServer http;
    private final String seedPath;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> openRoutes = new HashSet<>();
    private final Map<String, Function<Map<String, String>, String>> pages = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    JSONObject db;
    boolean log;

    private MerchantServer(int port, String seedPath) throws IOException {
        this.seedPath = seedPath;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        AccountCalls.register(this);
        OrderCalls.register(this);
        MoneyCalls.register(this);
        MessageCalls.register(this);
        ProductCalls.register(this);
    }

    public static MerchantServer start(int port) {
        return start(port, "stubs/server/seed.json");
    }

    public static MerchantServer start(int port, String seedPath) {
        try {
            MerchantServer server = new MerchantServer(port, seedPath);
            server.reset();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("server not started: " + e.getMessage(), e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Reloads the seed: every change, session and upload made since is dropped. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
            db = (JSONObject) convert(JSON.parseObject(text, Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException("seed not read: " + seedPath, e);
        }
        tokens.clear();
        files.clear();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        MerchantServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.log = true;
        System.out.println(server.baseUrl());
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route that needs no session (login and forgotten password). */
    void openRoute(String path, Route route) {
        routes.put(path, route);
        openRoutes.add(path);
    }

    void page(String path, Function<Map<String, String>, String> page) {
        pages.put(path, page);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> uploads = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, uploads);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("files/")) {
                byte[] file = file(path.substring(6));
                send(exchange, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
                        file == null ? new byte[0] : file);
            } else if (pages.containsKey(path)) {
                String html;
                synchronized (this) {
                    html = pages.get(path).apply(params);
                }
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                String json = answer(path, params, uploads);
                if (log) {
                    System.out.println(path + " " + params + " -> " + json);
                }
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String answer(String path, Map<String, String> params, Map<String, byte[]> uploads) {
        JSONObject out = new JSONObject(true);
        Route route = routes.get(path);
        JSONObject account = accountOf(params.get("token"));
        if (route == null) {
            refuse(out, "100404", "接口不存在");
        } else if (account == null && !openRoutes.contains(path)) {
            out.put("code", "1001");
            out.put("err", "");
            out.put("msg", SESSION_LOST);
        } else {
            try {
                Call call = new Call(params, uploads, account);
                Object data = route.answer(call);
                out.put("code", "0");
                out.put("msg", call.msg);
                if (data != null) {
                    out.put("data", data);
                }
            } catch (Refusal r) {
                refuse(out, r.code, r.getMessage());
            } catch (NumberFormatException e) {
                refuse(out, "100005", "参数格式不正确");
            }
        }
        return JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void refuse(JSONObject out, String code, String msg) {
        out.put("code", code);
        out.put("err", code);
        out.put("msg", msg);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts become params, file parts uploads (by part name). */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> uploads) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps every byte to one char, so offsets in the text are offsets in the bytes.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                uploads.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** An uploaded file, or a plain square in the seed's colour for a seeded picture name. */
    private synchronized byte[] file(String name) {
        if (files.containsKey(name)) {
            return files.get(name);
        }
        String color = db.getJSONObject("pictures").getString(name);
        if (color == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    // ---- sessions ----

    String signIn(JSONObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.getString("id"));
        return token;
    }

    JSONObject accountOf(String token) {
        return token == null ? null : find("accounts", "id", tokens.get(token));
    }

    // ---- seed ----

    /**
     * Seed values turned into live ones at load: "files/x.png" becomes a URL under this server;
     * times are written relative to the load: "@s-150" (seconds from now), "@d-2 12:30" (days from
     * today; today's times are kept from the future) and "@m-1.15 10:00" (month offset, day of month).
     */
    private Object convert(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                entry.setValue(convert(entry.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, convert(array.get(i)));
            }
        } else if (value instanceof String) {
            String text = (String) value;
            if (text.startsWith("files/")) {
                return baseUrl() + text;
            }
            if (text.startsWith("@")) {
                return seedTime(text);
            }
        }
        return value;
    }

    private static long seedTime(String token) {
        String[] parts = token.substring(2).split(" ");
        if (token.charAt(1) == 's') {
            return now() + Long.parseLong(parts[0]);
        }
        LocalDate date;
        if (token.charAt(1) == 'm') {
            String[] monthDay = parts[0].split("\\.");
            LocalDate month = LocalDate.now(ZONE).plusMonths(Integer.parseInt(monthDay[0]));
            date = month.withDayOfMonth(Math.min(Integer.parseInt(monthDay[1]), month.lengthOfMonth()));
        } else {
            date = LocalDate.now(ZONE).plusDays(Integer.parseInt(parts[0]));
        }
        LocalTime time = parts.length > 1 ? LocalTime.parse(parts[1]) : LocalTime.MIDNIGHT;
        return Math.min(date.atTime(time).atZone(ZONE).toEpochSecond(),
                date.equals(LocalDate.now(ZONE)) ? now() : Long.MAX_VALUE);
    }

    // ---- data helpers ----

    JSONArray table(String name) {
        JSONArray table = db.getJSONArray(name);
        if (table == null) {
            db.put(name, table = new JSONArray());
        }
        return table;
    }

    List<JSONObject> rows(String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) {
            rows.add((JSONObject) row);
        }
        return rows;
    }

    /** The rows of a table that belong to a store (shop_id = the store's id). */
    List<JSONObject> rows(String table, JSONObject store) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (store.getString("id").equals(row.getString("shop_id"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    JSONObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject row : rows(table)) {
            if (value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    long nextId(String table) {
        long max = 0;
        for (JSONObject row : rows(table)) {
            max = Math.max(max, row.getLongValue("id"));
        }
        return max + 1;
    }

    /** A text from one of the seed's dictionaries ("detail_statuses", "order_types", ...). */
    String text(String dictionary, String key) {
        String text = key == null ? null : db.getJSONObject(dictionary).getString(key);
        return text == null ? "" : text;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            out.put(key, from.get(key));
        }
        return out;
    }

    static <T> List<T> page(List<T> all, String page, String pageSize) {
        int size = pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        int from = Math.max(0, ((page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The zone the app shows times in (app.net.DateUtils): seeded times and day and month boundaries are in it. */
    static final ZoneId ZONE = ZoneId.of("GMT+08:00");

    /** The server's clock in epoch seconds (the wall clock, also when hosted in a test's sandbox). */
    static long now() {
        return Instant.now().getEpochSecond();
    }

    static BigDecimal money(Object value) {
        return value == null || value.toString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.toString());
    }

    /** An amount as text with two decimals, e.g. "1234.50". */
    static String moneyText(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static LocalDateTime local(long seconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZONE);
    }

    static String format(long seconds, String pattern) {
        return local(seconds).format(DateTimeFormatter.ofPattern(pattern, Locale.CHINA));
    }

    static long dayStart(long seconds) {
        return local(seconds).toLocalDate().atStartOfDay(ZONE).toEpochSecond();
    }

    static long monthStart(long seconds) {
        return local(seconds).toLocalDate().withDayOfMonth(1).atStartOfDay(ZONE).toEpochSecond();
    }
}
