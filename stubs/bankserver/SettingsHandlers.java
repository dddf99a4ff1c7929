package bankserver;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.bio.BiometricRespDT;
import com.bratavik.ws.datatransfer.client.TipsRespDT;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The bank server's answers for the customer's settings: the password rules and the change of
 * the login or transfer password (the current one is checked; a transfer password set for the
 * first time is confirmed with the login password), biometric confirmation of transfers (enabled
 * with a code sent by SMS; the fingerprint then stands in for the transfer password or a code by
 * SMS), and the IVR PIN (set once the customer's code by SMS, or a fingerprint, is confirmed).
 */
public class SettingsHandlers {

    /** The marker that opens what a fingerprint sends in place of a password or code. */
    static final String FINGERPRINT = "#*ICS!--BIO--!FS*#";

    /** A new password's rules, as the tips tell them: length, letters, digits, capitals, symbols. */
    static String broken(List<String> tips, String password) {
        int letters = 0, digits = 0, capitals = 0, symbols = 0;
        for (char ch : password.toCharArray()) {
            if (Character.isLetter(ch)) {
                letters++;
                capitals += Character.isUpperCase(ch) ? 1 : 0;
            } else if (Character.isDigit(ch)) {
                digits++;
            } else {
                symbols++;
            }
        }
        int[] counts = {password.length(), letters, digits, capitals, symbols};
        String[] names = {"characters", "letters", "digits", "capital letters", "symbols"};
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] < Integer.parseInt(tips.get(i))) {
                return "The new password needs at least " + tips.get(i) + " " + names[i] + ".";
            }
        }
        return null;
    }

    /** True for the customer's transfer password, or for the fingerprint form in its place. */
    static boolean transferPassword(Bank.Customer c, String secret) {
        return secret != null && (secret.equals(c.transferPassword) || fingerprint(c, secret));
    }

    /**
     * True for what the app sends in place of a password or code once a fingerprint confirmed, from
     * the device on which the customer switched biometric confirmation of transfers on: the marker,
     * the device id in 100 characters and its brand or model in 40 (padded at the left), then the
     * token that profile/biometricRequest handed out, without its '=' characters.
     */
    static boolean fingerprint(Bank.Customer c, String secret) {
        int device = FINGERPRINT.length();
        return c.biometricDevice != null && secret != null && secret.startsWith(FINGERPRINT)
                && secret.length() > device + 140
                && secret.substring(device, device + 100).trim().equals(c.biometricDevice)
                && secret.substring(device + 140).equals(SessionHandlers.bioToken(c, c.biometricDevice).replace("=", ""));
    }

    static void register(BankServer server, BankingHandlers.Banking data) {
        Set<String> verified = new HashSet<>();

        server.on("profile/tips", r -> { // the rules for a new password, also asked before login
            TipsRespDT resp = new TipsRespDT();
            resp.setTip1(data.passwordTips.get(0));
            resp.setTip2(data.passwordTips.get(1));
            resp.setTip3(data.passwordTips.get(2));
            resp.setTip4(data.passwordTips.get(3));
            resp.setTip5(data.passwordTips.get(4));
            return SessionHandlers.ok(resp);
        });

        server.onSession("profile/changePasswordNew", r -> {
            Bank.Customer c = r.customer();
            boolean login = "1".equals(r.get("passwordType"));
            String current = login || c.mustSetTransferPassword ? c.password : c.transferPassword;
            String next = r.get("newPassword");
            if (!current.equals(r.get("currPassword"))) {
                throw new BankServer.Refusal("11", "The current password is wrong.");
            }
            if (next == null || !next.equals(r.get("verifyNewPassword"))) {
                throw new BankServer.Refusal("15", "The new password and its confirmation differ.");
            }
            if (next.equals(c.password) || next.equals(c.transferPassword)) {
                throw new BankServer.Refusal("16", "The new password must differ from your passwords.");
            }
            if (next.toUpperCase().contains(c.userName.toUpperCase())) {
                throw new BankServer.Refusal("17", "The new password must not contain the user name.");
            }
            String rule = broken(data.passwordTips, next);
            if (rule != null) {
                throw new BankServer.Refusal("18", rule);
            }
            if (login) {
                c.password = next;
                c.mustChangePassword = false;
            } else {
                c.transferPassword = next;
                c.mustSetTransferPassword = false;
            }
            ResponseCommonDT resp = new ResponseCommonDT();
            resp.setErrorMessage("Your " + (login ? "login" : "transfer") + " password has been changed.");
            return SessionHandlers.ok(resp);
        });

        // ---- biometric confirmation of transfers ----
        server.onSession("profile/bioOtp", r -> {
            server.newOtp(r.customer().userName + "|biometric");
            return SessionHandlers.ok(new ResponseCommonDT());
        });

        server.onSession("profile/biometricRequest", r -> {
            Bank.Customer c = r.customer();
            if (!server.checkOtp(c.userName + "|biometric", SessionHandlers.decode(r.get("otpPass")))) {
                throw new BankServer.Refusal("13", "The code is wrong.");
            }
            boolean enable = "1".equals(r.get("mode"));
            c.biometricDevice = enable ? r.get("bioDeviceName") : null;
            BiometricRespDT resp = new BiometricRespDT();
            if (enable) {
                resp.setBioToken(SessionHandlers.bioToken(c, c.biometricDevice));
            }
            return SessionHandlers.ok(resp);
        });

        // ---- codes by SMS for a function of the app (IVR, show PIN ...) ----
        server.onSession("common-api/otp-sender", r -> {
            server.newOtp(r.customer().userName + "|" + r.get("functionName"));
            return SessionHandlers.ok(new ResponseCommonDT());
        });

        server.onSession("common-api/otp-validation", r -> {
            String key = r.customer().userName + "|" + r.get("functionName");
            String code = SessionHandlers.decode(r.get("otpPass"));
            if (!fingerprint(r.customer(), code) && !server.checkOtp(key, code)) {
                throw new BankServer.Refusal("13", "The code is wrong.");
            }
            verified.add(key);
            return SessionHandlers.ok(new ResponseCommonDT());
        });

        server.onSession("ivr/all-ivr", r -> {
            Bank.Customer c = r.customer();
            BankingHandlers.Holdings h = BankingHandlers.holdings(data, c);
            ResponseCommonDT resp = new ResponseCommonDT();
            if ("3".equals(r.get("operCode"))) {
                resp.setErrorCode(h.ivrPin == null ? "20" : "10");
                resp.setErrorMessage("");
                return resp;
            }
            String pin = r.get("pinCode");
            if (pin == null || !pin.matches("[0-9]{4}")) {
                throw new BankServer.Refusal("19", "The IVR PIN is four digits.");
            }
            if (!verified.remove(c.userName + "|M01IVR10")) {
                throw new BankServer.Refusal("13", "Confirm the code sent to your mobile first.");
            }
            h.ivrPin = pin;
            return SessionHandlers.ok(resp);
        });
    }
}
