// Stand-in for the bank's servers, which can't be had: a small HTTPS server in this process on
// localhost (the port the app's URL settings in values/strings_environment.xml name), answering only the
// endpoints the app calls, from the in-memory data it is given at start (a customer, accounts,
// payees, contacts; see src/test/resources/bank/bank-data.json). The app's client speaks TLS only,
// so the server makes itself a certificate for localhost and has this process trust it, as a test
// device would have the test certificate installed.
package bank;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BankServer {

    /** The port every base URL of values/strings_environment.xml names. */
    public static final int PORT = 48631;

    /** Answers one call: the status and the JSON body (null for none). */
    public interface Endpoint {
        Reply answer(BankData data, String query, String body);
    }

    public static final class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        /** Adds a response header (a redirect's Location, a token header). */
        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static BankServer running;

    private static final char[] PASSWORD = "bank-stand-in".toCharArray();

    /** Made once per process: a restarted server keeps the certificate the process's clients already trust. */
    private static SSLContext tls;
    private final HttpsServer server;
    private final BankData data;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    private BankServer(BankData data) throws IOException {
        this.data = data;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        if (tls == null) {
            tls = localhostTls();
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::serve);
        BankEndpoints.register(this);
        server.start();
    }

    /** Starts the server once per process with the data read from the stream; later calls reload the data. */
    public static synchronized BankServer start(InputStream dataFile) throws IOException {
        BankData data = BankData.read(dataFile);
        if (running == null) {
            running = new BankServer(data);
        } else {
            running.data.replaceWith(data);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** The running server's feature flags (remote key to value) for the flag client's stand-in; none while it is stopped. */
    public static synchronized JsonObject flags() {
        return running == null ? new JsonObject() : running.data.flags;
    }

    /** The data as the endpoints have left it (what a job changed). */
    public BankData data() {
        return data;
    }

    /** The path of the call being answered (an endpoint under "/*" reads its keys from it). */
    private static String requestPath;

    static String path() {
        return requestPath;
    }

    /** The headers of the call being answered (the sign-in stand-in tells a flow's token from a new start). */
    private static com.sun.net.httpserver.Headers requestHeaders;

    static String header(String name) {
        return requestHeaders == null ? null : requestHeaders.getFirst(name);
    }

    /** Adds an endpoint under "METHOD /service/path" (the path after the base URL's host). */
    public void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /** The endpoint added under "METHOD /service/path", for one that takes part of its calls over. */
    Endpoint endpoint(String method, String path) {
        return endpoints.get(method + " " + path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(key);
        // "METHOD /path/*" takes any path below /path/ (a path parameter such as a key); the longest such path wins.
        int matched = 0;
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            String pattern = entry.getKey();
            if (endpoint == null || matched > 0) {
                if (pattern.endsWith("/*") && pattern.length() > matched && key.startsWith(pattern.substring(0, pattern.length() - 1))) {
                    endpoint = entry.getValue();
                    matched = pattern.length();
                }
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Reply reply;
        synchronized (data) {
            requestPath = exchange.getRequestURI().getPath();
            requestHeaders = exchange.getRequestHeaders();
            reply = endpoint == null ? new Reply(404, error("not found: " + key))
                    : endpoint.answer(data, exchange.getRequestURI().getRawQuery(), body);
        }
        // A reply that names its own content type (a web page) is sent as it is, not as JSON.
        byte[] bytes = reply.body == null ? new byte[0] : reply.headers.containsKey("Content-Type")
                ? reply.body.toString().getBytes(StandardCharsets.UTF_8) : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A fresh certificate for localhost, served by this server and trusted by this process. */
    private static SSLContext localhostTls() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=localhost");
            long now = System.currentTimeMillis();
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                    new Date(now - 86_400_000L), new Date(now + 86_400_000L * 365), name, pair.getPublic());
            builder.addExtension(Extension.subjectAlternativeName, false,
                    new GeneralNames(new GeneralName(GeneralName.dNSName, "localhost")));
            X509Certificate certificate = new JcaX509CertificateConverter()
                    .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));

            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("bank", pair.getPrivate(), PASSWORD, new Certificate[] {certificate});
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);

            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("bank", certificate);
            File trustFile = File.createTempFile("bank-trust", ".p12");
            trustFile.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(trustFile)) {
                trusted.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return tls;
        } catch (GeneralSecurityException | org.bouncycastle.operator.OperatorCreationException e) {
            throw new IOException("no certificate for localhost", e);
        }
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    static InputStreamReader reader(InputStream in) {
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }
}
