// Stand-in for the app's remote settings server: answers GET /settings/{appId} on this machine from a JSON file.
package host;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The settings file maps each app id to its settings object; GET /settings/{appId} answers
 * {"data": {...}} with that object, or 404 for an id the file does not hold. The file is read on
 * every request, so edits show at once.
 */
public class SettingsServer {
    static final String PATH = "/settings/";
    static final File DEFAULT_FILE = new File("stubs/host/settings.json");

    private final HttpServer server;

    private SettingsServer(HttpServer server) {
        this.server = server;
    }

    /** Serves the settings file on the loopback address at the given port. */
    public static SettingsServer start(File settingsFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> answer(exchange, settingsFile));
        server.start();
        return new SettingsServer(server);
    }

    /** Serves stubs/host/settings.json at the port of the app's settings_base_url. */
    public static SettingsServer startFor(Context context) throws IOException {
        return start(DEFAULT_FILE, Uri.parse(context.getString(R.string.settings_base_url)).getPort());
    }

    public void stop() {
        server.stop(0);
    }

    static void answer(HttpExchange exchange, File settingsFile) throws IOException {
        String appId = exchange.getRequestURI().getPath().substring(PATH.length());
        JsonObject all;
        try (Reader reader = Files.newBufferedReader(settingsFile.toPath(), StandardCharsets.UTF_8)) {
            all = new JsonParser().parse(reader).getAsJsonObject();
        }
        JsonElement settings = all.get(appId);
        if (settings == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", settings);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs alone: SettingsServer [SETTINGS_FILE [PORT]] (defaults: stubs/host/settings.json, 8089). */
    public static void main(String[] args) throws IOException {
        File file = args.length > 0 ? new File(args[0]) : DEFAULT_FILE;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        start(file, port);
        System.out.println("Settings server on http://127.0.0.1:" + port + PATH + "{appId}, from " + file);
    }
}
