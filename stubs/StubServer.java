package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's two outside servers, the cross-promotion SDK server (sdk.example) and the
 * content server (content.example). The app reaches it as its HTTP proxy (http.proxyHost and
 * http.proxyPort), so its URLs stay as written; requests are routed by their path:
 * <ul>
 * <li>.../Displayrecord.php?PackageName=P: the promo document of package P (data/promo/P.json,
 * with the lists, json_data and video_ads), or empty lists for a package it does not know;</li>
 * <li>.../cat.php and .../imgs.php, POST pkg=P: the categories and the rows of package P
 * (data/content/P/cat.json, imgs.json), or an empty message list;</li>
 * <li>.../videos.php?page=N: page N (from 1) of the video feed in data/videos.txt, PAGE videos a
 * page, an empty list past the end;</li>
 * <li>.../files/NAME: the file data/files/NAME (images, videos), 404 when there is none.</li>
 * </ul>
 * Run: java stubs/StubServer.java [port] [data dir]
 */
public class StubServer {

    static final int PAGE = 4;
    static final String NO_PROMO = "{\"ads_show_flag\":\"0\",\"Cross_platform_data\":[],\"All_hotlink\":[],"
            + "\"Accountwise_App\":[],\"json_data\":{},\"video_ads\":[]}";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stand-ins listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts on this machine's loopback; port 0 takes a free one.
     */
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    /**
     * Starts on a free port and makes it this JVM's HTTP proxy, so the app's requests reach it.
     */
    public static HttpServer startAsProxy(File data) throws IOException {
        HttpServer server = start(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    static void answer(HttpExchange exchange, File data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/files/")) {
            File file = new File(data, "files/" + name);
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
        } else if (name.equals("Displayrecord.php")) {
            File file = new File(data, "promo/" + query.get("PackageName") + ".json");
            json(exchange, file.isFile() ? Files.readString(file.toPath()) : NO_PROMO);
        } else if (name.equals("cat.php") || name.equals("imgs.php")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            File file = new File(data, "content/" + form(body).get("pkg") + "/" + name.replace(".php", ".json"));
            json(exchange, file.isFile() ? Files.readString(file.toPath()) : "{\"message\":[]}");
        } else if (name.equals("videos.php")) {
            json(exchange, videoPage(new File(data, "videos.txt"), Integer.parseInt(query.get("page"))));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * Each line of the feed file is "videourl thumbnail".
     */
    static String videoPage(File feed, int page) throws IOException {
        List<String> lines = Files.readAllLines(feed.toPath());
        StringBuilder json = new StringBuilder("{\"videos\":[");
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(lines.size(), page * PAGE); i++) {
            String[] video = lines.get(i).trim().split("\\s+");
            json.append(i > (page - 1) * PAGE ? "," : "").append("{\"videourl\":\"").append(video[0])
                    .append("\",\"thumbnail_original\":\"").append(video[1]).append("\"}");
        }
        return json.append("]}").toString();
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static void json(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
