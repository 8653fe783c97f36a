/*
 * Stand-in for the two remote hosts the app calls, which cannot be reached here:
 *  - the vaccine API (the base URL of VacunasRestClient): OAuth authorize check, the user's
 *    beneficiaries, demographics, the "next vaccine" indicator, the vaccination record and the
 *    vaccination plan;
 *  - the MSSPA services (BuildConfig.MSSPA_HOST): the OAuth sign-in page and its login, the
 *    device registration for push notifications and the DNIe token service.
 * One small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver, Gson for JSON) answers both.
 * Every answer is computed from the request and the data file (system property standin.data,
 * default stubs/standin-data.json): registered clients, vaccine names, plan versions and people
 * (token, user/password, DNIe certificate, beneficiaries, demographics, reminder, record).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    private static final String API = "/api/v1.0";
    private static final String MEDIA_JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final Map<String, JsonObject> peopleByToken = new HashMap<>();
    /** Device registrations, each "<bearer token>:<notification code>". */
    private final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new Gson();

    private StandInServer(int port, JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement p : data.getAsJsonArray("people")) {
            peopleByToken.put(str(p.getAsJsonObject(), "token"), p.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given port (0 = any free port), reading the data file. */
    public static StandInServer start(int port) {
        String path = System.getProperty("standin.data", "stubs/standin-data.json");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            return new StandInServer(port, new Gson().fromJson(in, JsonObject.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Current device registrations, each "<bearer token>:<notification code>", oldest first. */
    public List<String> registrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer s = start(port);
        System.out.println(s.url());
    }

    // ---------- Dispatch ----------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            if ("GET".equals(method) && path.equals(API + "/oauth2/authorize")) {
                authorize(ex, q);
            } else if ("POST".equals(method) && path.equals(API + "/oauth2/login")) {
                login(ex);
            } else if ("POST".equals(method) && path.equals(API + "/oauth2/token/dnie")) {
                dnieToken(ex);
            } else if ("GET".equals(method) && path.equals(API + "/usuarios/historia/vacunas/planVacunacion")) {
                plan(ex, q);
            } else if (path.equals(API + "/usuarios/beneficiarios") && "GET".equals(method)) {
                JsonObject p = person(ex);
                if (p != null) {
                    sendJson(ex, 200, p.has("beneficiaries") ? p.get("beneficiaries") : new JsonArray());
                }
            } else if ("GET".equals(method) && path.equals(API + "/usuarios/demograficos")) {
                demographics(ex);
            } else if ("GET".equals(method) && path.equals(API + "/usuarios/historia/indicadores/vacunas")) {
                indicators(ex, q);
            } else if ("GET".equals(method) && path.equals(API + "/usuarios/historia/vacunas")) {
                record(ex);
            } else if (path.equals(API + "/dispositivos") && ("POST".equals(method) || "DELETE".equals(method))) {
                device(ex, q, "POST".equals(method));
            } else {
                sendJson(ex, 404, error("not_found", "Recurso no encontrado: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, error("server_error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    // ---------- OAuth (MSSPA sign-in and the app's client check) ----------

    private void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        String clientId = q.get("client_id");
        boolean known = false;
        for (JsonElement c : data.getAsJsonArray("clients")) {
            known |= str(c.getAsJsonObject(), "clientId").equals(clientId);
        }
        if (!known) {
            // 400 rather than 401: the app's client sees every 401 as an expired session.
            sendJson(ex, 400, error("invalid_client", "Cliente no registrado: " + clientId));
            return;
        }
        String accept = ex.getRequestHeaders().getFirst("Accept");
        if (accept != null && accept.contains("text/html")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Acceso</title></head><body>"
                    + "<h1>Acceso a la aplicación</h1>"
                    + "<form method=\"post\" action=\"" + API + "/oauth2/login\">"
                    + "<input type=\"hidden\" name=\"state\" value=\"" + html(q.get("state")) + "\">"
                    + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + html(q.get("redirect_uri")) + "\">"
                    + "<p><label>Usuario <input type=\"text\" name=\"user\"></label></p>"
                    + "<p><label>Contraseña <input type=\"password\" name=\"password\"></label></p>"
                    + "<p><button type=\"submit\">Entrar</button></p>"
                    + "</form></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page);
        } else {
            sendJson(ex, 200, new JsonPrimitive("ok"));
        }
    }

    private void login(HttpExchange ex) throws IOException {
        Map<String, String> f = body(ex);
        String redirect = f.containsKey("redirect_uri") ? f.get("redirect_uri") : "";
        String sep = redirect.contains("?") ? "&" : "?";
        JsonObject found = null;
        for (JsonObject p : peopleByToken.values()) {
            if (p.has("user") && str(p, "user").equals(f.get("user")) && str(p, "password").equals(f.get("password"))) {
                found = p;
            }
        }
        String location;
        if (found != null) {
            location = redirect + sep + "status=ok&accessToken=" + enc(str(found, "token"))
                    + "&tokenType=Bearer&expiresIn=3600&scope=ciudadano&state=" + enc(f.get("state"));
        } else {
            location = redirect + sep + "status=error&type=auth&code=401&message="
                    + enc("Usuario o contraseña incorrectos");
        }
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    private void dnieToken(HttpExchange ex) throws IOException {
        String cert = body(ex).get("certificate");
        byte[] given = decodeBase64(cert);
        if (given != null) {
            for (JsonObject p : peopleByToken.values()) {
                byte[] known = p.has("dnieCertificate") ? decodeBase64(str(p, "dnieCertificate")) : null;
                if (known != null && Arrays.equals(trim(given), trim(known))) {
                    JsonObject t = new JsonObject();
                    t.addProperty("accessToken", str(p, "token"));
                    t.addProperty("tokenType", "Bearer");
                    t.addProperty("expiresIn", "3600");
                    t.addProperty("scope", "ciudadano");
                    t.addProperty("pin", false);
                    sendJson(ex, 200, t);
                    return;
                }
            }
        }
        sendJson(ex, 401, msspaError(401, "invalid_certificate", "El certificado del DNIe no es válido o no está registrado"));
    }

    // ---------- Vaccine API ----------

    private void plan(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject p = null;
        if (ex.getRequestHeaders().getFirst("Authorization") != null) {
            p = person(ex);
            if (p == null) {
                return;
            }
        }
        String gender = q.get("gender");
        if (!"Hombre".equalsIgnoreCase(gender) && !"Mujer".equalsIgnoreCase(gender)) {
            sendJson(ex, 400, error("invalid_request", "gender debe ser Hombre o Mujer"));
            return;
        }
        String birth = q.containsKey("birthDayUser") ? isoDate(q.get("birthDayUser"))
                : p != null ? isoDate(str(p, "fechaNacimiento")) : null;
        if (q.containsKey("birthDayUser") && birth == null) {
            sendJson(ex, 400, error("invalid_request", "birthDayUser no es una fecha válida"));
            return;
        }
        // Plan versions by start date; a birth date picks the newest that had started by then.
        List<JsonObject> plans = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("plans")) {
            plans.add(e.getAsJsonObject());
        }
        plans.sort(Comparator.comparing(o -> str(o, "start")));
        JsonObject chosen = plans.get(plans.size() - 1);
        if (birth != null) {
            chosen = plans.get(0);
            for (JsonObject o : plans) {
                if (str(o, "start").substring(0, 10).compareTo(birth) <= 0) {
                    chosen = o;
                }
            }
        }
        List<JsonObject> actions = new ArrayList<>();
        for (JsonElement e : chosen.getAsJsonArray("actions")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("gender") || str(a, "gender").equalsIgnoreCase(gender)) {
                actions.add(a);
            }
        }
        actions.sort(Comparator.comparingInt(StandInServer::ageInMonths));
        JsonArray out = new JsonArray();
        for (JsonObject a : actions) {
            String id = a.get("vaccine").getAsString();
            JsonObject low = new JsonObject();
            low.addProperty("value", a.get("age").getAsInt());
            low.addProperty("unit", str(a, "unit"));
            JsonObject range = new JsonObject();
            range.add("low", low);
            JsonObject action = new JsonObject();
            action.addProperty("title", vaccineName(id));
            action.add("timingRange", range);
            action.add("code", codeable(null, id, vaccineName(id)));
            out.add(action);
        }
        JsonObject period = new JsonObject();
        period.addProperty("start", str(chosen, "start"));
        JsonObject plan = new JsonObject();
        plan.addProperty("resourceType", "PlanDefinition");
        plan.addProperty("title", "Calendario de vacunaciones (" + (gender.equalsIgnoreCase("Hombre") ? "Hombre" : "Mujer") + ")");
        plan.add("effectivePeriod", period);
        plan.add("action", out);
        sendJson(ex, 200, plan);
    }

    private void demographics(HttpExchange ex) throws IOException {
        JsonObject p = person(ex);
        if (p == null) {
            return;
        }
        JsonObject adm = new JsonObject();
        for (String k : new String[]{"nombre", "apellido1", "apellido2", "fechaNacimiento", "nuhsa"}) {
            if (p.has(k)) {
                adm.add(k, p.get(k));
            }
        }
        adm.addProperty("textoSexo", str(p, "sexo"));
        JsonObject out = new JsonObject();
        out.add("administrativos", adm);
        sendJson(ex, 200, out);
    }

    private void indicators(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject p = person(ex);
        if (p == null) {
            return;
        }
        String category = q.get("category");
        JsonArray entry = new JsonArray();
        boolean nextVaccine = category == null || category.trim().equalsIgnoreCase("Próxima Vacuna");
        if (nextVaccine && p.has("reminder")) {
            JsonObject code = new JsonObject();
            code.addProperty("text", str(p, "reminder"));
            JsonObject res = new JsonObject();
            res.addProperty("resourceType", "Observation");
            res.add("code", code);
            JsonObject env = new JsonObject();
            env.add("resource", res);
            entry.add(env);
        }
        sendJson(ex, 200, bundle(entry));
    }

    private void record(HttpExchange ex) throws IOException {
        JsonObject p = person(ex);
        if (p == null) {
            return;
        }
        List<JsonObject> recs = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("record")) {
            recs.add(e.getAsJsonObject());
        }
        recs.sort(Comparator.comparing(o -> str(o, "date")));
        JsonArray entry = new JsonArray();
        int n = 0;
        for (JsonObject r : recs) {
            String id = r.get("vaccine").getAsString();
            String state = str(r, "state");
            boolean given = state.equals("administrada") || state.equals("externa");
            JsonObject res = new JsonObject();
            res.addProperty("resourceType", "Immunization");
            res.addProperty("id", Integer.parseInt(id));
            res.addProperty("status", given ? "completed" : "not-done");
            res.addProperty("date", str(r, "date"));
            res.addProperty("wasNotGiven", !given);
            res.addProperty("reported", !state.equals("externa"));
            if (r.has("lot")) {
                res.addProperty("lotNumber", str(r, "lot"));
            }
            res.add("vaccineCode", codeable(vaccineName(id), id, r.has("brand") ? str(r, "brand") : null));
            if (r.has("centre")) {
                String locId = "loc" + (++n);
                JsonObject loc = new JsonObject();
                loc.addProperty("resourceType", "Location");
                loc.addProperty("id", locId);
                loc.addProperty("name", str(r, "centre"));
                JsonArray contained = new JsonArray();
                contained.add(loc);
                res.add("contained", contained);
                JsonObject ref = new JsonObject();
                ref.addProperty("reference", "#" + locId);
                res.add("location", ref);
            }
            if (!given && !state.equals("no_administrada")) {
                JsonArray reasons = new JsonArray();
                reasons.add(codeable(null, state, r.has("reason") ? str(r, "reason") : null));
                JsonObject expl = new JsonObject();
                expl.add("reasonNotGiven", reasons);
                res.add("explanation", expl);
            }
            JsonObject env = new JsonObject();
            env.add("resource", res);
            entry.add(env);
        }
        sendJson(ex, 200, bundle(entry));
    }

    // ---------- MSSPA device registration ----------

    private void device(HttpExchange ex, Map<String, String> q, boolean register) throws IOException {
        JsonObject p = person(ex);
        if (p == null) {
            return;
        }
        Map<String, String> b = body(ex);
        String code = null;
        for (String k : new String[]{"code", "notification_code", "notificationCode"}) {
            String v = q.containsKey(k) ? q.get(k) : b.get(k);
            if (code == null && v != null && !v.isEmpty()) {
                code = v;
            }
        }
        final String found = code;
        String holder = str(p, "token");
        if (register) {
            if (code == null) {
                sendJson(ex, 400, msspaError(400, "invalid_request", "Falta el código de notificación (code o notification_code)"));
                return;
            }
            synchronized (registrations) {
                if (!registrations.contains(holder + ":" + code)) {
                    registrations.add(holder + ":" + code);
                }
            }
        } else {
            // Without a code every registration of the token holder is removed.
            synchronized (registrations) {
                registrations.removeIf(s -> found == null ? s.startsWith(holder + ":") : s.equals(holder + ":" + found));
            }
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("result", "ok");
        sendJson(ex, 200, ok);
    }

    // ---------- Helpers ----------

    /** The person of the request's bearer token, or null after answering 401. */
    private JsonObject person(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        JsonObject p = token == null ? null : peopleByToken.get(token);
        if (p == null) {
            String message = "Token de acceso no válido o caducado";
            boolean msspa = ex.getRequestURI().getPath().equals(API + "/dispositivos");
            sendJson(ex, 401, msspa ? msspaError(401, "invalid_token", message) : error("invalid_token", message));
        }
        return p;
    }

    private String vaccineName(String id) {
        JsonObject v = data.getAsJsonObject("vaccines");
        return v.has(id) ? v.get(id).getAsString() : "Vacuna " + id;
    }

    private static int ageInMonths(JsonObject action) {
        int age = action.get("age").getAsInt();
        return "meses".equalsIgnoreCase(str(action, "unit")) ? age : age * 12;
    }

    /** {text, coding:[{code, display}]}, leaving out null parts. */
    private static JsonObject codeable(String text, String code, String display) {
        JsonObject coding = new JsonObject();
        coding.addProperty("code", code);
        if (display != null) {
            coding.addProperty("display", display);
        }
        JsonArray codings = new JsonArray();
        codings.add(coding);
        JsonObject c = new JsonObject();
        if (text != null) {
            c.addProperty("text", text);
        }
        c.add("coding", codings);
        return c;
    }

    private static JsonObject bundle(JsonArray entry) {
        JsonObject b = new JsonObject();
        b.addProperty("resourceType", "Bundle");
        b.addProperty("type", "searchset");
        b.addProperty("total", entry.size());
        b.add("entry", entry);
        return b;
    }

    /** An OAuth or vaccine API error, as the app's WoaLoginManager reads it. */
    private static JsonObject error(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    /** An error of the MSSPA services (DNIe token, devices), with the keys of the app's MSSPAError. */
    private static JsonObject msspaError(int status, String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("type", type);
        o.addProperty("code", String.valueOf(status));
        o.addProperty("message", message);
        return o;
    }

    /** "yyyy-MM-dd" from "yyyyMMdd" or any text starting "yyyy-MM-dd" (e.g. with hour and zone). */
    private static String isoDate(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.matches("\\d{8}")) {
            return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6);
        }
        return s.matches("\\d{4}-\\d{2}-\\d{2}.*") ? s.substring(0, 10) : null;
    }

    private static byte[] decodeBase64(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            // A '+' sent unencoded in a form arrives as a space; the MIME decoder skips line breaks.
            return Base64.getMimeDecoder().decode(s.trim().replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] trim(byte[] b) {
        return new String(b, StandardCharsets.UTF_8).trim().getBytes(StandardCharsets.UTF_8);
    }

    /** The request body as fields, from a JSON object or an url-encoded form. */
    private Map<String, String> body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : gson.fromJson(text, JsonObject.class).entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    m.put(e.getKey(), e.getValue().getAsString());
                }
            }
            return m;
        }
        return parseForm(text);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, MEDIA_JSON, gson.toJson(body));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
