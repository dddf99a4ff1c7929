package bankserver;

import com.bratavik.mobile.ocrnew.dt.EmailSendOtpRespDT;
import com.bratavik.mobile.ocrnew.dt.ValidateOtpRespDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.branch.BranchRegRespDT;
import com.bratavik.ws.datatransfer.ocr.OCRListsRespDT;
import com.bratavik.ws.datatransfer.ocr.OCRRespDT;
import com.bratavik.ws.datatransfer.registrationusers.ImageDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The bank server's answers before login. Registration for mobile banking: the branches, then
 * three steps (the customer's identity, answered with a code by SMS; the code; the new user name
 * and passwords). Opening an account by a new customer: codes by e-mail and SMS, the lists of the
 * personal details, and the new customer's details in both forms the app sends. Customers who have
 * no mobile banking yet, the new ones included, are kept in the "onboarding" section of
 * bank-data.json; registering moves them to the bank's customers, who can log in. The same steps
 * reset a registered customer's passwords (the app's "forgot password").
 */
public class OnboardingHandlers {

    /** The "onboarding" section of bank-data.json; customers are those without mobile banking. */
    public static class Data {
        public List<BranchDT> branches;
        String corpFlag, otpTimeout, secCodeForTraPass, imgLocation, terms;
        String[] passwordTips;
        ArrayList<ImageDT> images;
        int nextCustomerNo;
        public List<Bank.Customer> customers;
        OCRListsRespDT lists;
    }

    /** A registration, or a password reset, between its first and its last step. */
    static class Registration {
        Bank.Customer customer;
        String token;
        boolean codeChecked;
    }

    /** A new customer between the e-mail code and the submitted details. */
    static class Prospect {
        String email, mobile, key;
        boolean mobileChecked;
    }

    public static void register(BankServer server) {
        Bank bank = server.bank;
        Data data = bank.part("onboarding", Data.class);
        Map<String, Registration> registrations = new ConcurrentHashMap<>();
        Map<String, Prospect> prospects = new ConcurrentHashMap<>();

        server.on("registrationUsers/getBankBranches", r -> {
            if (data.branches.isEmpty()) {
                throw new BankServer.Refusal("1", "No branches are listed.");
            }
            BranchRegRespDT resp = new BranchRegRespDT();
            resp.setBranchDT(data.branches);
            resp.setCorpFlag(data.corpFlag);
            return SessionHandlers.ok(resp);
        });

        server.on("registrationUsers/stepOne", r -> {
            boolean reset = "2".equals(r.get("onlRegForgPassFlag"));
            String customerNo = String.valueOf(r.get("customerNo"));
            Bank.Customer c = customer(bank, data, each -> each.customerNo.equals(customerNo));
            if (!reset && c != null && c.userName != null) {
                throw new BankServer.Refusal("1", "This customer is already registered for mobile banking.");
            }
            if (c == null || reset && c.userName == null || !c.branchCode.equals(r.get("branchCode"))
                    || !c.natNum.equals(r.get("nationalNumber")) || !Objects.equals(c.birthDate, r.get("birthDate"))) {
                throw new BankServer.Refusal("1", "The details do not match a customer of the bank.");
            }
            Registration reg = new Registration();
            reg.customer = c;
            RegistrationStepOneRespDT resp = new RegistrationStepOneRespDT();
            resp.setDateNo(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
            resp.setFieldNo(String.valueOf(1000 + new SecureRandom().nextInt(9000)));
            String branch = String.format("%4s", c.branchCode).replace(' ', '0');
            String padded = String.format("%7s", c.customerNo).replace(' ', '0');
            reg.token = token(branch + resp.getFieldNo() + padded + "D" + resp.getDateNo(), branch + padded + resp.getDateNo());
            registrations.put(c.customerNo, reg);
            server.newOtp(c.customerNo + "|registration");
            resp.setMobileNumberMasked(c.mobile.substring(0, 5) + "*****" + c.mobile.substring(c.mobile.length() - 2));
            resp.setSecCodeForTraPass(data.secCodeForTraPass);
            resp.setOtpTimeout(data.otpTimeout);
            return SessionHandlers.ok(resp);
        });

        server.on("registrationUsers/stepTwo", r -> {
            Registration reg = registration(registrations, r);
            if (!server.checkOtp(reg.customer.customerNo + "|registration", r.get("traPassword"))) {
                throw new BankServer.Refusal("1", "The code is wrong.");
            }
            reg.codeChecked = true;
            RegistrationStepTwoRespDT resp = new RegistrationStepTwoRespDT();
            resp.setTip1(data.passwordTips[0]);
            resp.setTip2(data.passwordTips[1]);
            resp.setTip3(data.passwordTips[2]);
            resp.setTip4(data.passwordTips[3]);
            resp.setTip5(data.passwordTips[4]);
            resp.setTextInfo(data.terms);
            resp.setImages(data.images);
            resp.setImgLocation("http://" + r.headers.get("host") + BankServer.PATH + data.imgLocation);
            return SessionHandlers.ok(resp);
        });

        server.on("registrationUsers/stepThree", r -> {
            Registration reg = registration(registrations, r);
            if (!reg.codeChecked) {
                throw new BankServer.Refusal("1", "Enter the code sent to your mobile first.");
            }
            String user = SessionHandlers.decode(r.get("clientId"));
            String password = SessionHandlers.decode(r.get("userPwd"));
            String transferPassword = SessionHandlers.decode(r.get("transactionPwd"));
            Bank.Customer c = reg.customer;
            if (c.userName == null ? bank.customerByUser(user) != null : !c.userName.equalsIgnoreCase(user)) {
                throw new BankServer.Refusal("1", "The user name " + user + (c.userName == null ? " is taken." : " is not yours."));
            }
            if (!password.equals(SessionHandlers.decode(r.get("confirmUserPwd"))) || !strong(data, user, password)
                    || !"1".equals(data.secCodeForTraPass) && !strong(data, user, transferPassword)) {
                throw new BankServer.Refusal("1", "The password does not follow the rules.");
            }
            c.password = password;
            c.securityImage = r.get("imgId");
            if (!"1".equals(data.secCodeForTraPass)) {
                c.transferPassword = transferPassword;
            }
            registrations.remove(c.customerNo);
            if (c.userName == null) {
                c.userName = user;
                data.customers.remove(c);
                bank.customers.add(c);
            }
            return SessionHandlers.ok(new RegistrationStepThreeRespDT());
        });

        server.on("cus-on-boarding/send-mail-otp", r -> {
            if (!String.valueOf(r.get("email")).matches("[^@]+@[^@]+\\.[^@.]+")) {
                throw new BankServer.Refusal("1", "No e-mail can be sent to " + r.get("email") + ".");
            }
            server.newOtp(r.get("email") + "|onboarding");
            return SessionHandlers.ok(new ResponseCommonDT());
        });

        server.on("cus-on-boarding/validate-mail-otp", r -> {
            if (!server.checkOtp(r.get("email") + "|onboarding", SessionHandlers.decode(r.get("otpPass")))) {
                throw new BankServer.Refusal("1", "The code is wrong.");
            }
            Prospect p = new Prospect();
            p.email = r.get("email");
            p.key = UUID.randomUUID().toString();
            prospects.put(p.key, p);
            EmailSendOtpRespDT resp = new EmailSendOtpRespDT();
            resp.setKey(p.key);
            return SessionHandlers.ok(resp);
        });

        server.on("cus-on-boarding/send-otp", r -> {
            Prospect p = prospect(prospects, r);
            p.mobile = r.get("mobNum");
            server.newOtp(p.mobile + "|onboarding");
            return SessionHandlers.ok(new ResponseCommonDT());
        });

        server.on("cus-on-boarding/validate-otp", r -> {
            Prospect p = prospect(prospects, r);
            if (!p.mobile.equals(r.get("mobileNumber"))
                    || !server.checkOtp(p.mobile + "|onboarding", SessionHandlers.decode(r.get("otpPass")))) {
                throw new BankServer.Refusal("1", "The code is wrong.");
            }
            if (customer(bank, data, c -> p.mobile.endsWith(c.mobile.substring(c.mobile.length() - 9))) != null) {
                throw new BankServer.Refusal("2123", "This mobile number belongs to a customer of the bank: register for mobile banking instead.");
            }
            p.mobileChecked = true;
            ValidateOtpRespDT resp = new ValidateOtpRespDT();
            resp.setKey(p.key);
            return SessionHandlers.ok(resp);
        });

        server.on("ocr/getOCRLists", r -> SessionHandlers.ok(data.lists));

        server.on("textTab/getTextTabNoHO", r -> {
            List<TextTabDT> rows = new ArrayList<>();
            for (Bank.TextRow row : bank.textTables.getOrDefault(r.get("tabId"), new ArrayList<>())) {
                TextTabDT dt = new TextTabDT();
                dt.setTabEng(row.tabEnt);
                dt.setDescription(row.description);
                rows.add(dt);
            }
            TextTabRespDT resp = new TextTabRespDT();
            resp.setTextTabDt(rows);
            return SessionHandlers.ok(resp);
        });

        server.on("ocr/submitOCR", r -> {
            Prospect checked = null;
            for (Prospect p : prospects.values()) {
                if (p.mobileChecked && p.email.equalsIgnoreCase(r.get("email"))) {
                    checked = p;
                }
            }
            if (checked == null) {
                throw new BankServer.Refusal("1", "Verify your e-mail and mobile number first.");
            }
            prospects.remove(checked.key);
            return newCustomer(bank, data, r.get("branchCode"), r.get("firstName") + " " + r.get("lastName"),
                    checked.mobile, checked.email, r.get("nationalNumber"), r.get("dateOfBirth"));
        });

        server.on("PW21CUS06/customerOnboarding", r -> {
            JsonObject o = r.json.getAsJsonObject("addInfo").getAsJsonObject("inpTTinfWfObj")
                    .getAsJsonArray("otinfWfObjList").get(0).getAsJsonObject();
            return newCustomer(bank, data, o.get("braCode").getAsString(),
                    o.get("firstName").getAsString() + " " + o.get("lastName").getAsString(),
                    o.get("mobNum").getAsString(), o.get("email").getAsString(), o.get("natNum").getAsString(),
                    o.get("birDate").getAsString());
        });
    }

    /** Keeps a new customer, without mobile banking, and answers with the customer number. */
    private static OCRRespDT newCustomer(Bank bank, Data data, String branch, String name, String mobile, String email,
                                         String natNum, String birthDate) throws BankServer.Refusal {
        if (natNum == null || natNum.isEmpty() || customer(bank, data, c -> natNum.equals(c.natNum)) != null) {
            throw new BankServer.Refusal("1", "The national number " + natNum + " belongs to a customer of the bank already.");
        }
        Bank.Customer c = new Bank.Customer();
        synchronized (data) {
            c.customerNo = String.valueOf(data.nextCustomerNo++);
            data.customers.add(c);
        }
        c.branchCode = branch;
        c.name = name;
        c.mobile = mobile;
        c.email = email;
        c.natNum = natNum;
        c.birthDate = day(birthDate);
        OCRRespDT resp = new OCRRespDT();
        resp.setCusSeq(c.customerNo);
        resp.setErrorMessage("Your request is received. Your customer number is " + c.customerNo + ".");
        return SessionHandlers.ok(resp);
    }

    /** A date in the form registration asks for it (dd/MM/yyyy), from any form the app sends. */
    private static String day(String date) {
        for (String form : new String[]{"yyyy-MM-dd", "ddMMyyyy", "dd/MM/yyyy"}) {
            SimpleDateFormat in = new SimpleDateFormat(form, Locale.US);
            in.setLenient(false);
            try {
                return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(in.parse(date));
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        return date;
    }

    /** The first customer, with mobile banking or without, that passes the test. */
    private static Bank.Customer customer(Bank bank, Data data, Predicate<Bank.Customer> test) {
        List<Bank.Customer> all = new ArrayList<>(bank.customers);
        all.addAll(data.customers);
        return all.stream().filter(test).findFirst().orElse(null);
    }

    /** The registration that the request continues; its token must be the one of its first step. */
    private static Registration registration(Map<String, Registration> registrations, BankServer.Request r)
            throws BankServer.Refusal {
        Registration reg = registrations.get(String.valueOf(r.get("customerNo")));
        if (reg == null || !reg.token.equals(r.get("genFieldtoken"))) {
            throw new BankServer.Refusal("1", "The registration has expired. Start again.");
        }
        return reg;
    }

    /** The new customer that the request's e-mail and key (its headers) name. */
    private static Prospect prospect(Map<String, Prospect> prospects, BankServer.Request r) throws BankServer.Refusal {
        Prospect p = prospects.get(String.valueOf(r.headers.get("usertoken")));
        if (p == null || !p.email.equalsIgnoreCase(r.headers.get("email"))) {
            throw new BankServer.Refusal("1", "Verify your e-mail first.");
        }
        return p;
    }

    /** The registration token the app makes of its first step's answer: AES of the text under the key's SHA-256. */
    private static String token(String text, String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The password rules the app shows as tips: length, letters, digits, capitals, other signs; not the user name. */
    private static boolean strong(Data data, String user, String password) {
        long[] counts = {password.length(), password.chars().filter(Character::isLetter).count(),
                password.chars().filter(Character::isDigit).count(), password.chars().filter(Character::isUpperCase).count(),
                password.chars().filter(ch -> !Character.isLetterOrDigit(ch)).count()};
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] < Integer.parseInt(data.passwordTips[i])) {
                return false;
            }
        }
        return !password.equalsIgnoreCase(user);
    }
}
