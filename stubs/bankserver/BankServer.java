package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Replacement for the bank's server, which can't be had here. It answers the paths under
 * /mobile-banking-v24-2/ that the app calls: JSON bodies (RestApi's @POST calls) and form posts
 * whose one parameter carries the JSON (MyRetrofit's RestClient calls). Its state lives in
 * memory, seeded from bank-data.json (see Bank); each part of the app registers its handlers in
 * a file of its own, listed in register(). Answers are the app's own data classes, turned into
 * JSON by Gson. A code the bank would send by SMS is made here, printed on the console and kept
 * for tests (lastOtp).
 *
 * Runs alone with: java bankserver.BankServer [port] (or the system property bank.port)
 */
public class BankServer {

    public static final String PATH = "/mobile-banking-v24-2/";
    /** The error code of an answer whose session is not (or no longer) valid. */
    public static final String SESSION_EXPIRED = "440";

    public final Bank bank;
    public final Gson gson = new Gson();
    /** The stand-in for the verification SDK's service, on the same port. */
    public VerificationServer verification;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Answers one path; the object returned is sent as JSON. */
    public interface Handler {
        Object answer(Request request) throws Exception;
    }

    /** An answer that refuses the request with the bank's error code and message. */
    public static class Refusal extends Exception {
        public final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path, its JSON and, when a session was checked, its customer. */
    public class Request {
        public final String path;
        public final JsonObject json;
        public final Map<String, String> headers = new LinkedHashMap<>();
        Bank.Customer customer;

        Request(String path, JsonObject json) {
            this.path = path;
            this.json = json;
        }

        public <T> T as(Class<T> type) {
            return gson.fromJson(json, type);
        }

        public String get(String field) {
            JsonElement e = json.get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The customer of the session that the request carries. */
        public Bank.Customer customer() {
            return customer;
        }
    }

    public BankServer(int port) throws IOException {
        this(port, Bank.load());
    }

    public BankServer(int port, Bank bank) throws IOException {
        this.bank = bank;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PATH, this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        register();
        http.start();
    }

    /** The one place where the parts' handlers are registered. */
    private void register() {
        SessionHandlers.register(this);
        CliqHandlers.register(this);
        AccountHandlers.register(this);
        PublicInfoHandlers.register(this);
        KycHandlers.register(this);
        CardHandlers.register(this);
        BillHandlers.register(this);
        CliqHubHandlers.register(this);
        BankingHandlers.register(this);
        TransferHandlers.register(this);
        BeneficiaryHandlers.register(this);
        OnboardingHandlers.register(this);
        NonBankHandlers.register(this);
        verification = new VerificationServer(http);
    }

    /** A path that anyone may call. Each path has one handler. */
    public void on(String path, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    /** A path that needs the session that login opened: clientId and hashValue must match it. */
    public void onSession(String path, Handler handler) {
        on(path, request -> {
            request.customer = sessionCustomer(request);
            if (request.customer == null) {
                throw new Refusal(SESSION_EXPIRED, "Your session has ended. Please log in again.");
            }
            return handler.answer(request);
        });
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app's bratavik.server setting. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Opens a session for the customer and returns its number. */
    public String openSession(Bank.Customer customer) {
        String number = String.valueOf(100000000 + random.nextInt(900000000));
        sessions.put(customer.userName.toUpperCase(), number);
        return number;
    }

    /** True while the customer's login session is open. */
    public boolean hasSession(String userName) {
        return sessions.containsKey(userName.toUpperCase());
    }

    public void closeSession(Bank.Customer customer) {
        sessions.remove(customer.userName.toUpperCase());
    }

    private Bank.Customer sessionCustomer(Request request) throws Exception {
        String clientId = request.get("clientId");
        String hash = request.get("hashValue");
        if (clientId == null || hash == null) {
            return null;
        }
        if (!sessions.containsKey(clientId.toUpperCase())) {
            // a few requests carry the client id in Base64
            clientId = SessionHandlers.decode(clientId);
        }
        String session = sessions.get(clientId.toUpperCase());
        if (session == null || !sha256(clientId + session + request.get("serialDevice")).equalsIgnoreCase(hash)) {
            return null;
        }
        return bank.customerByUser(clientId);
    }

    static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** Makes a six-digit code for the key (a customer and a purpose), as the bank's SMS would. */
    public String newOtp(String key) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(key, otp);
        System.out.println("[bank-server] SMS code for " + key + ": " + otp);
        return otp;
    }

    /** The code last sent for the key, or null. */
    public String lastOtp(String key) {
        return otps.get(key);
    }

    /** True when the code is the one sent for the key; a right code is used up. */
    public boolean checkOtp(String key, String otp) {
        boolean ok = otp != null && otp.equals(otps.get(key));
        if (ok) {
            otps.remove(key);
        }
        return ok;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        String body = read(exchange.getRequestBody());
        Object answer;
        int status = 200;
        try {
            Handler handler = handlers.get(path);
            if (handler == null) {
                status = 404;
                answer = error("404", "Unknown service " + path);
            } else {
                Request request = new Request(path, parse(body));
                exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
                answer = handler.answer(request);
            }
        } catch (Refusal r) {
            answer = error(r.code, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = error("500", String.valueOf(e));
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A JSON body, or a form whose first parameter carries the JSON. */
    static JsonObject parse(String body) throws IOException {
        String text = body.trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        if (!text.startsWith("{")) {
            String first = text.split("&")[0];
            text = URLDecoder.decode(first.substring(first.indexOf('=') + 1), "UTF-8");
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        return o;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void main(String[] args) throws Exception {
        BankServer server = new BankServer(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("bank.port", "8080")));
        System.out.println("[bank-server] listening on " + server.address() + PATH);
    }
}
