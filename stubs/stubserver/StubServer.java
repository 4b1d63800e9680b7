// Part of the replacement for the app's own PHP server, which can't be had here (see StubServer).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Replaces the app's PHP server (AIIMNetApi under http://dev.aiim-server.example/AIIM/...,
 * LLAIIMNetApi under https://api.example/AIIM/v1.0/), its Aliyun OSS buckets and STS credential
 * server, the image hosts and, as a plain stand-in, WeChat's sign-in server (its code exchange on
 * api.weixin.qq.com), all on one loopback port. The port is an HTTP proxy: plain requests
 * (absolute URIs) go to an inner HTTP server; CONNECT tunnels to these hosts go to an inner
 * HTTPS server whose self-signed key (stub.p12) the JVM is told to trust by {@link #useAsProxy()};
 * tunnels to any other host are refused. Everything lives in memory
 * and starts afresh with each {@link #start(int)}.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String PASS = "stubserver";
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private static ServerSocket front;
    private static HttpServer plain;
    private static HttpsServer tls;
    private static ExecutorService pool;
    private static int port = -1;
    static volatile Api api;

    private StubServer() {
    }

    /** Starts the server on the given port (0 = a free one) and returns the port. */
    public static synchronized int start(int wanted) throws IOException {
        if (front != null) {
            return port;
        }
        api = new Api(Data.load());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        plain = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 50);
        tls = HttpsServer.create(new InetSocketAddress(LOOPBACK, 0), 50);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext(true)));
        for (HttpServer s : new HttpServer[]{plain, tls}) {
            s.createContext("/", StubServer::route);
            s.setExecutor(pool);
            s.start();
        }
        front = new ServerSocket(wanted, 50, LOOPBACK);
        port = front.getLocalPort();
        final ServerSocket ss = front;
        pool.execute(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    pool.execute(() -> tunnel(s));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        System.out.println("stubserver: listening on 127.0.0.1:" + port);
        return port;
    }

    public static synchronized void stop() {
        if (front == null) {
            return;
        }
        try {
            front.close();
        } catch (IOException ignored) {
        }
        plain.stop(0);
        tls.stop(0);
        pool.shutdownNow();
        front = null;
        port = -1;
    }

    public static synchronized int port() {
        return port;
    }

    /**
     * Points this JVM at the running server: http(s).proxyHost/Port to 127.0.0.1 and the port, the
     * trust store to stub.p12 (so OkHttp's default trust manager accepts the inner HTTPS server),
     * and the default SSLContext and HttpsURLConnection factory likewise (for Glide and the STS
     * fetch, whose JDK defaults may have been made before this call). Call it before the app builds
     * its OkHttpClients (NetWorkManager and LLNetWorkManager build theirs on first use): a client
     * keeps the trust manager it was built with. The proxy settings are read on every request.
     */
    public static synchronized void useAsProxy() throws IOException {
        if (front == null) {
            throw new IllegalStateException("stubserver not started");
        }
        String p = String.valueOf(port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", p);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", p);
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext ctx = sslContext(false);
        SSLContext.setDefault(ctx);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
    }

    /** The last SMS code "sent" to this phone (area code not included), or null. */
    public static String lastSmsCode(String phone) {
        Api a = api;
        return a == null ? null : a.lastSmsCode(phone);
    }

    /** The version that version.php reports; default: stubserver.version, else the app's 1.00. */
    public static void setCurrentVersion(String version) {
        if (api == null) {
            throw new IllegalStateException("stubserver not started");
        }
        api.version = version;
    }

    /** Moves the server's clock on by this much, as if the time had passed (events start and end by it). */
    public static void passTime(long millis) {
        if (api == null) {
            throw new IllegalStateException("stubserver not started");
        }
        api.clockOffset += millis;
    }

    /** The reports users have sent (kind, by, target, eId, content, items), oldest first. */
    public static List<Map<String, String>> reports() {
        Api a = api;
        if (a == null) {
            return new ArrayList<>();
        }
        synchronized (a) {
            return new ArrayList<>(a.reports);
        }
    }

    // ---- the proxy front ----

    /** Hosts this server stands in for: the app's own (*.example), the OSS buckets and WeChat's sign-in server. */
    static boolean served(String host) {
        return host.endsWith(".example") || host.endsWith(".aliyuncs.com") || host.equals(Api.WX_HOST);
    }

    private static void tunnel(Socket s) {
        Socket t = null;
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            in.mark(8192);
            String line = readLine(in);
            int target = plain.getAddress().getPort();
            if (line.startsWith("CONNECT ")) {
                String host = line.split(" ")[1];
                host = host.substring(0, host.lastIndexOf(':')).toLowerCase(Locale.ROOT);
                while (!readLine(in).isEmpty()) {
                    // skip the proxy headers
                }
                OutputStream out = s.getOutputStream();
                if (!served(host)) {
                    System.out.println("stubserver: refused CONNECT " + host);
                    out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    s.close();
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                target = tls.getAddress().getPort();
            } else {
                in.reset();
            }
            t = new Socket(LOOPBACK, target);
            final Socket inner = t;
            pool.execute(() -> pipe(inner, s));
            copy(in, t.getOutputStream());
            t.shutdownOutput();
        } catch (IOException e) {
            close(s);
            close(t);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            copy(from.getInputStream(), to.getOutputStream());
        } catch (IOException ignored) {
        }
        close(to);
        close(from);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[16384];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
            out.flush();
        }
    }

    private static void close(Socket s) {
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    // ---- routing ----

    private static void route(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Object reply;
            if (!served(r.host) && !r.host.equals("127.0.0.1") && !r.host.equals("localhost")) {
                reply = new Raw(403, "text/plain", ("not served: " + r.host).getBytes(StandardCharsets.UTF_8));
            } else {
                reply = api.handle(r);
            }
            Raw raw = reply instanceof Raw ? (Raw) reply
                    : new Raw(200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            boolean head = "HEAD".equals(r.method);
            ex.sendResponseHeaders(raw.status, head ? -1 : raw.body.length == 0 ? -1 : raw.body.length);
            if (!head && raw.body.length > 0) {
                ex.getResponseBody().write(raw.body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** A reply that is not JSON (or not 200). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: host, path (double slashes folded), form or multipart fields, files. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final String type;
        final byte[] body;
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            if (h == null) {
                h = ex.getRequestURI().getHost() == null ? "127.0.0.1" : ex.getRequestURI().getHost();
            }
            int colon = h.lastIndexOf(':');
            host = (colon > 0 && h.indexOf(']') < colon ? h.substring(0, colon) : h).toLowerCase(Locale.ROOT);
            path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            copy(ex.getRequestBody(), bo);
            body = bo.toByteArray();
            type = ex.getRequestHeaders().getFirst("Content-Type");
            parseForm(ex.getRequestURI().getRawQuery());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1));
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        String get(String name) {
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String name) {
            List<String> v = fields.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        private void add(String k, String v) {
            fields.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private void parseMultipart(String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, sep, start);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // the CRLF before the boundary
                byte[] value = new byte[Math.max(0, end - headEnd - 4)];
                System.arraycopy(body, headEnd + 4, value, 0, value.length);
                String name = attr(head, "name");
                if (name != null) {
                    if (attr(head, "filename") != null) {
                        files.put(files.containsKey(name) ? name + "#" + files.size() : name, value);
                    } else {
                        add(name, new String(value, StandardCharsets.UTF_8));
                    }
                }
                at = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    // ---- files beside this class: stub.p12, data.json ----

    /** Reads a file kept beside this class: from the class path, else stubs/stubserver/ on disk. */
    static InputStream open(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(name);
        if (in != null) {
            return in;
        }
        return new java.io.FileInputStream(diskFile(name));
    }

    private static File diskFile(String name) {
        String dir = System.getProperty("stubserver.dir");
        return dir != null ? new File(dir, name) : new File(System.getProperty("user.dir"), "stubs/stubserver/" + name);
    }

    /** The key store as a file (for javax.net.ssl.trustStore); copied out of a jar if need be. */
    private static File keyStoreFile() throws IOException {
        URL u = StubServer.class.getResource("stub.p12");
        if (u == null) {
            return diskFile("stub.p12");
        }
        if ("file".equals(u.getProtocol())) {
            return new File(u.getPath());
        }
        File f = File.createTempFile("stubserver", ".p12");
        f.deleteOnExit();
        try (InputStream in = u.openStream(); OutputStream out = new FileOutputStream(f)) {
            copy(in, out);
        }
        return f;
    }

    private static SSLContext sslContext(boolean server) throws IOException {
        try (InputStream in = open("stub.p12")) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASS.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            if (server) {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, PASS.toCharArray());
                ctx.init(kmf.getKeyManagers(), null, null);
            } else {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(ks);
                ctx.init(null, tmf.getTrustManagers(), null);
            }
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
