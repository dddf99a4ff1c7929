package bankserver;

import com.bratavik.mobile.nonbnak.dt.CardLinkIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.CardTypeBisUser;
import com.bratavik.mobile.nonbnak.dt.CardTypeTabP;
import com.bratavik.mobile.nonbnak.dt.CardsListIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.CardsStatusIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.ChangePassIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.LoginIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.LogoutRespDT;
import com.bratavik.mobile.nonbnak.dt.RegistrationIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.TransTypeTabP;
import com.bratavik.mobile.nonbnak.dt.TransUser;
import com.bratavik.mobile.nonbnak.dt.TransactionListIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.ValidateOtpIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.ValidateUserIIBRespDT;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bank server's answers for people without a bank account who hold one of its cards: they
 * register with a card and its mobile number (with a code by SMS), log in (a password that has
 * expired must be changed), list their cards, link another card issued to their mobile number,
 * change a card's status, list a card's transactions of a period and log out. Every call after
 * login carries the userToken and mobileNo headers of the session. The users and cards live in
 * the "nonBank" section of bank-data.json.
 */
public class NonBankHandlers {

    /** The "nonBank" section of the data file. */
    public static class NonBank {
        public List<User> users = new ArrayList<>();
        public List<Card> cards = new ArrayList<>();
        /** The open sessions: user name by token. */
        public transient Map<String, String> sessions = new ConcurrentHashMap<>();
    }

    public static class User {
        public String userName, password, mobile;
        public boolean passwordExpired;
    }

    /** A card the bank issued to a mobile number; owner is the user it is linked to, or null. */
    public static class Card {
        public String pan, expiry, program, firstName, middleName, lastName, mobile, owner, currency;
        public BigDecimal balance;
        /** "2" active, "3" blocked, "6" cancelled. */
        public String status = "2";
        public List<Movement> transactions = new ArrayList<>();
    }

    public static class Movement {
        public String date, merchant, city, country, code, billCurrency;
        public BigDecimal amount, billAmount;
    }

    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("ddMMyyyy");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String OTP = "|nonbank-registration";

    public static void register(BankServer server) {
        NonBank data = server.bank.part("nonBank", NonBank.class);
        Map<String, Card> registrations = new ConcurrentHashMap<>();

        server.on("nonbank/customers/validate-info", r -> {
            Card card = unlinked(data, r.get("panNumber"), r.get("mobileNumber"));
            server.newOtp(card.pan + OTP);
            return SessionHandlers.ok(new ValidateUserIIBRespDT());
        });

        server.on("nonbank/customers/validate-otp", r -> {
            Card card = unlinked(data, r.get("pan"), r.get("mobNumber"));
            if (!server.checkOtp(card.pan + OTP, SessionHandlers.decode(r.get("otpPass")))) {
                throw new BankServer.Refusal("5522", "The code is wrong.");
            }
            String token = UUID.randomUUID().toString();
            registrations.put(token, card);
            ValidateOtpIIBRespDT resp = new ValidateOtpIIBRespDT();
            resp.setToken(token);
            resp.setpCusFirsNam1(card.firstName);
            resp.setpCusLastNam1(card.lastName);
            return SessionHandlers.ok(resp);
        });

        server.on("nonbank/customers/registration", r -> {
            Card card = registrations.get(String.valueOf(r.headers.get("usertoken")));
            if (card == null || !card.mobile.equals(r.headers.get("mobileno"))) {
                throw new BankServer.Refusal("440", "Your registration has ended. Please start again.");
            }
            String userName = r.get("userName").trim();
            synchronized (data) {
                if (user(data, userName) != null || server.bank.customerByUser(userName) != null) {
                    throw new BankServer.Refusal("12", "This user name is taken. Please choose another.");
                }
                User u = new User();
                u.userName = userName;
                u.password = SessionHandlers.decode(r.get("password"));
                u.mobile = card.mobile;
                data.users.add(u);
                card.owner = u.userName;
            }
            registrations.remove(r.headers.get("usertoken"));
            return SessionHandlers.ok(new RegistrationIIBRespDT());
        });

        server.on("login/iib-login", r -> {
            User u = user(data, r.get("userName"));
            if (u == null || !u.password.equals(SessionHandlers.decode(r.get("password")))) {
                throw new BankServer.Refusal("10", "The user name or password is wrong.");
            }
            String token = UUID.randomUUID().toString();
            data.sessions.put(token, u.userName);
            LoginIIBRespDT resp = new LoginIIBRespDT();
            resp.setToken(token);
            resp.setMobileNumber(u.mobile);
            resp.setExpFlag(u.passwordExpired ? "1" : "0");
            return SessionHandlers.ok(resp);
        });

        server.on("nonbank/customers/cardList", r -> {
            User u = session(data, r);
            List<CardTypeBisUser> list = new ArrayList<>();
            for (Card c : data.cards) {
                if (u.userName.equals(c.owner)) {
                    list.add(shown(c));
                }
            }
            CardTypeTabP tab = new CardTypeTabP();
            tab.setCardTypeBisUser(list);
            CardsListIIBRespDT resp = new CardsListIIBRespDT();
            resp.setCardTypeTabP(tab);
            return SessionHandlers.ok(resp);
        });

        server.on("nonbank/customers/cardLink", r -> {
            User u = session(data, r);
            synchronized (data) {
                unlinked(data, r.get("pan"), u.mobile).owner = u.userName;
            }
            return SessionHandlers.ok(new CardLinkIIBRespDT());
        });

        server.on("nonbank/customers/change-card-status", r -> {
            Card card = card(data, session(data, r), r.get("lastFourDigits"), r.get("expDate"));
            String status = r.get("status");
            if (!"2".equals(status) && !"3".equals(status) && !"6".equals(status)) {
                throw new BankServer.Refusal("30", "Choose the card's new status.");
            }
            if ("6".equals(card.status)) {
                throw new BankServer.Refusal("31", "This card is cancelled; its status can't be changed.");
            }
            card.status = status;
            CardsStatusIIBRespDT resp = new CardsStatusIIBRespDT();
            resp.setErrorMessage("The status of the card ending " + last4(card.pan) + " has been changed.");
            return SessionHandlers.ok(resp);
        });

        server.on("nonbank/customers/change-password", r -> {
            User u = session(data, r);
            String next = SessionHandlers.decode(r.get("newPassword"));
            if (!u.password.equals(SessionHandlers.decode(r.get("oldPassword")))) {
                throw new BankServer.Refusal("11", "The current password is wrong.");
            }
            if (next.isEmpty() || !next.equals(SessionHandlers.decode(r.get("verNewPassword")))) {
                throw new BankServer.Refusal("15", "The new password and its confirmation differ.");
            }
            if (next.equals(u.password)) {
                throw new BankServer.Refusal("16", "The new password must differ from the current one.");
            }
            u.password = next;
            u.passwordExpired = false;
            return SessionHandlers.ok(new ChangePassIIBRespDT());
        });

        server.on("nonbank/customers/transactionList", r -> {
            Card card = card(data, session(data, r), r.get("lastFourDigits"), r.get("expDate"));
            LocalDate from, to;
            try {
                from = LocalDate.parse(r.get("dateFrom"), SENT);
                to = LocalDate.parse(r.get("dateTo"), SENT);
            } catch (RuntimeException e) {
                throw new BankServer.Refusal("31", "The dates of the period are not valid.");
            }
            List<TransUser> list = new ArrayList<>();
            for (Movement m : card.transactions) {
                LocalDate date = LocalDate.parse(m.date);
                if (!date.isBefore(from) && !date.isAfter(to)) {
                    TransUser t = new TransUser();
                    t.setTranDate(date.format(SHOWN));
                    t.setTranAmou(Bank.format(m.amount));
                    t.setTranCurr(card.currency);
                    t.setTranBillAmou(Bank.format(m.billAmount == null ? m.amount : m.billAmount));
                    t.setTranBillCurr(m.billCurrency == null ? card.currency : m.billCurrency);
                    t.setTranCode(m.code);
                    t.setMerchantName(m.merchant);
                    t.setMerchantCity(m.city);
                    t.setMerchantCountry(m.country);
                    list.add(t);
                }
            }
            TransTypeTabP tab = new TransTypeTabP();
            tab.setTransUser(list);
            TransactionListIIBRespDT resp = new TransactionListIIBRespDT();
            resp.setTransTypeTabP(tab);
            return SessionHandlers.ok(resp);
        });

        server.on("nonbank/customers/logout", r -> {
            session(data, r);
            data.sessions.remove(r.headers.get("usertoken"));
            return SessionHandlers.ok(new LogoutRespDT());
        });
    }

    /** The user of the session whose token and mobile number the request's headers carry. */
    static User session(NonBank data, BankServer.Request r) throws BankServer.Refusal {
        String userName = data.sessions.get(String.valueOf(r.headers.get("usertoken")));
        User u = userName == null ? null : user(data, userName);
        if (u == null || !u.mobile.equals(r.headers.get("mobileno"))) {
            throw new BankServer.Refusal(BankServer.SESSION_EXPIRED, "Your session has ended. Please log in again.");
        }
        return u;
    }

    static User user(NonBank data, String userName) {
        for (User u : data.users) {
            if (u.userName.equalsIgnoreCase(String.valueOf(userName).trim())) {
                return u;
            }
        }
        return null;
    }

    /** The card with the number, issued to the mobile number and linked to no user yet. */
    static Card unlinked(NonBank data, String pan, String mobile) throws BankServer.Refusal {
        for (Card c : data.cards) {
            if (c.pan.equals(String.valueOf(pan).replace(" ", "")) && c.mobile.equals(mobile)) {
                if (c.owner != null) {
                    throw new BankServer.Refusal("13", "This card is already registered.");
                }
                return c;
            }
        }
        throw new BankServer.Refusal("14", "No card with this number is issued to this mobile number.");
    }

    /** One of the user's cards, by its last four digits and its expiry date as MMyy. */
    static Card card(NonBank data, User u, String lastFour, String expiry) throws BankServer.Refusal {
        for (Card c : data.cards) {
            if (u.userName.equals(c.owner) && last4(c.pan).equals(lastFour) && c.expiry.replace("/", "").equals(expiry)) {
                return c;
            }
        }
        throw new BankServer.Refusal("21", "This card is not one of yours.");
    }

    static String last4(String pan) {
        return pan.substring(pan.length() - 4);
    }

    static CardTypeBisUser shown(Card c) {
        CardTypeBisUser dt = new CardTypeBisUser();
        dt.setCarNumb(c.pan.substring(0, 6) + "******" + last4(c.pan));
        dt.setCarExpiDate(c.expiry);
        dt.setCprIden(c.program);
        dt.setCarChldFirsName(c.firstName);
        dt.setCarChldMiddName(c.middleName);
        dt.setCarChldLastName(c.lastName);
        dt.setCarChldName(c.firstName + " " + c.lastName);
        dt.setCarBalance(Bank.format(c.balance));
        dt.setCarCurrencyBalance(c.currency);
        return dt;
    }
}
