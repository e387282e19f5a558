/* Stand-in for the app's backend (not available here): a small HTTP server on this machine that the tests and the start command run. */
package com.iflytek.readassistant.server;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.common.CommonParam;
import com.iflytek.ys.core.util.crypto.CryptoUtils;
import com.iflytek.ys.core.util.zip.GzipUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the app's requests on 127.0.0.1: protobuf commands POSTed to any path as
 * {@code ?&c=cmd&t=time&v=version}, body RequestBody{base = CommonParam (1), param (2)}, raw,
 * gzipped, crypted (key = time + body length) or both; the reply goes back the same way. Also the
 * uid request (POST of CommonParam to .../do.aspx, the uid as text), the form requests of
 * {@code /app/do} and GETs of the files the answers link to. start() points the app at it through
 * the system property "readassistant.server".
 */
public final class BackendServer {
    private static final String CATALOGUE = "stubs/server/com/iflytek/readassistant/server/catalogue.json";
    private HttpServer http;
    private Backend backend;
    private String baseUrl;

    /** Starts on an ephemeral port, sets "readassistant.server" and returns the base URL. */
    public String start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        backend = new Backend(new JSONObject(new String(catalogue(), StandardCharsets.UTF_8)), baseUrl);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
            } finally {
                exchange.close();
            }
        });
        http.start();
        System.setProperty("readassistant.server", baseUrl);
        return baseUrl;
    }

    /** Where it listens, e.g. http://127.0.0.1:8080. */
    public String url() {
        return baseUrl;
    }

    /** The server's data and state of this run. */
    public Backend backend() {
        return backend;
    }

    public void stop() {
        System.clearProperty("readassistant.server");
        http.stop(0);
    }

    private static byte[] catalogue() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("catalogue.json")) {
            return in != null ? read(in) : Files.readAllBytes(new File(CATALOGUE).toPath());
        }
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        byte[] body = read(exchange.getRequestBody());
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] file = backend.file(path, query);
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav"
                    : path.endsWith(".html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
            reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, type);
        } else if (path.endsWith("/do.aspx")) {
            String uid = backend.uid(MessageNano.mergeFrom(new CommonParam(), body));
            reply(exchange, 200, uid.getBytes(StandardCharsets.UTF_8), "text/plain");
        } else if ("/app/do".equals(path)) {
            String json = backend.form(params(new String(body, StandardCharsets.UTF_8)));
            reply(exchange, 200, json.getBytes(StandardCharsets.UTF_8), "application/json");
        } else {
            String t = String.valueOf(query.get("t"));
            byte[] plain = CryptoUtils.crypt(body, (t + body.length).getBytes(StandardCharsets.UTF_8));
            boolean crypted = isGzip(plain) || !isGzip(body) && body.length > 0 && body[0] != 10;
            plain = crypted ? plain : body;
            boolean gzipped = isGzip(plain);
            plain = gzipped ? GzipUtils.decompress(plain) : plain;
            CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(plain);
            CommonParam base = new CommonParam();
            byte[] param = new byte[0];
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == 10) {
                    in.readMessage(base);
                } else if (tag == 18) {
                    param = in.readBytes();
                } else {
                    in.skipField(tag);
                }
            }
            MessageNano answer = backend.answer(query.get("c"), base, param);
            if (answer == null) {
                reply(exchange, 404, new byte[0], "text/plain");
                return;
            }
            byte[] out = MessageNano.toByteArray(answer);
            out = gzipped ? GzipUtils.compress(out) : out;
            out = crypted ? CryptoUtils.crypt(out, (t + out.length).getBytes(StandardCharsets.UTF_8)) : out;
            reply(exchange, 200, out, "application/octet-stream");
        }
    }

    private static boolean isGzip(byte[] data) {
        return data.length > 1 && data[0] == (byte) 0x1f && data[1] == (byte) 0x8b;
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
