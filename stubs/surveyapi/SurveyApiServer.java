/*
 * Stand-in for the survey API server, which cannot be had here. It serves the calls of
 * utils.HttpClient.HttpService on 127.0.0.1 from an in-memory store loaded from seed.json: what
 * the app saves is kept and comes back in its lists and counts.
 * Run it alone: mvn -B -q compile exec:java -Dexec.mainClass=surveyapi.SurveyApiServer -Dport=8080
 */
package surveyapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SurveyApiServer {
    private static final String API = "/api/GridIdentifecation/";
    private static final int NEAREST = 10;
    private final Gson gson = new Gson();
    private final JsonObject store;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final HttpServer server;
    private int nextId = 1000;

    private SurveyApiServer(int port) throws IOException {
        try (InputStream seed = SurveyApiServer.class.getResourceAsStream("/surveyapi/seed.json")) {
            store = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static SurveyApiServer start(int port) throws IOException {
        return new SurveyApiServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SurveyApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8080));
        System.out.println("Survey API stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        Object reply;
        if (path.equals("/Token")) {
            reply = token(body);
            if (reply == null) {
                status = 400;
                reply = Map.of("error", "invalid_grant", "error_description", "The user name or password is incorrect.");
            }
        } else if (!tokens.containsKey(bearer(exchange))) {
            status = 401;
            reply = Map.of("Message", "Authorization has been denied for this request.");
        } else {
            reply = route(path, body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
            if (reply == null) {
                status = 404;
                reply = Map.of("Message", "No resource at " + path);
            }
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    private Object token(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        if (!"password".equals(fields.get("grant_type"))) {
            return null;
        }
        for (JsonObject user : list("users")) {
            if (text(user, "Username").equals(fields.get("Username")) && text(user, "Password").equals(fields.get("Password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                return Map.of("access_token", token, "token_type", "bearer", "Role", text(user, "Role"),
                        "HFCode", text(user, "HFCode"), "UserId", text(user, "UserId"));
            }
        }
        return null;
    }

    private Object route(String path, JsonObject body) {
        String call = path.startsWith(API) ? path.substring(API.length()) : path.replace("/api/Tracking/", "");
        String[] parts = call.split("/", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "GetSsirCount":
                return counts();
            case "GetNearPoint":
                return good("res", nearest(body));
            case "GetGridIdentifecation":
                return good("res", grids(arg));
            case "SaveGridIdentifecation":
                return saveGrid(body);
            case "SaveHouseHold":
                return saveHousehold(body);
            case "GetDistrict":
                return where("districts", "ParentCategoryCode", arg);
            case "GetLab":
                return Map.of("IsException", false, "Data", list("labs"));
            case "GetConsentDDL":
                return Map.of("IsException", false, "res", list("consentReasons"));
            case "GetPool":
                return Map.of("IsException", false, "res", pools(null));
            case "GetPositivePool":
                return good("res", pools("Positive"));
            case "GetPositivePoolRespondents":
                return good("res", where("people", "PoolId", arg));
            case "GetPeoples":
                return good("res", where("people", "GridId", arg));
            case "SaveTravelHistoryAndClinical":
                return saveQuestionnaire(body);
            default:
                return null;
        }
    }

    private Map<String, Object> counts() {
        int samples = 0, positive = 0, negative = 0;
        for (JsonObject person : list("people")) {
            JsonObject pool = find("pools", text(person, "PoolId"));
            if (pool != null) {
                samples++;
                positive += "Positive".equals(text(pool, "Result")) ? 1 : 0;
                negative += "Negative".equals(text(pool, "Result")) ? 1 : 0;
            }
        }
        Map<String, Object> res = Map.of("Pool", String.valueOf(list("pools").size()), "Sample", String.valueOf(samples),
                "Positive", String.valueOf(positive), "Negative", String.valueOf(negative));
        return good("res", res);
    }

    private List<JsonObject> nearest(JsonObject fix) {
        List<JsonObject> locations = list("locations");
        if (fix.has("latitude") && fix.has("longitute")) {
            double lat = fix.get("latitude").getAsDouble(), lng = fix.get("longitute").getAsDouble();
            locations.sort((a, b) -> Double.compare(meters(a, lat, lng), meters(b, lat, lng)));
        }
        return locations.subList(0, Math.min(NEAREST, locations.size()));
    }

    /** Great-circle distance, haversine formula. */
    private static double meters(JsonObject location, double lat, double lng) {
        double dLat = Math.toRadians(location.get("latitude").getAsDouble() - lat);
        double dLng = Math.toRadians(location.get("longitute").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(location.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private List<JsonObject> grids(String locationId) {
        List<JsonObject> grids = where("grids", "GridId", locationId);
        for (JsonObject grid : grids) {
            grid.addProperty("Count", String.valueOf(where("people", "GridId", text(grid, "Id")).size()));
        }
        return grids;
    }

    private Map<String, Object> saveGrid(JsonObject grid) {
        if (find("locations", text(grid, "GridId")) == null) {
            return bad("Unknown location " + text(grid, "GridId"));
        }
        grid.addProperty("Id", nextId++);
        store.getAsJsonArray("grids").add(grid);
        return good("res", grid);
    }

    private Map<String, Object> saveHousehold(JsonObject form) {
        JsonObject pool = form.has("Pool") ? form.getAsJsonObject("Pool") : new JsonObject();
        JsonArray people = form.has("Peoples") ? form.getAsJsonArray("Peoples") : new JsonArray();
        if (people.size() == 0) {
            return bad("No person to save");
        }
        for (JsonElement person : people) {
            if (find("grids", text(person.getAsJsonObject(), "GridId")) == null) {
                return bad("Unknown grid " + text(person.getAsJsonObject(), "GridId"));
            }
        }
        String poolId = "";
        if (pool.has("Id")) {
            JsonObject existing = find("pools", text(pool, "Id"));
            if (existing == null || !text(existing, "Result").isEmpty()) {
                return bad("Pool " + text(pool, "Id") + " is not open");
            }
            poolId = text(existing, "Id");
        } else if (pool.has("SampleBarCode")) {
            if (!where("pools", "SampleBarCode", text(pool, "SampleBarCode")).isEmpty()) {
                return bad("Barcode " + text(pool, "SampleBarCode") + " is already used");
            }
            pool.addProperty("Id", nextId++);
            store.getAsJsonArray("pools").add(pool);
            poolId = text(pool, "Id");
        }
        JsonObject saved = null;
        for (JsonElement element : people) {
            saved = element.getAsJsonObject();
            saved.addProperty("Id", nextId++);
            saved.addProperty("PoolId", poolId);
            store.getAsJsonArray("people").add(saved);
        }
        Map<String, Object> reply = good("person", saved);
        reply.put("Messages", "Saved");
        return reply;
    }

    private Map<String, Object> saveQuestionnaire(JsonObject form) {
        for (String part : new String[]{"C", "T"}) {
            if (!form.has(part) || find("people", text(form.getAsJsonObject(part), "RespondentId")) == null) {
                return bad("Unknown respondent");
            }
        }
        form.addProperty("Id", nextId++);
        if (!store.has("questionnaires")) {
            store.add("questionnaires", new JsonArray());
        }
        store.getAsJsonArray("questionnaires").add(form);
        Map<String, Object> reply = good("Id", text(form, "Id"));
        reply.put("Messages", "Saved");
        return reply;
    }

    /** Pools with that result (null: the open pools, without one), as the app lists them. */
    private List<Map<String, Object>> pools(String result) {
        List<Map<String, Object>> pools = new ArrayList<>();
        for (JsonObject pool : list("pools")) {
            if (text(pool, "Result").equals(result == null ? "" : result)) {
                JsonObject lab = find("labs", text(pool, "LabId"));
                pools.add(Map.of("Id", text(pool, "Id"), "SampelType", text(pool, "SampelType"),
                        "SampleBarCode", text(pool, "SampleBarCode"), "LabName", lab == null ? "" : text(lab, "Name"),
                        "PoolCount", where("people", "PoolId", text(pool, "Id")).size()));
            }
        }
        return pools;
    }

    private static Map<String, Object> good(String key, Object value) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("err", "N");
        reply.put("IsException", false);
        reply.put(key, value);
        return reply;
    }

    private static Map<String, Object> bad(String message) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("err", "Y");
        reply.put("IsException", true);
        reply.put("Messages", message);
        return reply;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : store.getAsJsonArray(name)) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    private List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : list(name)) {
            if (text(item, field).equals(value)) {
                items.add(item);
            }
        }
        return items;
    }

    private JsonObject find(String name, String id) {
        List<JsonObject> found = where(name, "Id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.getAsString();
    }
}
