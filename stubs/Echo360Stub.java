/*
 * Stand-in for the Echo360 cloud server, which can't be reached here. It is not the real service:
 * a small in-memory JSON store that issues OAuth2 client-credentials tokens and answers the
 * /public/api/v1 and /public/api/v2 paths the SDK calls, on 127.0.0.1 only.
 *
 * By hand: java -cp sdk/target/echo360-sdk-1.0.0.jar stubs/Echo360Stub.java [port] [clientId] [clientSecret]
 * In the tests: Echo360Stub.start(0, clientId, clientSecret, expiresIn).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shadow.com.google.gson.JsonArray;
import shadow.com.google.gson.JsonElement;
import shadow.com.google.gson.JsonObject;
import shadow.com.google.gson.JsonParser;

public class Echo360Stub implements HttpHandler {

    private static final Pattern API_PATH = Pattern.compile("(/public/api/v\\d+/)(.+?)/?");
    private static final String COLLECTIONS = "organizations|departments|courses|terms|sections|users|lms-profiles"
            + "|lms-accounts|campuses|buildings|rooms|schedules|medias|devices/assignable"
            + "|sections/[^/]+/(users|lessons)|medias/[^/]+/(linking|sharing)";
    private static final String[] KEYS = {"id", "mediaId", "externalId", "userId", "email"};

    private final String clientId;
    private final String clientSecret;
    private final int expiresIn;
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, String> subPaths = new HashMap<>();

    private Echo360Stub(String clientId, String clientSecret, int expiresIn) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.expiresIn = expiresIn;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8360;
        String id = args.length > 1 ? args[1] : "client-id";
        String secret = args.length > 2 ? args[2] : "client-secret";
        HttpServer server = start(port, id, secret, 3600);
        System.out.println("Echo360 stand-in listening on http://127.0.0.1:" + server.getAddress().getPort()
                + " (client id " + id + ", client secret " + secret + ")");
    }

    /**
     * Starts a stand-in server on 127.0.0.1; port 0 takes a free port.
     */
    public static HttpServer start(int port, String clientId, String clientSecret, int expiresIn) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new Echo360Stub(clientId, clientSecret, expiresIn));
        server.start();
        return server;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange);
        Matcher api = API_PATH.matcher(path);
        int status = 200;
        String reply;
        if (method.equals("POST") && path.equals("/oauth2/access_token")) {
            Map<String, String> form = parse(body);
            if (clientId.equals(form.get("client_id")) && clientSecret.equals(form.get("client_secret"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject auth = new JsonObject();
                auth.addProperty("access_token", token);
                auth.addProperty("token_type", "Bearer");
                // Issued tokens stay in tokens and are accepted for as long as this stub runs, so
                // expiresIn is only reported and never enforced. Under OAuth2, expires_in is the
                // token's lifetime, and after that time the server refuses the token.
                auth.addProperty("expires_in", expiresIn);
                auth.addProperty("refresh_token", UUID.randomUUID().toString());
                reply = auth.toString();
            } else {
                status = 401;
                reply = message("Invalid client credentials");
            }
        } else if (!api.matches()) {
            status = 404;
            reply = message("No such path: " + path);
        } else if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", ""))) {
            status = 401;
            reply = message("A valid bearer token is required");
        } else {
            try {
                reply = api(method, api.group(1) + api.group(2), api.group(2), parse(exchange.getRequestURI().getRawQuery()), body);
                if (reply == null) {
                    status = 404;
                    reply = message("Not found: " + method + " " + path);
                }
            } catch (RuntimeException e) {
                status = 400;
                reply = message("Bad request: " + e.getMessage());
            }
        }

        byte[] bytes = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Answers a call under /public/api/vN/, rest being the path after it; null when nothing is there.
     */
    private String api(String method, String path, String rest, Map<String, String> query, String body) {
        String[] segments = rest.split("/");
        String parent = rest.contains("/") ? rest.substring(0, rest.lastIndexOf('/')) : "";
        String key = segments[segments.length - 1];

        if (rest.matches(COLLECTIONS)) {
            List<JsonObject> items = collections.computeIfAbsent(rest, name -> new ArrayList<>());
            if (method.equals("POST")) {
                JsonObject item = new JsonParser().parse(body).getAsJsonObject();
                if (!item.has("id")) {
                    item.addProperty("id", UUID.randomUUID().toString());
                }
                items.add(item);
                return item.toString();
            }
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject item : items) {
                boolean holdsAll = true;
                for (Map.Entry<String, String> filter : query.entrySet()) {
                    if (!filter.getKey().equals("limit") && !filter.getKey().equals("offset")) {
                        holdsAll &= holds(item, filter.getKey(), filter.getValue());
                    }
                }
                if (holdsAll) {
                    matching.add(item);
                }
            }
            if (method.equals("DELETE")) {
                items.removeAll(matching);
                return "";
            }
            return method.equals("GET") ? page(path, matching, query) : null;
        }

        if (parent.matches(COLLECTIONS) || parent.equals("lessons")) {
            JsonObject item = find(parent, key, method.equals("DELETE"));
            if (item == null) {
                return null;
            } else if (method.equals("PUT")) {
                for (Map.Entry<String, JsonElement> field : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    if (!field.getKey().equals("id")) {
                        item.add(field.getKey(), field.getValue());
                    }
                }
            }
            return method.equals("DELETE") ? "" : item.toString();
        }

        // a setting kept under an item, such as a room's network or device inputs
        JsonObject owner = segments.length > 2 && segments[0].matches(COLLECTIONS) ? find(segments[0], segments[1], false) : null;
        if (owner != null) {
            if (method.equals("PUT")) {
                subPaths.put(rest, body);
                if (segments[2].equals("lms-course-ids")) {
                    // a section's LMS course ids and courses are read back on the section itself
                    JsonObject ids = new JsonParser().parse(body).getAsJsonObject();
                    owner.add("lmsCourseIds", ids.get("lmsCourseIds"));
                    owner.add("lmsCourses", ids.get("lmsCourses"));
                }
            }
            return subPaths.containsKey(rest) ? subPaths.get(rest) : "{}";
        }
        return null;
    }

    /**
     * The item of a collection whose id, mediaId, externalId, userId or email is key; lessons are found in any section.
     */
    private JsonObject find(String collection, String key, boolean remove) {
        String names = collection.equals("lessons") ? "sections/[^/]+/lessons" : Pattern.quote(collection);
        for (Map.Entry<String, List<JsonObject>> entry : collections.entrySet()) {
            if (!entry.getKey().matches(names)) {
                continue;
            }
            for (JsonObject item : entry.getValue()) {
                for (String field : KEYS) {
                    if (item.has(field) && item.get(field).isJsonPrimitive() && item.get(field).getAsString().equals(key)) {
                        if (remove) {
                            entry.getValue().remove(item);
                        }
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Whether the element holds, at any depth, a field whose name begins with name and whose value is value.
     */
    private static boolean holds(JsonElement element, String name, String value) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                if (holds(child, name, value)) {
                    return true;
                }
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement fieldValue = field.getValue();
                if (field.getKey().startsWith(name) && fieldValue.isJsonPrimitive() && fieldValue.getAsString().equals(value)) {
                    return true;
                }
                if (holds(fieldValue, name, value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A page of items as {data, has_more, next} when a limit is asked for, else all of them as an array.
     */
    private static String page(String path, List<JsonObject> items, Map<String, String> query) {
        boolean paged = query.containsKey("limit");
        int limit = paged ? Integer.parseInt(query.get("limit")) : items.size();
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(offset + limit, items.size()); i++) {
            data.add(items.get(i));
        }
        if (!paged) {
            return data.toString();
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        boolean hasMore = offset + limit < items.size();
        page.addProperty("has_more", hasMore);
        if (hasMore) {
            page.addProperty("next", path + "?limit=" + limit + "&offset=" + (offset + limit));
        }
        return page.toString();
    }

    private static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return values;
    }

    private static String read(HttpExchange exchange) {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    private static String message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message.toString();
    }
}
