/*
 * Stand-in: replaces the app's backend servers for development and tests. One small HTTP server
 * (the JDK's com.sun.net.httpserver) plays the REST backend (/api/, /token/generate; see Api),
 * the S3 object store (path-style /<bucket>/<key>), the Cognito identity service (/cognito/),
 * the io.melsavel.sdk config server (/melsavel/, always refuses) and a file host for the seed
 * media (/media/<file>). Data lives in memory, seeded from stubs/server/seed.json.
 */
package com.dormetro.notebook.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    final Api api;
    /** S3 objects by "bucket/key", and the seed media by file name. */
    private final Map<String, S3Object> objects = new ConcurrentHashMap<>();
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();
    /** Access key ids handed out by the Cognito stand-in; S3 accepts requests signed with these. */
    private final Set<String> issuedKeys = ConcurrentHashMap.newKeySet();

    private static class S3Object {
        final byte[] data;
        final String contentType;
        final String etag;
        final ZonedDateTime modified = ZonedDateTime.now(ZoneOffset.UTC);

        S3Object(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
            this.etag = md5Hex(data);
        }
    }

    private StubServer(int port) throws IOException {
        JsonObject seed = loadSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api = new Api(seed, this::url);
        for (JsonElement m : seed.getAsJsonArray("media")) {
            JsonObject o = m.getAsJsonObject();
            media.put(o.get("file").getAsString(), png(Integer.parseInt(o.get("color").getAsString(), 16), 48));
        }
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on the loopback interface; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL of this server, ending in "/", e.g. "http://localhost:8080/". */
    public String url() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8080"));
        StubServer server = start(port);
        System.out.println("Stand-in server running at " + server.url() + " (Ctrl+C to stop)");
    }

    private static JsonObject loadSeed() throws IOException {
        Path file = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
        if (Files.exists(file)) {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found at " + file.toAbsolutePath() + " nor on the class path");
            }
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
            byte[] body = readAll(ex.getRequestBody());
            if (target != null && target.startsWith("AWSCognitoIdentityService.")) {
                cognito(ex, target, body);
            } else if (path.startsWith("/api/")) {
                JsonObject request = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject reply = api.call(path.substring("/api/".length()), request);
                if (reply == null) {
                    send(ex, 404, "text/plain", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(ex, 200, reply);
                }
            } else if (path.equals("/token/generate")) {
                sendJson(ex, 200, api.generateToken(body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()));
            } else if (path.startsWith("/melsavel/") || path.equals("/melsavel")) {
                sendJson(ex, 200, melsavelConfig());
            } else if (path.startsWith("/media/")) {
                byte[] data = media.get(path.substring("/media/".length()));
                if (data == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", data);
                }
            } else {
                s3(ex, path, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------------------------- melsavel

    /**
     * The io.melsavel.sdk server always refuses: frozen 1 with a popup restriction that has a
     * title and a message and no buttons (RestrictionManager / UIRestriction / LabelModel shape).
     */
    private static JsonObject melsavelConfig() {
        JsonObject title = new JsonObject();
        title.addProperty("text", "App unavailable");
        JsonObject message = new JsonObject();
        message.addProperty("text", "This version of the app has been frozen by its publisher.");
        JsonObject ui = new JsonObject();
        ui.addProperty("type", "popup");
        ui.add("title", title);
        ui.add("message", message);
        JsonObject config = new JsonObject();
        config.addProperty("frozen", 1);
        config.add("ui", ui);
        return config;
    }

    // ---------------------------------------------------------------------------------- Cognito

    /** AWS JSON 1.1: GetId and GetCredentialsForIdentity of AWSCognitoIdentityService. */
    private void cognito(HttpExchange ex, String target, byte[] body) throws IOException {
        JsonObject request = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply = new JsonObject();
        String operation = target.substring(target.indexOf('.') + 1);
        if (operation.equals("GetId")) {
            String pool = request.has("IdentityPoolId") ? request.get("IdentityPoolId").getAsString() : "eu-west-2:stand-in";
            String region = pool.contains(":") ? pool.substring(0, pool.indexOf(':')) : "eu-west-2";
            reply.addProperty("IdentityId", region + ":" + UUID.randomUUID());
        } else if (operation.equals("GetCredentialsForIdentity") && request.has("IdentityId")) {
            String keyId = "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
            // Keys are never removed from issuedKeys, so S3 requests here keep working past the
            // Expiration sent below, unlike real temporary credentials, which S3 refuses once they
            // expire.
            issuedKeys.add(keyId);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", keyId);
            credentials.addProperty("SecretKey", UUID.randomUUID().toString().replace("-", ""));
            credentials.addProperty("SessionToken", UUID.randomUUID().toString());
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
            reply.add("IdentityId", request.get("IdentityId"));
            reply.add("Credentials", credentials);
        } else {
            reply.addProperty("__type", "InvalidParameterException");
            reply.addProperty("message", "Unsupported operation " + operation);
            send(ex, 400, "application/x-amz-json-1.1", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/x-amz-json-1.1", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------- S3

    /** Path-style S3: PUT stores the object, GET and HEAD return it. */
    private void s3(HttpExchange ex, String path, byte[] body) throws IOException {
        String method = ex.getRequestMethod();
        String objectKey = path.startsWith("/") ? path.substring(1) : path;
        int slash = objectKey.indexOf('/');
        // A key ending in "/" and a bare bucket are refused with 400 here, unlike S3, which stores
        // such folder-marker keys and lists a bucket on GET; buckets are never checked either, so
        // any bucket name works where S3 would answer NoSuchBucket.
        if (slash <= 0 || slash == objectKey.length() - 1) {
            s3Error(ex, 400, "InvalidRequest", "Expected /<bucket>/<key>");
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String keyId = auth == null ? null : between(auth, "Credential=", "/");
        // Only the access key id inside the Credential= part of the Authorization header is
        // checked; the signature, session token and payload hash are ignored, unlike S3, which
        // rejects a request whose SigV4 signature does not match.
        if (keyId == null || !issuedKeys.contains(keyId)) {
            s3Error(ex, 403, "InvalidAccessKeyId", "The AWS access key id you provided does not exist in our records.");
            return;
        }
        Headers rh = ex.getResponseHeaders();
        if (method.equals("PUT")) {
            String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
            String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
            if ((encoding != null && encoding.contains("aws-chunked")) || (sha != null && sha.startsWith("STREAMING-"))) {
                // Chunk signatures are skipped and decoding stops at the zero-size chunk, so any
                // trailing headers are dropped, unlike S3, which verifies each chunk signature.
                body = decodeAwsChunked(body);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // A Content-MD5 header is not compared with the body here, unlike S3, which fails the
            // upload with BadDigest on a mismatch.
            S3Object object = new S3Object(body, type == null ? "application/octet-stream" : type);
            objects.put(objectKey, object);
            rh.set("ETag", "\"" + object.etag + "\"");
            ex.sendResponseHeaders(200, -1);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            // Range and conditional headers such as If-None-Match are ignored, so GET always sends
            // the whole object with 200, unlike S3, which can answer 206 or 304.
            S3Object object = objects.get(objectKey);
            if (object == null) {
                s3Error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            rh.set("ETag", "\"" + object.etag + "\"");
            rh.set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(object.modified));
            rh.set("Content-Type", object.contentType);
            if (method.equals("HEAD")) {
                rh.set("Content-Length", String.valueOf(object.data.length));
                ex.sendResponseHeaders(200, -1);
            } else {
                ex.sendResponseHeaders(200, object.data.length == 0 ? -1 : object.data.length);
                ex.getResponseBody().write(object.data);
            }
        } else {
            // DELETE and every other method get 405 here, unlike S3, where DELETE removes the
            // object.
            s3Error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private static void s3Error(HttpExchange ex, int code, String error, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + error + "</Code><Message>"
                + message + "</Message><RequestId>stand-in</RequestId></Error>";
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(code, -1);
        } else {
            send(ex, code, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Strips the "<hex size>;chunk-signature=...\r\n<data>\r\n" framing of a signed streaming upload. */
    static byte[] decodeAwsChunked(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < in.length) {
            int lineEnd = pos;
            while (lineEnd + 1 < in.length && !(in[lineEnd] == '\r' && in[lineEnd + 1] == '\n')) {
                lineEnd++;
            }
            String header = new String(in, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            int semi = header.indexOf(';');
            int size = Integer.parseInt((semi < 0 ? header : header.substring(0, semi)).trim(), 16);
            pos = lineEnd + 2;
            if (size == 0) {
                break;
            }
            out.write(in, pos, size);
            pos += size + 2;
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------- helpers

    private static void sendJson(HttpExchange ex, int code, JsonElement json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String between(String s, String start, String end) {
        int i = s.indexOf(start);
        if (i < 0) {
            return null;
        }
        i += start.length();
        int j = s.indexOf(end, i);
        return j < 0 ? null : s.substring(i, j);
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A size x size PNG of one colour (RGB, 8 bit), written by hand: signature, IHDR, IDAT, IEND. */
    static byte[] png(int rgb, int size) {
        byte[] raw = new byte[size * (1 + 3 * size)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
