/*
 * Replacement server standing in for the cloudshop app's backend (stubs/server): the HTTP layer.
 * Plain JDK HttpServer + Gson, in memory, seeded from stubs/server/data.json. It answers by path
 * whatever host the app names (runs point the app at it with -Dhttp.proxyHost/-Dhttp.proxyPort):
 * the RetrofitService calls under /api/ (POST, JSON), the APK download, uploaded files, news and
 * contract pages, the delivery-note viewer page and its PDF, and solid placeholder PNGs.
 */
package cloudshop.server;

import cloudshop.server.Store.Delivery;
import cloudshop.server.Store.News;
import cloudshop.server.Store.Order;
import cloudshop.server.Store.Row;
import cloudshop.server.Store.UpFile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ReplacementServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] CONTRACT_STATES = {"未签订", "已签订"};

    private record Reply(int status, String type, byte[] body) { }

    static final String STORE_PASS = "cloudshop";
    private static Path keyStore;

    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final ExecutorService pool;
    private Store store;
    private Api api;
    private int failing;
    private JsonObject lastCall;
    private boolean lastCallOverTls;
    private volatile CountDownLatch gate;

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloudshop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.setExecutor(pool);
        https.createContext("/", this::handle);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        reset();
    }

    /**
     * The key store of the server's certificate (made once with the JDK's keytool, for the hosts
     * the app names); clients that are to trust the server take it as their trust store.
     */
    public static synchronized Path keyStore() {
        try {
            if (keyStore == null) {
                Path dir = Files.createTempDirectory("cloudshop-tls");
                keyStore = dir.resolve("server.p12");
                Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=app.shop.example", "-ext", "SAN=dns:app.shop.example,dns:app.example",
                        "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", STORE_PASS)
                        .inheritIO().start();
                if (p.waitFor() != 0) throw new IOException("keytool failed");
            }
            return keyStore;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(keyStore())) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, STORE_PASS.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASS.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The proxy for https: each CONNECT is answered and its bytes passed to the TLS side. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                pool.execute(() -> connect(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void connect(Socket client) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int state = 0; state < 4; ) { // the CONNECT head ends with an empty line
                int c = in.read();
                if (c < 0) return;
                state = (c == '\r' || c == '\n') ? state + 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> pipe(server, client));
            pipe(client, server);
        } catch (IOException ignored) {
            // the client hung up
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // one side closed
        }
    }

    /** Starts the server on the port (0 = a free port), seeded from the data file. */
    public static ReplacementServer start(int port) {
        try {
            ReplacementServer s = new ReplacementServer(port);
            s.http.start();
            s.https.start();
            s.pool.execute(s::tunnel);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The port of the https proxy (CONNECT) in front of the TLS side. */
    public int tlsPort() { return tunnel.getLocalPort(); }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        pool.shutdownNow();
    }

    /** Reloads the seed: sessions, SMS codes, uploads and everything the calls wrote are dropped. */
    public synchronized void reset() {
        try {
            store = Store.load(Store.dataFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        api = new Api(store, GSON);
        failing = 0;
        lastCall = null;
        gate = null;
    }

    /** The data model the calls read and write. */
    public synchronized Store store() { return store; }

    /** The last SMS code made for the phone (codes are printed, never sent), or null. */
    public synchronized String lastSmsCode(String phone) {
        Store.Sms s = store.sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Sets the version the upgrade call offers; forced = isUpdate 1. */
    public synchronized void setAppVersion(String appVersion, boolean forced) {
        store.version.appVersion = appVersion;
        store.version.isUpdate = forced ? 1 : 0;
    }

    /** The next n calls under /api/ fail as a broken network would: HTTP 500, no JSON. */
    public synchronized void failNext(int n) { failing = n; }

    /** The JSON body of the last call under /api/, or null. */
    public synchronized JsonObject lastCall() { return lastCall; }

    /** Whether the last call under /api/ came over TLS. */
    public synchronized boolean lastCallOverTls() { return lastCallOverTls; }

    /** Holds every request until release(), so that a test can act while an answer is pending. */
    public void hold() { gate = new CountDownLatch(1); }

    public void release() { gate.countDown(); }

    /** Starts the server on the port given (default 0 = a free one); prints its http and tunnel ports and key store. */
    public static void main(String[] args) {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port() + " " + s.tlsPort() + " " + keyStore());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path == null ? "/" : path.replaceAll("/{2,}", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            CountDownLatch held = gate;
            if (held != null) held.await();
            Reply r;
            synchronized (this) {
                if (path.startsWith("/api/")) lastCallOverTls = ex instanceof HttpsExchange;
                r = route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body);
            }
            send(ex, r);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private Reply route(String method, String path, Map<String, String> query, Headers headers, byte[] body) {
        if (path.startsWith("/api/")) {
            if (failing > 0) {
                failing--;
                return new Reply(500, "text/plain", new byte[0]);
            }
            JsonObject res;
            store.refresh();
            try {
                if (path.equals("/api/ams/file/upLoad")) {
                    res = api.upload(query, multipart(headers.getFirst("Content-Type"), body));
                } else {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    lastCall = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    res = api.call(path.substring(1), text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
                }
            } catch (Api.Fail f) {
                res = api.res(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = api.res(-200, "系统错误", null);
            }
            store.refresh();
            if (res == null) return notFound();
            return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
        }
        Matcher m;
        if (path.startsWith("/apk/")) return new Reply(200, "application/vnd.android.package-archive", apk());
        if ((m = Pattern.compile("/files/(\\w+)(/.*)?").matcher(path)).matches()) {
            UpFile f = store.files.get(m.group(1));
            return f == null ? notFound() : new Reply(200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
        }
        if ((m = Pattern.compile("/news/(\\d+)\\.html").matcher(path)).matches()) return newsPage(store.news(Integer.parseInt(m.group(1))));
        if ((m = Pattern.compile("/contract/(\\d+)\\.html").matcher(path)).matches())
            return contractPage(store.order(Integer.parseInt(m.group(1))));
        if (path.endsWith("/viewer.html")) return viewerPage(query.get("file"));
        if ((m = Pattern.compile("/delivery/sign/(\\d+)\\.pdf").matcher(path)).matches()) {
            Delivery d = store.delivery(Integer.parseInt(m.group(1)));
            return d == null || !d.signed ? notFound() : new Reply(200, "application/pdf", pdf(d));
        }
        if (path.endsWith(".png")) return new Reply(200, "image/png", png(path));
        return notFound();
    }

    /** Sends the reply, or the asked byte range of it (206) for a Range request. */
    private static void send(HttpExchange ex, Reply r) throws IOException {
        byte[] b = r.body();
        int status = r.status();
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", r.type());
        h.set("Accept-Ranges", "bytes");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (status == 200 && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            int from = m.group(1).isEmpty() ? Math.max(0, b.length - Integer.parseInt(m.group(2))) : Integer.parseInt(m.group(1));
            int to = m.group(1).isEmpty() || m.group(2).isEmpty() ? b.length - 1 : Math.min(b.length - 1, Integer.parseInt(m.group(2)));
            if (from > to) {
                h.set("Content-Range", "bytes */" + b.length);
                status = 416;
                b = new byte[0];
            } else {
                h.set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
                status = 206;
                b = Arrays.copyOfRange(b, from, to + 1);
            }
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            h.set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try {
            ex.getResponseBody().write(b);
        } catch (IOException ignored) {
            // the client read the headers only (e.g. the APK size check) and closed the connection
        }
    }

    private static Reply notFound() { return new Reply(404, "text/plain;charset=UTF-8", "404 Not Found".getBytes(StandardCharsets.UTF_8)); }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The parts of a multipart/form-data body. */
    static List<Api.Part> multipart(String contentType, byte[] body) {
        List<Api.Part> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(String.valueOf(contentType));
        if (!b.find()) return parts;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + b.group(1)))) {
            int sep = chunk.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = new String(chunk.substring(0, sep).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String data = chunk.substring(sep + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            parts.add(new Api.Part(group(head, "[; ]name=\"([^\"]*)\""), group(head, "filename=\"([^\"]*)\""),
                    group(head, "(?i)content-type:\\s*([^\\r\\n]+)"), data.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1).trim() : null;
    }

    // ---- pages and files made from the data ------------------------------------------------------

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body style=\"font-family:sans-serif;padding:12px\"><h3>" + esc(title) + "</h3>"
                + body + "</body></html>";
        return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply newsPage(News n) {
        if (n == null) return notFound();
        String img = n.bannerImg == null || n.bannerImg.isEmpty() ? "" : "<img src=\"https://app.example/" + esc(n.bannerImg) + "\" style=\"width:100%\">";
        return html(n.title, "<p style=\"color:#888\">" + esc(n.createTime) + " " + esc(n.keyword) + "</p>" + img + "<p>" + esc(n.content) + "</p>");
    }

    private static Reply contractPage(Order o) {
        if (o == null) return notFound();
        String state = o.contractState == 7 || o.contractState == 8 ? "终止合同" : CONTRACT_STATES[o.contractState == 1 ? 1 : 0];
        return html("购销合同 " + o.contractCode, table(
                "合同编号", o.contractCode, "订单号", o.orderCode, "合同状态", state,
                "买方", o.cername + (o.asignstate == 1 ? "（已签署）" : "（未签署）"),
                "卖方", o.cername2 + (o.bsignstate == 1 ? "（已签署）" : "（未签署）"),
                "货品", o.goodsName + " " + o.brandName + " " + o.specName + (o.gradeName == null ? "" : " " + o.gradeName),
                "单价", o.price == 0 ? "面谈" : o.price + "元/吨", "数量", o.frameContractFlag ? "-" : o.num + "吨",
                "总金额", o.totalAmount + "元", "交货方式", o.deliveryType == 2 ? "送货" : "自提",
                "交货地点", o.deliveryAddress, "交货日期", o.deliveryDate, "结算方式", o.settlementTypeStr, "签订日期", o.createTime));
    }

    /** The delivery-note viewer the app opens with ?file=<signPathDelivery>. */
    private Reply viewerPage(String file) {
        Delivery d = file == null ? null : store.deliveries.stream().filter(x -> file.equals(Api.signPath(x))).findFirst().orElse(null);
        if (d == null) return notFound();
        Order o = store.order(d.orderId);
        StringBuilder rows = new StringBuilder("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr><th>车牌号</th><th>司机</th><th>电话</th><th>身份证号</th><th>数量(吨)</th></tr>");
        for (Row r : d.rows)
            rows.append("<tr><td>").append(esc(r.driverCarNo)).append("</td><td>").append(esc(r.driverName)).append("</td><td>")
                    .append(esc(r.driverPhone)).append("</td><td>").append(esc(r.driverIdCard)).append("</td><td>").append(r.deliveryNum).append("</td></tr>");
        return html("提货单 " + d.deliveryNo, table("订单号", o.orderCode, "卖方", o.cername2, "买方", o.cername,
                "货品", o.goodsName + " " + o.brandName + " " + o.specName, "提货日期", d.deliveryDate, "提货数量", d.deliveryNum + "吨",
                "状态", d.state == 2 ? "已收货" : "待收货") + rows + "</table><p><a href=\"" + esc(file) + "\">下载签章文件</a></p>");
    }

    private static String table(String... kv) {
        StringBuilder s = new StringBuilder("<table cellpadding=\"4\">");
        for (int k = 0; k < kv.length; k += 2)
            s.append("<tr><td style=\"color:#666\">").append(esc(kv[k])).append("</td><td>").append(esc(kv[k + 1])).append("</td></tr>");
        return s.append("</table>").toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The signed delivery note as a one-page PDF (ASCII text). */
    private static byte[] pdf(Delivery d) {
        String text = "BT /F1 14 Tf 50 780 Td 18 TL (Delivery note " + d.deliveryNo + ") Tj T* (Order id " + d.orderId
                + ", date " + d.deliveryDate + ", " + d.deliveryNum + " t) Tj T* (Signed) Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder s = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int k = 0; k < objs.length; k++) {
            offsets[k] = s.length();
            s.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = s.length();
        s.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) s.append(String.format("%010d 00000 n \n", off));
        s.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A small solid PNG whose colour follows the path, standing in for uploaded art. */
    static byte[] png(String key) {
        int w = 64, h = 32, c = key.hashCode();
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int p = y * (1 + 3 * w) + 1 + 3 * x;
                raw[p] = (byte) (64 + (c & 0x7f));
                raw[p + 1] = (byte) (64 + (c >> 7 & 0x7f));
                raw[p + 2] = (byte) (64 + (c >> 14 & 0x7f));
            }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = Arrays.copyOf(buf, z.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The offered APK: a zip naming the app package and the offered version. */
    private byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("com.melriza.cloudshop " + store.version.appVersion + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
