package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The state of the bank server's replacement, in memory, seeded from bank-data.json: customers
 * with their accounts and movements, exchange rates and the text tables. A part of the app whose
 * data is its own keeps it in its own section of the file and reads it with part().
 */
public class Bank {

    public List<Customer> customers = new ArrayList<>();
    public List<Rate> rates = new ArrayList<>();
    /** Text tables by table id: the lists the app offers (purposes, charge types ...). */
    public Map<String, List<TextRow>> textTables = new HashMap<>();

    private transient JsonObject raw;
    private final transient Map<String, Object> parts = new HashMap<>();

    public static class Customer {
        public String userName;
        public String password;
        public String transferPassword;
        public String customerNo;
        public String branchCode;
        public String name;
        public String mobile;
        public String email;
        public String natNum;
        /** dd/MM/yyyy */
        public String birthDate;
        public String lastLogin;
        public String preferredCurrency = "JOD";
        public List<String> devices = new ArrayList<>();
        /** The device on which the customer switched biometric confirmation of transfers on, or null. */
        public String biometricDevice;
        public List<Account> accounts = new ArrayList<>();
        /** Function codes (M01BIO10 ...) this customer may not use. */
        public List<String> deniedFunctions = new ArrayList<>();
        /** A message the bank shows once after login, or null. */
        public String pendingMessage;
        /** True until the first password is changed. */
        public boolean mustChangePassword;
        /** True while no transfer password is set. */
        public boolean mustSetTransferPassword;
        /** KYC warning: "0" none, "2" update KYC, "3" update the customer information. */
        public String kycWarning = "0";
        /** The id of the security image chosen at registration. */
        public String securityImage;
    }

    public static class Account {
        public String number;
        public String iban;
        public String currency;
        public String type;
        public String nickname;
        public BigDecimal balance;
        public List<Movement> movements = new ArrayList<>();
    }

    public static class Movement {
        public String date;
        public String description;
        public BigDecimal amount;
        public BigDecimal balance;
        public String reference;
    }

    public static class Rate {
        public String currency;
        public String code;
        public String description;
        public BigDecimal buy;
        public BigDecimal sell;
        public BigDecimal mid;
    }

    public static class TextRow {
        public String tabEnt;
        public String description;
        public String currencyCode;
    }

    public static Bank load() {
        try (Reader in = new InputStreamReader(Bank.class.getResourceAsStream("/bankserver/bank-data.json"),
                StandardCharsets.UTF_8)) {
            JsonObject raw = JsonParser.parseReader(in).getAsJsonObject();
            Bank bank = new Gson().fromJson(raw, Bank.class);
            bank.raw = raw;
            return bank;
        } catch (Exception e) {
            throw new IllegalStateException("bank-data.json can't be read", e);
        }
    }

    /** A part's own section of the data file, read once; its state then lives in the object. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(String key, Type type) {
        return (T) parts.computeIfAbsent(key, k -> {
            JsonElement e = raw.get(k);
            return e == null ? null : new Gson().fromJson(e, type);
        });
    }

    public Customer customerByUser(String userName) {
        for (Customer c : customers) {
            if (c.userName.equalsIgnoreCase(userName)) {
                return c;
            }
        }
        return null;
    }

    public Customer customerByNo(String customerNo) {
        for (Customer c : customers) {
            if (c.customerNo.equals(customerNo)) {
                return c;
            }
        }
        return null;
    }

    /** An account of any customer, by its number or IBAN. */
    public Account account(String numberOrIban) {
        for (Customer c : customers) {
            for (Account a : c.accounts) {
                if (a.number.equals(numberOrIban) || numberOrIban.equalsIgnoreCase(a.iban)) {
                    return a;
                }
            }
        }
        return null;
    }

    public Account account(Customer customer, String number) throws BankServer.Refusal {
        for (Account a : customer.accounts) {
            if (a.number.equals(number) || number.equalsIgnoreCase(a.iban)) {
                return a;
            }
        }
        throw new BankServer.Refusal("21", "Account " + number + " is not one of yours.");
    }

    public Rate rate(String currency) {
        for (Rate r : rates) {
            if (r.currency.equalsIgnoreCase(currency) || r.code.equals(currency)) {
                return r;
            }
        }
        return null;
    }

    /** An amount in one currency, worth in another: sold at the bank's buy rate, bought at its sell rate. */
    public BigDecimal convert(BigDecimal amount, String from, String to) {
        if (from.equalsIgnoreCase(to)) {
            return amount;
        }
        BigDecimal inJod = amount.multiply(rate(from).buy);
        return inJod.divide(rate(to).sell, 3, RoundingMode.HALF_UP);
    }

    /** Takes money from an account, recording the movement; refuses more than the balance. */
    public synchronized void debit(Account account, BigDecimal amount, String description, String reference)
            throws BankServer.Refusal {
        if (amount.signum() <= 0) {
            throw new BankServer.Refusal("30", "The amount must be more than zero.");
        }
        if (account.balance.compareTo(amount) < 0) {
            throw new BankServer.Refusal("51", "The balance of account " + account.number + " is not enough.");
        }
        move(account, amount.negate(), description, reference);
    }

    public synchronized void credit(Account account, BigDecimal amount, String description, String reference) {
        move(account, amount, description, reference);
    }

    private void move(Account account, BigDecimal amount, String description, String reference) {
        account.balance = account.balance.add(amount);
        Movement m = new Movement();
        m.date = today();
        m.description = description;
        m.amount = amount;
        m.balance = account.balance;
        m.reference = reference;
        account.movements.add(m);
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    private int reference = 700000;

    /** A new reference number for a transaction. */
    public synchronized String nextReference() {
        return "FT" + (++reference);
    }

    /** An amount as the bank shows it: grouped, three decimals, "Dr" when below zero. */
    public static String format(BigDecimal amount) {
        String text = String.format(Locale.ENGLISH, "%,.3f", amount.abs());
        return amount.signum() < 0 ? text + " Dr" : text;
    }
}
