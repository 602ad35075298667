/*
 * Stand-in for the ad engine's server (push registration, push topics, purchases, config), which
 * can't be had. It runs on this machine; the app reaches it through the setting
 * R.string.engine_server_url (or the "_engine_server_url" preference). It keeps what each request
 * sent, answers status "0" to registrations, serves the config it was given (none before) and
 * its own campaign list (CAMPAIGNS; a test may set another), its queued notifications by id, and
 * the store's dashboard banners (encrypted both ways, as the app's MCrypt). It also stands in for
 * the app store's details page (/store/apps/details?id=PACKAGE, the setting
 * R.string.store_details_url), answering the current version it holds for a package (storeVersions),
 * and for the engine's version request (appversion), answering each package's version from appVersions.
 */
package engine.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EngineStandInServer {
    private final HttpServer server;
    /** The request bodies' "data" objects, by api name (gcm, topics, inapp, master, notification). */
    public final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    /** What the master request answers: a config response; none until one is given. */
    public volatile String config;
    /** The house campaigns the campaign request answers, sorted by the app by priority. */
    public static final String CAMPAIGNS = "{\"status\":0,\"message\":\"success\",\"response\":["
            + "{\"priority\":2,\"type\":\"URL\",\"is_large\":false,\"format\":\"text\",\"header_text\":\"Photo Editor\","
            + "\"footer_text\":\"Edit your photos for free\",\"button_text\":\"Install\",\"button_color\":\"#43A047\","
            + "\"clickurl\":\"https://play.google.com/store/apps/details?id=example.photoeditor\"},"
            + "{\"priority\":3,\"type\":\"ADS\",\"is_large\":false,\"addId\":\"N_M\"},"
            + "{\"priority\":1,\"type\":\"URL\",\"is_large\":false,\"format\":\"text\",\"header_text\":\"Music Player\","
            + "\"footer_text\":\"Play all your songs offline\",\"button_text\":\"Open\",\"button_color\":\"#1E88E5\","
            + "\"clickurl\":\"https://play.google.com/store/apps/details?id=example.musicplayer\"}],"
            + "\"icons\":[{\"priority\":1}]}";
    public volatile String campaigns = CAMPAIGNS;
    /** The store's dashboard banners request, and what it answers (a campaign list with features). */
    public static final String STORE = "dashboard/newbanners";
    public volatile String storeBanners = "{\"status\":0,\"message\":\"success\",\"response\":["
            + "{\"priority\":1,\"type\":\"URL\",\"is_large\":true,\"clickurl\":\"https://play.google.com/store/apps/details?id=example.vpn\"},"
            + "{\"priority\":2,\"type\":\"DEEPLINK\",\"is_large\":false,\"format\":\"text\",\"header_text\":\"Go premium\","
            + "\"footer_text\":\"No ads, all features\",\"button_text\":\"See plans\",\"pageId\":\"gcm_removeads\"}],"
            + "\"features\":{\"battery\":\"30\",\"ram\":\"60\",\"temp\":\"90\",\"imageduplicate\":\"240\",\"storage\":\"180\",\"cache\":\"120\",\"junk\":\"200\"}}";
    /** The queued notifications the notification request answers, by notification id. */
    public final Map<String, String> notifications = new ConcurrentHashMap<>(Map.of(
            "101", "{\"status\":\"0\",\"type\":\"1\",\"click_type\":\"deeplink\",\"click_value\":\"gcm_applaunch\","
                    + "\"data\":{\"title\":\"Your phone needs a clean\",\"message\":\"Tap to free up space\"}}",
            "102", "{\"status\":\"0\",\"type\":\"5\",\"click_type\":\"deeplink\",\"click_value\":\"gcm_moreapp\",\"data\":{}}"));

    /** The app store's current version of each package it knows; other packages are not found. */
    public final Map<String, String> storeVersions = new ConcurrentHashMap<>(Map.of(
            "org.example.browser", "2.0", "org.example.camera", "1.4", "org.example.music", "3.1"));

    /** The version server's answer for packages whose store page shows no single version; others vary. */
    public final Map<String, String> appVersions = new ConcurrentHashMap<>();

    public EngineStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/engine/", this::handle);
        server.createContext("/store/apps/details", this::storePage);
        server.start();
    }

    /** The address to put in the app's engine server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/engine/";
    }

    public List<JsonObject> received(String api) {
        return received.getOrDefault(api, new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String api = exchange.getRequestURI().getPath().substring("/engine/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        int code = 200;
        try {
            if (api.equals(STORE)) {
                // the store's payloads are encrypted both ways (the app's MCrypt format)
                String request = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
                received.computeIfAbsent(api, k -> new ArrayList<>()).add(JsonParser.parseString(storeCipher(Cipher.DECRYPT_MODE, request)).getAsJsonObject());
                JsonObject envelope = new JsonObject();
                envelope.addProperty("data", storeCipher(Cipher.ENCRYPT_MODE, storeBanners));
                reply = envelope.toString();
            } else {
                JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
                received.computeIfAbsent(api, k -> new ArrayList<>()).add(data);
                switch (api) {
                    case "master":
                        code = config == null ? 404 : 200;
                        reply = config == null ? "{\"status\":\"1\",\"message\":\"no config\"}" : config;
                        break;
                    case "notification":
                        reply = notifications.getOrDefault(data.get("notification_id").getAsString(), "{\"status\":\"1\",\"message\":\"no notification\"}");
                        break;
                    case "campaign":
                        reply = campaigns;
                        break;
                    case "appversion":
                        // each package asked, in order, with the store's version ("Varies with device" when it has none)
                        com.google.gson.JsonArray versions = new com.google.gson.JsonArray();
                        for (com.google.gson.JsonElement name : data.getAsJsonArray("packages")) {
                            JsonObject version = new JsonObject();
                            version.addProperty("packageName", name.getAsString());
                            version.addProperty("version", appVersions.getOrDefault(name.getAsString(), "Varies with device"));
                            versions.add(version);
                        }
                        reply = versions.toString();
                        break;
                    case "gcm":
                    case "topics":
                    case "inapp":
                        reply = "{\"status\":\"0\"}";
                        break;
                    default:
                        code = 404;
                        reply = "{\"status\":\"1\",\"message\":\"unknown request\"}";
                }
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            code = 400;
            reply = "{\"status\":\"1\",\"message\":\"bad request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An app's store page: its current version in the row labelled "Current Version". */
    private void storePage(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String version = query == null ? null : storeVersions.get(query.replaceFirst("^id=", ""));
        byte[] bytes = (version == null ? "<html><body>Not found</body></html>"
                : "<html><body><div><div>Current Version</div><span>" + version + "</span></div></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(version == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The app's store payload format: space-padded text, AES-CBC with its key and IV, in hex. */
    static String storeCipher(int mode, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec("zennolin.cleaner".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("store.campaigns.".getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.DECRYPT_MODE) {
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8).trim();
        }
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(padded)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        EngineStandInServer server = new EngineStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("engine stand-in server at " + server.url());
    }
}
