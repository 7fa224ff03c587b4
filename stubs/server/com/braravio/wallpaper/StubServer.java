package com.braravio.wallpaper;

import com.example.util.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which can't be had here: serves api.php (the app details, the
 * latest list, the GIF list, the categories, one category's wallpapers and search results) and
 * the images, computed from stubs/data.json and stubs/images/, at Constant.SERVER_URL.
 */
public class StubServer {

    /** When set, every api.php answer is this text (say "" or a page that is not JSON). */
    public static volatile String fixedBody;

    private static HttpServer server;
    private static JSONObject data;

    public static synchronized void start() throws IOException, JSONException {
        if (server != null) {
            return;
        }
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        URI uri = URI.create(Constant.SERVER_URL);
        try {
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (BindException e) {
            return; // already serving from this JVM's other class loader
        }
        server.createContext("/api.php", StubServer::api);
        server.createContext("/images/", StubServer::image);
        server.start();
    }

    /** The about data, as the tests may change it. */
    public static JSONObject about() throws JSONException {
        return data.getJSONObject("about");
    }

    private static void api(HttpExchange exchange) throws IOException {
        String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
        String body = fixedBody;
        try {
            if (body == null) {
                body = new JSONObject().put("HD_WALLPAPER", answer(query)).toString();
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, body.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONArray answer(String query) throws JSONException {
        JSONArray out = new JSONArray();
        if (query.equals("app_details")) {
            JSONObject about = new JSONObject(about().toString());
            about.put("app_logo", Constant.SERVER_URL + "images/" + about.getString("app_logo"));
            return out.put(about);
        }
        JSONArray categories = data.getJSONArray("categories");
        if (query.equals("cat_list")) {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = new JSONObject(categories.getJSONObject(i).toString());
                String image = category.getString("category_image");
                category.put("category_image", image.isEmpty() ? "" : Constant.SERVER_URL + "images/" + image);
                out.put(category);
            }
            return out;
        }
        String search = query.startsWith("search_text=") ? query.substring(12).toLowerCase(Locale.ROOT) : null;
        JSONArray walls = data.getJSONArray("wallpapers");
        // newest first
        for (int i = walls.length() - 1; i >= 0; i--) {
            JSONObject wall = walls.getJSONObject(i);
            String categoryName = "";
            for (int c = 0; c < categories.length(); c++) {
                if (categories.getJSONObject(c).getString("cid").equals(wall.getString("cid"))) {
                    categoryName = categories.getJSONObject(c).getString("category_name");
                }
            }
            boolean match = query.equals("latest")
                    || (query.equals("gif_list") && wall.getString("type").equals("gif"))
                    || query.equals("cat_id=" + wall.getString("cid"))
                    || (search != null && (wall.getString("wall_tags") + "," + categoryName).toLowerCase(Locale.ROOT).contains(search));
            if (match) {
                String image = Constant.SERVER_URL + "images/" + wall.getString("image");
                out.put(new JSONObject().put("id", wall.getString("id")).put("cid", wall.getString("cid"))
                        .put("wallpaper_image", image).put("wallpaper_image_thumb", image)
                        .put("category_name", categoryName).put("total_views", wall.getString("total_views"))
                        .put("wall_tags", wall.getString("wall_tags")).put("type", wall.getString("type")));
            }
        }
        return out;
    }

    private static void image(HttpExchange exchange) throws IOException {
        Path file = Paths.get("stubs/images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        if (Files.isRegularFile(file)) {
            send(exchange, Files.readAllBytes(file));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
