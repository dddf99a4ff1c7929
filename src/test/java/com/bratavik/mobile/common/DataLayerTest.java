/*
 * Checks the data layer without any screen flow: parsing of server answers, HTTP posts against a
 * local HttpServer, stamping of a request from a stored session, and logout. The last two tests
 * store a session with createSession first, since authMethod and logoutUser read from it.
 */
package com.bratavik.mobile.common;

import android.app.Activity;
import android.os.Build;

import com.bratavik.mobile.home.Home;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer under the screens: how JSONParserNew reads the server's answers, RestClient's
 * posts, MyRetrofit.authMethod's stamp and the session store.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void parserReadsServerJsonLenientlyAndGivesNullForWhatIsNoJson() {
        JSONParserNew parser = new JSONParserNew();
        // Single quotes, unquoted keys and trailing text after the object are all accepted here.
        AccountRespDT accounts = parser.parsingAccountPickerList(
                "{errorCode:'0', prefTotal:'1,200.000', accountList:[{accountNumber:'0010010010001', currencyDesc:'JOD'}]} trailing");
        assertEquals("0", accounts.getErrorCode());
        assertEquals("0010010010001", accounts.getAccountList().get(0).getAccountNumber());
        // Null input gives null, not an exception.
        assertNull(parser.parsingAccountPickerList(null));
        TextTabAllParamsRespDT tables = parser.parsingTextTabJson(
                "{\"errorCode\":\"0\",\"textTabAllParamsDt\":[{\"tabId\":\"120\",\"tabEnt\":\"OUR\",\"description\":\"All charges on me\"}]}");
        assertEquals("OUR", tables.getTextTabAllParamsDt().get(0).getTabEnt());
        // Text that is not JSON also gives null.
        assertNull(parser.activeMobileRes("not json"));
    }

    @Test
    public void restClientPostsFormParametersAndReadsTheAnswerAlsoOnAnError() throws Exception {
        // Port 0 lets the system pick a free port, read back below from getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StringBuilder seen = new StringBuilder();
        http.createContext("/", exchange -> {
            // The handler records the URL-decoded body and the X-Test header, joined by '|', so
            // one string shows both what was posted and which headers were sent.
            seen.append(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"))
                    .append('|').append(exchange.getRequestHeaders().getFirst("X-Test"));
            byte[] out = "{\"errorCode\":\"7\"}".getBytes(StandardCharsets.UTF_8);
            // A path ending in "bad" answers with status 500 but the same body, so the error
            // path's body reading can be checked.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("bad") ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        try {
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            RestClient client = new RestClient(base + "accounts");
            client.AddParam("accountsList", "{\"a\":\"b & c\"}");
            client.AddHeader("X-Test", "yes");
            client.Execute(RestClient.RequestMethod.POST);
            // The value's ampersand, quotes and spaces come back unchanged after decoding, so the
            // client encoded the parameter correctly.
            assertEquals("accountsList={\"a\":\"b & c\"}|yes", seen.toString());
            assertEquals("{\"errorCode\":\"7\"}", client.getResponse());

            RestClient failing = new RestClient(base + "bad");
            failing.Execute(RestClient.RequestMethod.POST);
            assertEquals(500, failing.getResponseCode());
            // Even with a 500 status the client still reads the response body.
            assertEquals("{\"errorCode\":\"7\"}", failing.getResponse());
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void authMethodStampsTheRequestFromTheSession() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SessionManager(activity).createSession("false", "1", "1001001", "SAMI", "cGFzcw==", "001",
                "Sami Haddad", "123456", "", "false", null, "dev", null, null, "9861000001");
        RequestCommonDT req = new RequestCommonDT();
        req.setPassword("secret");
        // authMethod fills the request from the session stored above.
        req = new MyRetrofit(activity).authMethod(req, "accounts/getAccountsListNew", null);

        assertEquals("SAMI", req.getClientId());
        assertEquals("1001001", req.getCustomerNo());
        assertEquals("1", req.getLang());
        // The password set before the call is cleared, and the function name is empty.
        assertEquals("", req.getPassword());
        assertEquals("", req.getFunctionName());
        assertEquals("accounts/getAccountsListNew", req.getWsMethod());
        // The expected hash is SHA-256 over client id, the eighth createSession argument and the
        // device serial, in uppercase hex.
        assertEquals(sha256("SAMI" + "123456" + Build.SERIAL), req.getHashValue());
    }

    @Test
    public void logoutEndsTheSessionButKeepsWhatFingerprintLoginNeedsAndGoesHome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SessionManager session = new SessionManager(activity);
        session.createSession("true", "1", "1001001", "SAMI", "cGFzcw==", "001", "Sami Haddad", "123456", "",
                "true", "tok", "dev", "SAMI", "tok", "9861000001");
        // After logout the session number is gone, while what the test's name says fingerprint
        // login needs is kept.
        session.logoutUser(activity, "");

        HashMap<String, String> user = session.getSessionDetails();
        assertNull(user.get("SessionNum"));
        assertEquals("SAMI", user.get("clientID"));
        assertEquals("cGFzcw==", user.get("cliPass"));
        assertEquals("true", user.get("false"));
        assertEquals("en", user.get("languageLocal"));
        // Logout starts Home and finishes the calling activity.
        assertEquals(Home.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02X writes each byte as two uppercase hex digits, and a Byte of -1 is formatted
            // unsigned, as "FF".
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
