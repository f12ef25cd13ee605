// Stand-in for the app's API server (every path in business/constant/Path.java and the requests'
// getPath()): a small working replacement with in-memory state, written from the app's request and
// response beans and their callers. Start: see README (main listens on 127.0.0.1:8080, or args[0]).
package com.renterix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP side: reads what RequestWrapper and NetworkClient send (token and data in the raw query,
 * a JSON body, or multipart with a "data" part and file parts), hands it to Api, answers JSON, and
 * serves uploaded files back under /files/.
 */
public class ApiServer {
    private static final Gson gson = new Gson();
    private static final Pattern Name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    private static final Pattern FileName = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PartType = Pattern.compile("(?im)^Content-Type:\\s*([^\\s;]+)");

    private final HttpServer server;
    private final Api api = new Api();
    private final int port;

    private ApiServer(int port) throws IOException {
        this.port = port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ex.close();
            }
        });
    }

    /**
     * Starts a server with fresh state on 127.0.0.1:port.
     */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        System.out.println("API server on http://127.0.0.1:" + port);
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            Api.Upload f = api.files.get(path.substring(7));
            System.out.println(method + " " + path + " -> " + (f == null ? 404 : 200));
            if (f == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                String type = URLConnection.guessContentTypeFromName(f.fileName);
                ex.getResponseHeaders().set("Content-Type", type != null ? type : f.type != null ? f.type : "application/octet-stream");
                send(ex, 200, f.bytes);
            }
            return;
        }
        if (!path.endsWith("/")) {
            path += "/";
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port);

        Map<String, String> query = pairs(ex.getRequestURI().getRawQuery());
        JsonObject data = new JsonObject();
        List<Api.Upload> files = new ArrayList<>();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            multipart(body, boundary(type), data, files);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                merge(data, text);
            } else {
                addPairs(data, pairs(text));
            }
        }
        addPairs(data, query);

        Map<String, Object> reply;
        int status = 200;
        try {
            reply = api.call(path, query.get("token"), data, files, base);
            if (reply == null) {
                status = 404;
                reply = Api.error(Api.Failure, "未知接口");
            }
        } catch (Api.Fail f) {
            reply = Api.error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Api.error(Api.Failure, "服务器错误：" + e);
        }
        System.out.println(method + " " + path + " -> " + reply.get("code"));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(ex, status, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> pairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /**
     * "data" holds the request JSON; any other pair (but the token) is taken as a field of its own.
     */
    private static void addPairs(JsonObject data, Map<String, String> pairs) {
        for (Map.Entry<String, String> e : pairs.entrySet()) {
            if (e.getKey().equals("data")) {
                merge(data, e.getValue());
            } else if (!e.getKey().equals("token") && !data.has(e.getKey())) {
                data.addProperty(e.getKey(), e.getValue());
            }
        }
    }

    private static void merge(JsonObject data, String json) {
        if (json == null || json.isBlank()) {
            return;
        }
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        for (String k : o.keySet()) {
            if (!data.has(k)) {
                data.add(k, o.get(k));
            }
        }
    }

    private static String boundary(String type) {
        String b = type.substring(type.indexOf("boundary=") + 9);
        int semi = b.indexOf(';');
        return (semi >= 0 ? b.substring(0, semi) : b).replace("\"", "").trim();
    }

    /**
     * Splits a multipart/form-data body: parts with a filename become uploads, the "data" part is
     * the request JSON, and other text parts become fields.
     */
    private static void multipart(byte[] body, String boundary, JsonObject data, List<Api.Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = find(Name, head);
            String fileName = find(FileName, head);
            if (fileName != null) {
                files.add(new Api.Upload(name, fileName, find(PartType, head), content));
            } else if ("data".equals(name)) {
                merge(data, new String(content, StandardCharsets.UTF_8));
            } else if (name != null && !data.has(name)) {
                data.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String find(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] key, int from) {
        outer:
        for (int i = from; i <= data.length - key.length; i++) {
            for (int j = 0; j < key.length; j++) {
                if (data[i + j] != key[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
