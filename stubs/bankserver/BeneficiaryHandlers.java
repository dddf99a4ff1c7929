package bankserver;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefSecCodRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryRespDT;
import com.bratavik.ws.datatransfer.cardless.CardBenefListDT;
import com.bratavik.ws.datatransfer.cardless.CardBenfCurListDT;
import com.bratavik.ws.datatransfer.cardless.CardLessAddSuccReapDT;
import com.bratavik.ws.datatransfer.cardless.CardLessBenefRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessConfRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessInqListDT;
import com.bratavik.ws.datatransfer.cardless.CardLessResendRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessSucRespDT;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The bank server's answers for beneficiaries (inside the bank "1", international "2", local "4":
 * list, add, delete) and for cardless withdrawals: money taken from an account now and paid out
 * at an ATM against a code that the bank sends by SMS, to the customer or to a beneficiary of
 * their own (listed, added, deleted); a withdrawal still waiting can be cancelled, which pays its
 * amount back (the charge is kept), or have its code sent again.
 */
public class BeneficiaryHandlers {

    /** A beneficiary as the data file and the server keep it: the app's own fields and its type. */
    public static class Beneficiary extends BeneficiaryDT {
        String benfType;
    }

    /** A customer's cardless beneficiaries and withdrawals. */
    public static class Cardless {
        List<CardBenefListDT> beneficiaries = new ArrayList<>();
        List<CardLessInqListDT> payments = new ArrayList<>();
    }

    static Map<String, List<Beneficiary>> beneficiaries(Bank bank) {
        Map<String, List<Beneficiary>> all = bank.part("beneficiaries",
                TypeToken.getParameterized(Map.class, String.class,
                        TypeToken.getParameterized(List.class, Beneficiary.class).getType()).getType());
        return all == null ? new HashMap<>() : all;
    }

    static Cardless cardless(Bank bank, Bank.Customer c) {
        Map<String, Cardless> all = bank.part("cardless",
                TypeToken.getParameterized(Map.class, String.class, Cardless.class).getType());
        synchronized (bank) {
            return all.computeIfAbsent(c.customerNo, k -> new Cardless());
        }
    }

    /** The customer's cardless beneficiaries. */
    public static List<CardBenefListDT> cardlessBeneficiaries(Bank bank, String userName) {
        return cardless(bank, bank.customerByUser(userName)).beneficiaries;
    }

    private static String nextId(Bank bank, String prefix) {
        TransferHandlers.Data data = TransferHandlers.data(bank);
        synchronized (data) {
            return prefix + (++data.lastId);
        }
    }

    /** The customer's beneficiaries of the type. */
    public static ArrayList<BeneficiaryDT> list(Bank bank, String customerNo, String type) {
        ArrayList<BeneficiaryDT> list = new ArrayList<>();
        for (Beneficiary b : beneficiaries(bank).getOrDefault(customerNo, new ArrayList<>())) {
            if (b.benfType.equals(type)) {
                list.add(b);
            }
        }
        return list;
    }

    /** Adds a beneficiary of the type to the customer's list and returns it. */
    static Beneficiary add(Bank bank, Bank.Customer c, String type, BeneficiaryDT from) {
        Beneficiary b = new Beneficiary();
        b.benfType = type;
        b.setBeneficiaryId(nextId(bank, "B"));
        b.setBeneficiaryName(from.getBeneficiaryName());
        b.setBeneficiaryNick(from.getBeneficiaryNick());
        b.setBeneficiaryAccount(from.getBeneficiaryAccount());
        b.setIbanBbanNum(from.getIbanBbanNum());
        b.setAddByAcctIbanFlag(from.getAddByAcctIbanFlag());
        b.setCurrencyCode(from.getCurrencyCode());
        b.setCurrencyDesc(from.getCurrencyDesc());
        b.setBeneficiaryCat(from.getBeneficiaryCat());
        b.setBankNumber(from.getBankNumber());
        b.setBankName(from.getBankName());
        b.setBankBIC(from.getBankBIC());
        b.setCountry(from.getCountry());
        b.setBeneficiaryAddress1(from.getBeneficiaryAddress1());
        b.setRequestDate(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
        synchronized (bank) {
            beneficiaries(bank).computeIfAbsent(c.customerNo, k -> new ArrayList<>()).add(b);
        }
        return b;
    }

    /** Adds a beneficiary inside the bank, with the account's number, IBAN and currency. */
    static Beneficiary addInside(Bank bank, Bank.Customer c, BeneficiaryDT from, Bank.Account account) {
        from.setBeneficiaryAccount(account.number);
        from.setIbanBbanNum(account.iban);
        from.setCurrencyCode(bank.rate(account.currency).code);
        from.setCurrencyDesc(account.currency);
        return add(bank, c, "1", from);
    }

    public static void register(BankServer server) {
        Bank bank = server.bank;

        server.onSession("ben/retrieveBenefList", r -> {
            BeneficiaryRespDT resp = new BeneficiaryRespDT();
            resp.setBeneficiaryDt(list(bank, r.customer().customerNo, r.get("benfType")));
            return SessionHandlers.ok(resp);
        });

        server.onSession("ben/delBen", r -> {
            List<Beneficiary> list = beneficiaries(bank).getOrDefault(r.customer().customerNo, new ArrayList<>());
            synchronized (bank) {
                if (!list.removeIf(b -> b.getBeneficiaryId().equals(r.get("beneficiaryId")))) {
                    throw new BankServer.Refusal("61", "There is no such beneficiary.");
                }
            }
            return message("The beneficiary is deleted.");
        });

        server.onSession("ben/addInsideBankBen", r -> {
            // the account number comes without its slashes: branch 4, customer 7, currency 3, ledger 4, sub-account 3
            String key = "1".equals(r.get("addByAcctIbanFlag"))
                    ? String.valueOf(r.get("beneficiaryAccount")).replaceFirst("^(\\d{4})(\\d{7})(\\d{3})(\\d{4})(\\d{3})$", "$1/$2/$3/$4/$5")
                    : r.get("ibanBbanNum");
            Bank.Account account = key == null ? null : bank.account(key.replace(" ", ""));
            if (account == null) {
                throw new BankServer.Refusal("32", "No account of this bank has the number or IBAN " + key + ".");
            }
            addInside(bank, r.customer(), r.as(BeneficiaryDT.class), account);
            return message("The beneficiary is added.");
        });

        server.onSession("ben/addLocalIntBen", r -> {
            BeneficiaryDT b = r.as(BeneficiaryDT.class);
            if (b.getBankNumber() == null || b.getBeneficiaryAccount() == null || b.getBeneficiaryAccount().isEmpty()) {
                throw new BankServer.Refusal("62", "The beneficiary's bank and account are needed.");
            }
            add(bank, r.customer(), r.get("benfType"), b);
            return message("The beneficiary is added.");
        });

        for (String path : new String[]{"ben/insideBankSecCodes", "ben/locIntSecCodes"}) {
            server.onSession(path, r -> {
                BenefSecCodRespDT resp = new BenefSecCodRespDT();
                resp.setValueSecCode("0");
                return SessionHandlers.ok(resp);
            });
        }

        registerCardless(server, bank);
    }

    private static void registerCardless(BankServer server, Bank bank) {
        server.onSession("cardLess/getAcctAndBenef", r -> {
            ArrayList<AccountDT> accounts = new ArrayList<>();
            for (Bank.Account a : r.customer().accounts) {
                accounts.add(SessionHandlers.account(bank, a));
            }
            CardBenfCurListDT jod = new CardBenfCurListDT();
            jod.setCurCode(bank.rate("JOD").code);
            jod.setCurDesc("JOD");
            List<CardBenfCurListDT> currencies = new ArrayList<>();
            currencies.add(jod);
            CardLessRespDT resp = new CardLessRespDT();
            resp.setAccountList(accounts);
            resp.setCardBenfCurListDT(currencies);
            resp.setHomeCrCode(jod.getCurCode());
            return SessionHandlers.ok(resp);
        });

        server.onSession("cardLess/cardLessConf", r -> {
            TransferHandlers.Quote q = quote(bank, r);
            CardLessConfRespDT resp = new CardLessConfRespDT();
            resp.setPayAmount(Bank.format(q.amount));
            resp.setChgAmount(Bank.format(q.charges));
            resp.setTotDebAmount(Bank.format(q.totalDebit()));
            resp.setFromCurDes(q.debit.currency);
            resp.setToCurCode(bank.rate("JOD").code);
            resp.setToCurDes("JOD");
            if (!q.debit.currency.equals("JOD")) {
                resp.setExchRate(q.rate());
                resp.setEquivAmount(Bank.format(q.debitAmount));
            }
            resp.setIban(q.debit.iban);
            if ("2".equals(r.get("benefFlag"))) {
                resp.setBenefName(r.customer().name);
                resp.setMobNum(r.customer().mobile);
            }
            return SessionHandlers.ok(resp);
        });

        server.onSession("cardLess/cardlessSucc", r -> {
            Bank.Customer c = r.customer();
            TransferHandlers.Quote q = quote(bank, r);
            TransferHandlers.checkSecret(server, c, "cardless", r.get("transPass"));
            boolean mySelf = "2".equals(r.get("benefFlag"));
            String name = mySelf ? c.name : r.get("benName");
            String mobile = mySelf ? c.mobile : r.get("mobNum");
            String ref = q.move(bank, "Cardless withdrawal for " + name, null);
            Cardless data = cardless(bank, c);
            CardLessInqListDT p = new CardLessInqListDT();
            p.setPaymentId(nextId(bank, "P"));
            p.setBenefName(name);
            p.setBenefMobNum(mobile);
            p.setAmount(Bank.format(q.amount));
            p.setCurDesc("JOD");
            p.setDebitAccount(q.debit.number);
            p.setPayDate(Bank.today());
            Calendar expiry = Calendar.getInstance();
            expiry.add(Calendar.DAY_OF_MONTH, 7);
            p.setExpDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(expiry.getTime()));
            p.setSource("Mobile");
            pending(p);
            String code = server.newOtp(mobile + "|cardless|" + p.getPaymentId());
            synchronized (bank) {
                data.payments.add(p);
                if (!mySelf && "1".equals(r.get("saveFlag")) && (r.get("benefID") == null || r.get("benefID").isEmpty())) {
                    data.beneficiaries.add(cardlessBeneficiary(bank, name, mobile));
                }
            }
            CardLessSucRespDT resp = new CardLessSucRespDT();
            resp.setTraKey(p.getPaymentId());
            resp.setPassKey(code);
            resp.setTraSeq(ref);
            resp.setTraDate(Bank.today());
            resp.setBnkDate(Bank.today());
            resp.setErrorMessage("The withdrawal is ready: its code is sent by SMS to " + mobile + ".");
            return SessionHandlers.ok(resp);
        });

        server.onSession("cardLess/beneficiaries", r -> beneficiaryList(cardless(bank, r.customer()), null));

        server.onSession("cardLess/addBenCardless", r -> {
            if (r.get("benefName") == null || r.get("mobNum") == null || !r.get("mobNum").matches("\\d{9,15}")) {
                throw new BankServer.Refusal("63", "Give the beneficiary's name and mobile number.");
            }
            synchronized (bank) {
                cardless(bank, r.customer()).beneficiaries.add(cardlessBeneficiary(bank, r.get("benefName"), r.get("mobNum")));
            }
            CardLessAddSuccReapDT resp = new CardLessAddSuccReapDT();
            resp.setErrorMessage("The beneficiary is added.");
            return SessionHandlers.ok(resp);
        });

        server.onSession("cardLess/deleteBenCardless", r -> {
            Cardless data = cardless(bank, r.customer());
            synchronized (bank) {
                if (!data.beneficiaries.removeIf(b -> b.getBenefID().equals(r.get("benefID")))) {
                    throw new BankServer.Refusal("61", "There is no such beneficiary.");
                }
            }
            return beneficiaryList(data, "The beneficiary is deleted.");
        });

        server.onSession("cardLess/cardLessInq", r -> payments(cardless(bank, r.customer()).payments, null));

        server.onSession("cardLess/retPayDetails", r -> {
            List<CardLessInqListDT> one = new ArrayList<>();
            one.add(payment(bank, r));
            return payments(one, null);
        });

        server.onSession("cardLess/resendPassword", r -> {
            CardLessInqListDT p = waiting(payment(bank, r));
            server.newOtp(p.getBenefMobNum() + "|cardless|" + p.getPaymentId());
            List<CardLessInqListDT> one = new ArrayList<>();
            one.add(p);
            return payments(one, "A new code is sent by SMS to " + p.getBenefMobNum() + ".");
        });

        server.onSession("cardLess/changeStatus", r -> {
            CardLessInqListDT p = waiting(payment(bank, r));
            Bank.Account account = bank.account(r.customer(), p.getDebitAccount());
            String ref = bank.nextReference();
            BigDecimal back = bank.convert(new BigDecimal(p.getAmount().replace(",", "")), "JOD", account.currency);
            synchronized (bank) {
                p.setPayStatus("2");
                p.setStatusDesc("Cancelled");
            }
            bank.credit(account, back, "Cardless withdrawal cancelled", ref);
            List<CardLessInqListDT> one = new ArrayList<>();
            one.add(p);
            return payments(one, "The withdrawal is cancelled and its amount paid back to account " + account.number + ".");
        });
    }

    /** A cardless withdrawal of a whole number of 5 JOD notes, up to 500 JOD, with its charges. */
    private static TransferHandlers.Quote quote(Bank bank, BankServer.Request r) throws BankServer.Refusal {
        Bank.Account debit = bank.account(r.customer(), r.get("accFrom"));
        BigDecimal amount = TransferHandlers.amount(r.get("payAmount"));
        if (amount.remainder(new BigDecimal(5)).signum() != 0 || amount.compareTo(new BigDecimal(500)) > 0) {
            throw new BankServer.Refusal("35", "A cardless withdrawal is a multiple of 5 JOD, up to 500 JOD.");
        }
        if ("1".equals(r.get("benefFlag")) && (r.get("mobNum") == null || !r.get("mobNum").matches("\\d{9,15}"))) {
            throw new BankServer.Refusal("63", "Give the beneficiary's name and mobile number.");
        }
        TransferHandlers.Quote q = new TransferHandlers.Quote(bank, debit, null, "JOD", amount, bank.rate("JOD").code);
        return q.charge(bank, TransferHandlers.data(bank).charges.get("cardless"), null).check();
    }

    private static CardBenefListDT cardlessBeneficiary(Bank bank, String name, String mobile) {
        CardBenefListDT b = new CardBenefListDT();
        b.setBenefID(nextId(bank, "C"));
        b.setBenefName(name);
        b.setMobNum(mobile);
        return b;
    }

    private static CardLessBenefRespDT beneficiaryList(Cardless data, String message) {
        CardLessBenefRespDT resp = new CardLessBenefRespDT();
        resp.setCardBenefDt(new ArrayList<>(data.beneficiaries));
        resp.setErrorMessage(message);
        return SessionHandlers.ok(resp);
    }

    private static CardLessInqListDT payment(Bank bank, BankServer.Request r) throws BankServer.Refusal {
        for (CardLessInqListDT p : cardless(bank, r.customer()).payments) {
            if (p.getPaymentId().equals(r.get("paymentId"))) {
                return p;
            }
        }
        throw new BankServer.Refusal("64", "There is no such withdrawal.");
    }

    private static void pending(CardLessInqListDT p) {
        p.setPayStatus("1");
        p.setStatusDesc("Waiting");
    }

    private static CardLessInqListDT waiting(CardLessInqListDT p) throws BankServer.Refusal {
        if (!"1".equals(p.getPayStatus())) {
            throw new BankServer.Refusal("65", "This withdrawal is no longer waiting.");
        }
        return p;
    }

    private static CardLessResendRespDT payments(List<CardLessInqListDT> list, String message) {
        CardLessResendRespDT resp = new CardLessResendRespDT();
        resp.setCardLessInqListDt(new ArrayList<>(list));
        resp.setErrorMessage(message);
        return SessionHandlers.ok(resp);
    }

    private static ResponseCommonDT message(String text) {
        ResponseCommonDT resp = new ResponseCommonDT();
        resp.setErrorMessage(text);
        return SessionHandlers.ok(resp);
    }
}
