package bankserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the identity-verification service that the vendored SDK (com.solvania.sdk)
 * calls at https://api.verifyhub.example/ (reached through the app's server setting, on the bank
 * server's port). It takes what is sent and answers from that; verification itself is not
 * rebuilt: what the customer's document shows is what the customer types on the service's page.
 * <ul>
 * <li>POST / : a verification request, kept under its reference; the answer sends the SDK on to
 * the service's page (verification_url).</li>
 * <li>GET /verify/REF : that page, a plain form for the document's details and its photos;
 * POST /verify/REF (multipart) keeps them and goes on to the request's redirect_url.</li>
 * <li>POST /status {"reference"} : the outcome: accepted with the details and the proofs' addresses
 * once the page had every proof the request asks for, declined when one is missing, pending
 * before.</li>
 * <li>GET /proof/REF/NAME : a proof as it was sent. POST /crash-log : kept in crashLogs.</li>
 * </ul>
 */
public class VerificationServer {

    /** One verification: the SDK's request, and what the page sent. */
    public static class Verification {
        public JsonObject request;
        public String event = "request.pending";
        public final Map<String, String> details = new ConcurrentHashMap<>();
        public final Map<String, byte[]> proofs = new ConcurrentHashMap<>();
    }

    public final Map<String, Verification> verifications = new ConcurrentHashMap<>();
    public final List<JsonObject> crashLogs = new CopyOnWriteArrayList<>();

    public VerificationServer(HttpServer http) {
        http.createContext("/", this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Verification v = path.length > 1 ? verifications.get(path[1]) : null;
        try {
            switch (path[0]) {
                case "":
                    JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    String reference = request.has("reference") ? request.get("reference").getAsString() : "";
                    if (reference.isEmpty() || verifications.containsKey(reference)) {
                        JsonObject error = new JsonObject();
                        error.addProperty("message", "The reference is missing or used already.");
                        answer(exchange, 400, outcome(reference, "request.invalid", "error", error), "application/json");
                        return;
                    }
                    Verification created = new Verification();
                    created.request = request;
                    verifications.put(reference, created);
                    answer(exchange, 200, outcome(reference, created.event, "verification_url", new JsonPrimitive(base + "verify/" + reference)), "application/json");
                    return;
                case "verify":
                    if ("GET".equals(exchange.getRequestMethod())) {
                        answer(exchange, 200, "<html><body><form method=\"post\" enctype=\"multipart/form-data\">"
                                + "<input name=\"first_name\"><input name=\"last_name\"><input name=\"document_number\">"
                                + "<input name=\"dob\" type=\"date\"><input name=\"expiry_date\" type=\"date\">"
                                + "<input name=\"document\" type=\"file\" accept=\"image/*\" capture>"
                                + "<input name=\"additional_proof\" type=\"file\" accept=\"image/*\" capture>"
                                + "<input name=\"face\" type=\"file\" accept=\"image/*\" capture>"
                                + "<button>Send</button></form></body></html>", "text/html");
                        return;
                    }
                    readForm(exchange.getRequestHeaders().getFirst("Content-Type"), body, v);
                    v.event = missingProof(v) == null ? "verification.accepted" : "verification.declined";
                    exchange.getResponseHeaders().set("Location", v.request.get("redirect_url").getAsString());
                    answer(exchange, 302, "", "text/plain");
                    return;
                case "status":
                    String ref = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("reference").getAsString();
                    answer(exchange, 200, status(ref, verifications.get(ref), base), "application/json");
                    return;
                case "proof":
                    exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                    byte[] proof = v.proofs.get(path[2]);
                    exchange.sendResponseHeaders(200, proof.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(proof);
                    }
                    return;
                case "crash-log":
                    crashLogs.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                    answer(exchange, 200, "{}", "application/json");
                    return;
                default:
                    answer(exchange, 404, "{}", "application/json");
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, outcome("", "request.invalid", "error", new JsonPrimitive(e.toString())), "application/json");
        }
    }

    /** The outcome of a verification, as the SDK reads it after the page. */
    private String status(String reference, Verification v, String base) {
        if (v == null) {
            return outcome(reference, "request.invalid", "error", new JsonPrimitive("No verification has the reference " + reference + "."));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("reference", reference);
        answer.addProperty("event", v.event);
        if (v.event.equals("verification.declined")) {
            answer.addProperty("declined_reason", "The " + missingProof(v) + " photo is missing.");
        } else if (v.event.equals("verification.accepted")) {
            JsonObject name = new JsonObject();
            name.addProperty("first_name", v.details.get("first_name"));
            name.addProperty("last_name", v.details.get("last_name"));
            JsonObject document = new JsonObject();
            document.add("name", name);
            for (String field : new String[]{"document_number", "dob", "expiry_date"}) {
                document.addProperty(field, v.details.get(field));
            }
            JsonObject data = new JsonObject();
            data.add("document", document);
            answer.add("verification_data", data);
            JsonObject documentProofs = new JsonObject();
            documentProofs.addProperty("proof", base + "proof/" + reference + "/document");
            if (v.proofs.containsKey("additional_proof")) {
                documentProofs.addProperty("additional_proof", base + "proof/" + reference + "/additional_proof");
            }
            JsonObject face = new JsonObject();
            face.addProperty("proof_frame", base + "proof/" + reference + "/face");
            JsonObject proofs = new JsonObject();
            proofs.add("document", documentProofs);
            proofs.add("face", face);
            answer.add("proofs", proofs);
        }
        return answer.toString();
    }

    /** The first photo that the request asks for and the page did not send, or null. */
    private static String missingProof(Verification v) {
        JsonObject document = v.request.getAsJsonObject("document");
        if (document != null && !v.proofs.containsKey("document")) {
            return "document";
        }
        if (document != null && document.has("backside_proof_required")
                && document.get("backside_proof_required").getAsString().equals("1") && !v.proofs.containsKey("additional_proof")) {
            return "additional_proof";
        }
        return v.request.has("face") && !v.proofs.containsKey("face") ? "face" : null;
    }

    /** Keeps the fields (as details) and the files (as proofs) of a multipart form. */
    private static void readForm(String contentType, byte[] body, Verification v) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String content = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                v.proofs.put(field, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                v.details.put(field, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String outcome(String reference, String event, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("reference", reference);
        o.addProperty("event", event);
        o.add(key, value);
        return o.toString();
    }

    private static void answer(HttpExchange exchange, int status, String text, String type) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
