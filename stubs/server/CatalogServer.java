// Stand-in for the add-on catalogue server behind RestApi.PATCH, which can't be had here: it serves the
// catalogue API from a folder, on 127.0.0.1 only. Runs with the JDK alone:
//   java stubs/server/CatalogServer.java PORT FOLDER      (PORT 0 takes a free port; the first line printed is the port)
// FOLDER holds one folder per app, named by its package:
//   APP/app.properties     name, image (a path under APP)
//   APP/fields.properties  the app's settings, served as fields (name = key)
//   APP/mods/MOD/mod.properties  name, description, downloads; MOD/preview.png, MOD/images/*, MOD/files/*
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.stream.Stream;

public class CatalogServer {
    private final Path root;

    CatalogServer(Path root) {
        this.root = root.toAbsolutePath().normalize();
    }

    public static void main(String[] args) throws IOException {
        CatalogServer catalog = new CatalogServer(Path.of(args[1]));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", catalog::handle);
        server.start();
        System.out.println(server.getAddress().getPort());
        System.out.flush();
    }

    void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/storage/")) {
                sendFile(exchange, root.resolve(path.substring("/storage/".length())).normalize());
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                send(exchange, 401, "{\"message\":\"Unauthenticated.\"}");
                return;
            }
            String[] parts = path.split("/");
            if (path.equals("/api/applications")) {
                send(exchange, 200, "{\"data\":" + applications() + "}");
            } else if (parts.length == 4 && parts[1].equals("api") && (parts[3].equals("fields") || parts[3].equals("mods"))) {
                Path app = root.resolve(parts[2]).normalize();
                boolean known = root.equals(app.getParent()) && Files.isDirectory(app);
                String data = !known ? "" : ",\"data\":" + (parts[3].equals("fields") ? fields(app) : mods(app));
                send(exchange, 200, "{\"info\":{\"status\":" + known + "}" + data + "}");
            } else {
                send(exchange, 404, "{\"message\":\"Not found.\"}");
            }
        }
    }

    String applications() throws IOException {
        List<String> apps = new ArrayList<>();
        for (Path app : folders(root)) {
            Properties p = properties(app.resolve("app.properties"));
            String id = app.getFileName().toString();
            apps.add(object("app_id", id, "name", p.getProperty("name", id), "image", id + "/" + p.getProperty("image", "")));
        }
        return "[" + String.join(",", apps) + "]";
    }

    String fields(Path app) throws IOException {
        Properties p = properties(app.resolve("fields.properties"));
        List<String> fields = new ArrayList<>();
        for (String name : new TreeSet<>(p.stringPropertyNames())) {
            fields.add(object("name", name, "key", p.getProperty(name)));
        }
        return "[" + String.join(",", fields) + "]";
    }

    String mods(Path app) throws IOException {
        List<String> mods = new ArrayList<>();
        for (Path mod : folders(app.resolve("mods"))) {
            Properties p = properties(mod.resolve("mod.properties"));
            String base = root.relativize(mod).toString().replace('\\', '/');
            List<String> images = new ArrayList<>();
            for (Path image : files(mod.resolve("images"))) {
                images.add(object("image", base + "/images/" + image.getFileName()));
            }
            List<String> files = new ArrayList<>();
            for (Path file : files(mod.resolve("files"))) {
                files.add(object("file", "/storage/" + base + "/files/" + file.getFileName()));
            }
            String fields = object("name", p.getProperty("name", mod.getFileName().toString()),
                    "description", p.getProperty("description", ""), "preview", base + "/preview.png");
            mods.add(fields.substring(0, fields.length() - 1) + ",\"downloads\":" + Integer.parseInt(p.getProperty("downloads", "0"))
                    + ",\"images\":[" + String.join(",", images) + "],\"files\":[" + String.join(",", files) + "]}");
        }
        return "[" + String.join(",", mods) + "]";
    }

    void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "{\"message\":\"Not found.\"}");
            return;
        }
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static List<Path> folders(Path dir) throws IOException {
        return list(dir, true);
    }

    static List<Path> files(Path dir) throws IOException {
        return list(dir, false);
    }

    static List<Path> list(Path dir, boolean folders) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> entries = Files.list(dir)) {
            return entries.filter(p -> Files.isDirectory(p) == folders).sorted().toList();
        }
    }

    static Properties properties(Path file) throws IOException {
        Properties p = new Properties();
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                p.load(reader);
            }
        }
        return p;
    }

    /** A JSON object of string members, given as name, value pairs. */
    static String object(String... pairs) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':').append(quote(pairs[i + 1]));
        }
        return json.append('}').toString();
    }

    static String quote(String s) {
        StringBuilder q = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                q.append('\\').append(c);
            } else if (c < 0x20) {
                q.append(String.format("\\u%04x", (int) c));
            } else {
                q.append(c);
            }
        }
        return q.append('"').toString();
    }
}
