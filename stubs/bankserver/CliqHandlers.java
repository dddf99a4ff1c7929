package bankserver;

import com.bratavik.mobile.common.dts.IbsTextTabRespDt;
import com.bratavik.mobile.common.dts.TextTable;
import com.bratavik.mobile.iburaq.QrDecoderRespDT;
import com.bratavik.mobile.iburaqRegistration.dt.AliasType;
import com.bratavik.mobile.iburaqRegistration.dt.ConfirmRegCliqResp;
import com.bratavik.mobile.iburaqRegistration.dt.IPSHistoryRespDT;
import com.bratavik.mobile.iburaqRegistration.dt.ListProxyTypeResp;
import com.bratavik.mobile.iburaqRegistration.dt.ProxLookupResponse;
import com.bratavik.mobile.iburaqRegistration.dt.RegCliqResp;
import com.bratavik.mobile.iburaqRegistration.dt.TxnDetail;
import com.bratavik.mobile.iburaqaliasmanagement.dt.AliasAccountInfo;
import com.bratavik.mobile.iburaqaliasmanagement.dt.AliasAccountRespDT;
import com.bratavik.mobile.iburaqaliasmanagement.dt.DeleteAliasRespDT;
import com.bratavik.mobile.iburaqsendpayment.dt.ConfCliqResp;
import com.bratavik.mobile.iburaqsendpayment.dt.GetInfoResp;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookup;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupAccounts;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupResponse;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupcontactDetail;
import com.bratavik.mobile.iburaqsendpayment.dt.PurpInfo;
import com.bratavik.mobile.iburaqsendpayment.dt.SuccCliqResp;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.instantpay.ManageSendPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentRespDT;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The bank server's answers for CliQ, the instant payment system: the alias types and accounts of
 * registration, registering an alias on an account (with a code by SMS), the customer's aliases
 * and their deletion, the lookup of an alias, sending a payment to an alias, an IBAN or a wallet
 * (with a code by SMS), the CliQ history, and paying a merchant from the text of its QR code. The
 * aliases and payments live in the "cliq" section of bank-data.json.
 */
public class CliqHandlers {

    /** The "cliq" section of the data file. */
    public static class Cliq {
        public List<AliasKind> aliasTypes = new ArrayList<>();
        public List<Participant> banks = new ArrayList<>();
        public List<Participant> wallets = new ArrayList<>();
        public List<String> purposes = new ArrayList<>();
        public List<Alias> aliases = new ArrayList<>();
        public List<Payment> payments = new ArrayList<>();
    }

    public static class AliasKind {
        public String typeCode, abrEng, typeDesc;
    }

    /** A bank (by the code in its IBANs) or a wallet (abrEng) that takes part in CliQ. */
    public static class Participant {
        public String code, bic, abrEng, name, description;
    }

    /** An alias linked to one account; one alias may be linked to several accounts of its owner. */
    public static class Alias {
        public String type, value, iban, name;
        public boolean isDefault;
        public String status = "Active";
    }

    public static class Payment {
        public String reference, time, debtorNo, creditorNo, creditorName, creditorAccount, remarks;
        public BigDecimal amount;
        public String currency = "JOD";
    }

    /** Where a payment goes: an account of this bank (account != null) or of another participant. */
    static class Creditor {
        Bank.Account account;
        String id, name, bic;
    }

    private static final String REG_OTP = "|cliq-registration", PAY_OTP = "|cliq-payment";

    public static void register(BankServer server) {
        Bank bank = server.bank;
        Cliq cliq = bank.part("cliq", Cliq.class);

        server.onSession("cas-pal/get-lists", r -> {
            Bank.Customer c = r.customer();
            ListProxyTypeResp resp = new ListProxyTypeResp();
            List<AliasType> types = new ArrayList<>();
            for (AliasKind k : cliq.aliasTypes) {
                AliasType t = new AliasType();
                t.setTypeCode(k.typeCode);
                t.setAbrEng(k.abrEng);
                t.setDesEng(k.typeDesc);
                t.setTypeDesc(k.typeDesc);
                types.add(t);
            }
            resp.setAliasType(types);
            resp.setAccountList(accounts(bank, c));
            resp.setMobileNo(c.mobile);
            resp.setEmail(c.email);
            return SessionHandlers.ok(resp);
        });

        server.onSession("cas-pal/validation-reg", r -> {
            Bank.Customer c = r.customer();
            List<Alias> linked = checkRegistration(bank, cliq, c, r.json);
            ProxLookupResponse lookup = new ProxLookupResponse();
            lookup.setLookupResponse(Collections.singletonList(lookup(cliq, linked.isEmpty() ? "false" : "true", linked)));
            ConfirmRegCliqResp resp = new ConfirmRegCliqResp();
            resp.setProxRes(lookup);
            resp.setOtpFlag(true);
            server.newOtp(c.userName + REG_OTP);
            return SessionHandlers.ok(resp);
        });

        server.onSession("cas-pal/registration", r -> {
            Bank.Customer c = r.customer();
            if (!server.checkOtp(c.userName + REG_OTP, SessionHandlers.decode(r.get("otpPass")))) {
                throw new BankServer.Refusal("5522", "The code is wrong.");
            }
            List<Alias> linked = checkRegistration(bank, cliq, c, r.json);
            JsonObject party = party(r.json);
            JsonObject detail = party.getAsJsonArray("contactDetailList").get(0).getAsJsonObject();
            Alias alias = new Alias();
            alias.type = detail.get("aliasType").getAsString();
            alias.value = detail.get("aliasValue").getAsString().trim();
            alias.iban = party.get("acctId").getAsString();
            alias.name = c.name;
            alias.isDefault = linked.isEmpty() || detail.has("default") && detail.get("default").getAsBoolean();
            synchronized (cliq) {
                if (alias.isDefault) {
                    linked.forEach(a -> a.isDefault = false);
                }
                cliq.aliases.add(alias);
            }
            return SessionHandlers.ok(new RegCliqResp());
        });

        server.onSession("pal/instantpay/get-aliases", r -> {
            List<AliasAccountInfo> list = new ArrayList<>();
            for (Alias a : aliasesOf(bank, cliq, r.customer())) {
                AliasAccountInfo info = new AliasAccountInfo();
                info.setAliasType(a.type);
                info.setAliasRegNumber(a.value);
                info.setAcctRegNumber(a.iban);
                info.setStatus(a.status);
                info.setDefaultFlag(a.isDefault ? "1" : "0");
                list.add(info);
            }
            AliasAccountRespDT resp = new AliasAccountRespDT();
            resp.setAliasAccount(list);
            return SessionHandlers.ok(resp);
        });

        server.onSession("cas-pal/delete-alias", r -> {
            JsonObject party = r.json.getAsJsonObject("originalPartyDetails");
            JsonObject detail = party.getAsJsonArray("contactDetailList").get(0).getAsJsonObject();
            String iban = party.get("acctId").getAsString();
            synchronized (cliq) {
                Alias found = null;
                for (Alias a : aliasesOf(bank, cliq, r.customer())) {
                    if (a.iban.equals(iban) && a.type.equals(detail.get("aliasType").getAsString())
                            && a.value.equalsIgnoreCase(detail.get("aliasValue").getAsString())) {
                        found = a;
                    }
                }
                if (found == null) {
                    throw new BankServer.Refusal("404", "This alias is not linked to the account.");
                }
                cliq.aliases.remove(found);
                List<Alias> rest = linked(cliq, found.type, found.value);
                if (found.isDefault && !rest.isEmpty()) {
                    rest.get(0).isDefault = true;
                }
            }
            return SessionHandlers.ok(new DeleteAliasRespDT());
        });

        server.onSession("pal/instantpay/get-info", r -> {
            GetInfoResp resp = new GetInfoResp();
            List<com.bratavik.mobile.iburaqsendpayment.dt.AliasType> types = new ArrayList<>();
            for (AliasKind k : cliq.aliasTypes) {
                com.bratavik.mobile.iburaqsendpayment.dt.AliasType t = new com.bratavik.mobile.iburaqsendpayment.dt.AliasType();
                t.setTabEnt(k.typeCode);
                t.setAbrEng(k.abrEng);
                t.setDesEng(k.typeDesc);
                t.setDescription(k.typeDesc);
                types.add(t);
            }
            List<PurpInfo> purposes = new ArrayList<>();
            for (String p : cliq.purposes) {
                PurpInfo purpose = new PurpInfo();
                purpose.setCatDesc(p);
                purposes.add(purpose);
            }
            resp.setRedirectFlag("1");
            resp.setAccounts(accounts(bank, r.customer()));
            resp.setAliasType(types);
            resp.setCurrInfo(new ArrayList<>());
            resp.setBenefInfo(new ArrayList<>());
            resp.setTransPurpInfo(purposes);
            return SessionHandlers.ok(resp);
        });

        // The wallets that take part in CliQ (text table 1223).
        server.onSession("common-api/get-all-text-tab", r -> {
            List<TextTable> rows = new ArrayList<>();
            for (Participant w : cliq.wallets) {
                TextTable row = new TextTable();
                row.setAbrEng(w.abrEng);
                row.setReferenceDesc(w.description);
                row.setNativeDesc(w.description);
                rows.add(row);
            }
            IbsTextTabRespDt resp = new IbsTextTabRespDt();
            resp.setTabId(r.get("tabId"));
            resp.setDataTableList(rows);
            return SessionHandlers.ok(resp);
        });

        server.onSession("pal/instantpay/proxy-lookup", r -> {
            List<Alias> linked = linked(cliq, r.get("aliasType"), r.get("aliasValue"));
            if (linked.isEmpty()) {
                throw new BankServer.Refusal("404", "No account is registered with CliQ for this alias.");
            }
            ProxyLookupResponse resp = new ProxyLookupResponse();
            resp.setLookupResponse(Collections.singletonList(lookup(cliq, "true", linked)));
            return SessionHandlers.ok(resp);
        });

        server.onSession("pal/instantpay/validate-transaction", r -> {
            Bank.Customer c = r.customer();
            Bank.Account from = bank.account(c, r.get("debAcct"));
            BigDecimal amount = amount(r.get("traAmt"));
            Creditor to = creditor(bank, cliq, "1".equals(r.get("walletFlag")), r.get("acctId"), r.get("otherId"),
                    r.get("beneficiaryParticipant"));
            if (to.account == from) {
                throw new BankServer.Refusal("31", "The payment can't go to the account it is paid from.");
            }
            BigDecimal pay = bank.convert(amount, "JOD", from.currency);
            if (from.balance.compareTo(pay) < 0) {
                throw new BankServer.Refusal("51", "The balance of account " + from.number + " is not enough.");
            }
            ConfCliqResp resp = new ConfCliqResp();
            resp.setOtpFlag(true);
            resp.setBicCode(to.bic);
            resp.setCrCusName(to.name);
            resp.setCreCur("400");
            resp.setCreCurrAltCode("JOD");
            resp.setDebCurrAltCode(from.currency);
            resp.setPayAmt(Bank.format(pay));
            resp.setExchRate(bank.convert(BigDecimal.ONE, "JOD", from.currency).toPlainString());
            resp.setProcData("CSTM");
            server.newOtp(c.userName + PAY_OTP);
            return SessionHandlers.ok(resp);
        });

        server.onSession("pal/instantpay/send-payment", r -> {
            Bank.Customer c = r.customer();
            if (!server.checkOtp(c.userName + PAY_OTP, SessionHandlers.decode(r.get("otpPass")))) {
                throw new BankServer.Refusal("5522", "The code is wrong.");
            }
            Bank.Account from = bank.account(c, r.get("fromAccount"));
            BigDecimal amount = amount(r.get("amount"));
            Creditor to = creditor(bank, cliq, "1".equals(r.get("walletFlag")), r.get("acctId"), r.get("otherId"),
                    r.get("partyBic"));
            if (to.account == from) {
                throw new BankServer.Refusal("31", "The payment can't go to the account it is paid from.");
            }
            Payment p = pay(bank, cliq, c, from, to, amount, r.get("remarks"));
            SuccCliqResp resp = new SuccCliqResp();
            resp.setErrorMessage("Your CliQ payment of " + Bank.format(amount) + " JOD to " + (to.name == null ? to.id : to.name)
                    + " was sent. Reference " + p.reference + ".");
            resp.setTxnId(p.reference);
            resp.setReqId(p.reference);
            resp.setTimestamp(p.time);
            resp.setCustomerId(c.customerNo);
            return SessionHandlers.ok(resp);
        });

        server.onSession("pal/instantpay/transaction-history", r -> {
            Bank.Customer c = r.customer();
            LocalDate from, to;
            try {
                DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                from = LocalDate.parse(r.get("fromDate"), f);
                to = LocalDate.parse(r.get("toDate"), f);
            } catch (Exception e) {
                throw new BankServer.Refusal("30", "The period is not valid.");
            }
            List<TxnDetail> rows = new ArrayList<>();
            synchronized (cliq) {
                for (Payment p : cliq.payments) {
                    LocalDate day = LocalDate.parse(p.time.substring(0, 10));
                    boolean out = c.customerNo.equals(p.debtorNo), in = c.customerNo.equals(p.creditorNo);
                    if ((out || in) && !day.isBefore(from) && !day.isAfter(to)) {
                        TxnDetail t = new TxnDetail();
                        t.setOrgnlReqId(p.reference);
                        t.setTxnDir(out ? "O" : "I");
                        t.setCreDtTm(p.time);
                        t.setCdtrName(p.creditorName);
                        t.setRmtInfo(p.remarks);
                        t.setTxnStatusDesc("Accepted");
                        t.setCurrency(p.currency);
                        t.setAmount(Bank.format(p.amount));
                        rows.add(0, t);
                    }
                }
            }
            IPSHistoryRespDT resp = new IPSHistoryRespDT();
            resp.setTxnDetails(rows);
            return SessionHandlers.ok(resp);
        });
    }

    /** Checks a registration request; answers the accounts the alias is already linked to. */
    private static List<Alias> checkRegistration(Bank bank, Cliq cliq, Bank.Customer c, JsonObject json)
            throws BankServer.Refusal {
        JsonObject party = party(json);
        JsonObject detail = party.getAsJsonArray("contactDetailList").get(0).getAsJsonObject();
        String type = detail.get("aliasType").getAsString();
        String value = detail.has("aliasValue") ? detail.get("aliasValue").getAsString().trim() : "";
        Bank.Account account = bank.account(c, party.get("acctId").getAsString());
        if (value.isEmpty()) {
            throw new BankServer.Refusal("30", "Enter the alias.");
        }
        if (type.equals("MobNb") && !value.equals("+" + c.mobile)) {
            throw new BankServer.Refusal("32", "Only your own mobile number, +" + c.mobile + ", can be registered.");
        }
        List<Alias> linked = linked(cliq, type, value);
        for (Alias a : linked) {
            if (owner(bank, a.iban) != c) {
                throw new BankServer.Refusal("33", "This alias is registered to another customer.");
            }
            if (a.iban.equals(account.iban)) {
                throw new BankServer.Refusal("34", "This alias is already linked to this account.");
            }
        }
        return linked;
    }

    private static JsonObject party(JsonObject json) {
        return json.getAsJsonArray("registrationRequest").get(0).getAsJsonObject().getAsJsonObject("updatePartyDetails");
    }

    /** The accounts an alias of the type is linked to. */
    public static List<Alias> linked(Cliq cliq, String type, String value) {
        List<Alias> out = new ArrayList<>();
        synchronized (cliq) {
            for (Alias a : cliq.aliases) {
                if (a.type.equalsIgnoreCase(type) && value != null && a.value.equalsIgnoreCase(value.trim())) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    private static List<Alias> aliasesOf(Bank bank, Cliq cliq, Bank.Customer c) {
        List<Alias> out = new ArrayList<>();
        synchronized (cliq) {
            for (Alias a : cliq.aliases) {
                if (owner(bank, a.iban) == c) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    private static ProxyLookup lookup(Cliq cliq, String verification, List<Alias> linked) {
        List<ProxyLookupAccounts> accounts = new ArrayList<>();
        for (Alias a : linked) {
            ProxyLookupcontactDetail detail = new ProxyLookupcontactDetail();
            detail.setIsDefault(String.valueOf(a.isDefault));
            ProxyLookupAccounts acc = new ProxyLookupAccounts();
            acc.setAcctId(a.iban);
            acc.setAcctName(a.name);
            for (Participant b : cliq.banks) {
                if (a.iban.substring(4, 8).equals(b.code)) {
                    acc.setPartyBic(b.bic);
                }
            }
            acc.setPartySchmeNmCd("IBAN");
            acc.setCurrencyCd("JOD");
            acc.setContactDetailList(Collections.singletonList(detail));
            accounts.add(acc);
        }
        ProxyLookup lookup = new ProxyLookup();
        lookup.setVerificationResult(verification);
        lookup.setAccounts(accounts);
        return lookup;
    }

    private static List<AccountDT> accounts(Bank bank, Bank.Customer c) {
        List<AccountDT> list = new ArrayList<>();
        for (Bank.Account a : c.accounts) {
            list.add(SessionHandlers.account(bank, a));
        }
        return list;
    }

    private static BigDecimal amount(String text) throws BankServer.Refusal {
        try {
            BigDecimal amount = new BigDecimal(text.trim()).setScale(3, RoundingMode.HALF_UP);
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new BankServer.Refusal("30", "The amount must be more than zero.");
    }

    /** The receiver of a payment: a wallet, an IBAN of a participant bank, or an account of this bank. */
    private static Creditor creditor(Bank bank, Cliq cliq, boolean wallet, String iban, String walletNumber, String participant)
            throws BankServer.Refusal {
        Creditor to = new Creditor();
        if (wallet) {
            for (Participant w : cliq.wallets) {
                if (w.abrEng.equals(participant) && walletNumber != null && walletNumber.matches("\\+?\\d{9,15}")) {
                    to.id = walletNumber;
                    to.bic = w.abrEng;
                    return to;
                }
            }
            throw new BankServer.Refusal("35", "The wallet number is not valid.");
        }
        to.id = iban == null ? "" : iban.replace(" ", "").toUpperCase(Locale.ENGLISH);
        to.account = bank.account(to.id);
        for (Participant b : cliq.banks) {
            if (to.id.matches("JO\\d{2}[A-Z]{4}\\w{22}") && to.id.substring(4, 8).equals(b.code)) {
                to.bic = b.bic;
            }
        }
        // an IBAN of this bank, the first participant, must be one of its accounts
        if (to.bic == null || to.account == null && to.bic.equals(cliq.banks.get(0).bic)) {
            throw new BankServer.Refusal("36", "The IBAN is not valid for CliQ.");
        }
        for (Alias a : cliq.aliases) {
            if (a.iban.equals(to.id)) {
                to.name = a.name;
            }
        }
        Bank.Customer owner = owner(bank, to.id);
        to.name = owner == null ? to.name : owner.name;
        return to;
    }

    /** The customer of this bank who holds the account, or null. */
    private static Bank.Customer owner(Bank bank, String iban) {
        Bank.Account account = bank.account(iban);
        for (Bank.Customer c : bank.customers) {
            if (account != null && c.accounts.contains(account)) {
                return c;
            }
        }
        return null;
    }

    /** Moves the money: from the customer's account, and into the receiver's if it is in this bank. */
    private static Payment pay(Bank bank, Cliq cliq, Bank.Customer c, Bank.Account from, Creditor to, BigDecimal amount,
                               String remarks) throws BankServer.Refusal {
        Payment p = new Payment();
        p.reference = bank.nextReference();
        p.time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
        p.debtorNo = c.customerNo;
        p.creditorName = to.name == null ? to.id : to.name;
        p.creditorAccount = to.id;
        p.amount = amount;
        p.remarks = remarks;
        bank.debit(from, bank.convert(amount, "JOD", from.currency), "CliQ payment to " + p.creditorName, p.reference);
        if (to.account != null) {
            bank.credit(to.account, bank.convert(amount, "JOD", to.account.currency), "CliQ payment from " + c.name, p.reference);
            p.creditorNo = owner(bank, to.id).customerNo;
        }
        synchronized (cliq) {
            cliq.payments.add(p);
        }
        return p;
    }

    /** Checks a QR payment (validate) or makes it (issue): the amount is the QR's, with its tip or fee. */
    private static SendPaymentRespDT qrPayment(Bank bank, Cliq cliq, BankServer.Request r, boolean issue) throws Exception {
        Bank.Customer c = r.customer();
        Map<String, String> qr = decodeQr(bank, r.get("qrValue"));
        Creditor to = merchant(bank, cliq, qr);
        Bank.Account from = bank.account(c, r.get("debitAccount"));
        BigDecimal base = amount(qr.get("transactionAmount")), amount = amount(r.get("traAmount"));
        String tip = qr.get("tipConvenienceIndicator");
        BigDecimal expected = "02".equals(tip) ? base.add(amount(qr.get("valueOfConvenienceFixed")))
                : "03".equals(tip) ? base.add(base.multiply(new BigDecimal(qr.get("valueOfPercentageTip"))).movePointLeft(2))
                : "01".equals(tip) ? amount.max(base) : base;
        if (amount.compareTo(expected.setScale(3, RoundingMode.HALF_UP)) != 0) {
            throw new BankServer.Refusal("37", "The amount does not match the QR code.");
        }
        BigDecimal pay = bank.convert(amount, qr.get("transactionCurDesc"), from.currency);
        if (from.balance.compareTo(pay) < 0) {
            throw new BankServer.Refusal("51", "The balance of account " + from.number + " is not enough.");
        }
        JsonObject resp = new JsonObject();
        if (issue) {
            Payment p = pay(bank, cliq, c, from, to, amount, "QR payment " + qr.get("billNumber"));
            resp.addProperty("bankRefKey", p.reference);
            resp.addProperty("msgId", p.reference);
            resp.addProperty("errorMessage", "Your payment to " + qr.get("merchantName") + " was made.");
        }
        String plainPay = pay.setScale(3, RoundingMode.HALF_UP).toPlainString();
        resp.addProperty("debActCusShoName", c.name);
        resp.addProperty("ipsBenefName", qr.get("merchantName"));
        resp.addProperty("traAmountFormatted", amount.toPlainString());
        resp.addProperty("traCurrDesc", qr.get("transactionCurDesc"));
        resp.addProperty("paymentAmount", plainPay);
        resp.addProperty("totDebAmount", plainPay);
        resp.addProperty("debCurrDesc", from.currency);
        resp.addProperty("exchangeRate", bank.convert(BigDecimal.ONE, qr.get("transactionCurDesc"), from.currency).toPlainString());
        resp.addProperty("chrgCurrDesc", from.currency);
        resp.addProperty("comChrageAmount", "0");
        resp.addProperty("totalChrageAmount", "0");
        resp.addProperty("jopaccPayCat", qr.get("merchantCategoryCode"));
        resp.addProperty("otpFlag", false);
        return SessionHandlers.ok(new Gson().fromJson(resp, SendPaymentRespDT.class));
    }

    /** The merchant of a decoded QR: the account its CliQ alias is linked to (the default one). */
    /** The IBAN of the default account of a CliQ alias, or null when no one holds the alias. */
    public static String ibanOf(Bank bank, String alias) {
        for (Alias a : linked(bank.part("cliq", Cliq.class), "ALIAS", alias)) {
            if (a.isDefault) {
                return a.iban;
            }
        }
        return null;
    }

    private static Creditor merchant(Bank bank, Cliq cliq, Map<String, String> qr) throws BankServer.Refusal {
        for (Alias a : linked(cliq, "ALIAS", qr.get("cliQ"))) {
            if (a.isDefault) {
                Creditor to = new Creditor();
                to.id = a.iban;
                to.account = bank.account(a.iban);
                to.name = qr.get("merchantName");
                to.bic = qr.get("acquirerMemberIDInIPS");
                return to;
            }
        }
        throw new BankServer.Refusal("38", "The merchant of this QR code is not registered with CliQ.");
    }

    /**
     * Reads a merchant QR code: EMV tag-length-value fields ending with a CRC-16 (tag 63). Answers
     * the fields under the names of the app's QrDecoderRespDT.
     */
    static Map<String, String> decodeQr(Bank bank, String text) throws BankServer.Refusal {
        BankServer.Refusal unreadable = new BankServer.Refusal("39", "The QR code can't be read.");
        if (text == null || text.length() < 8 || !text.substring(text.length() - 8, text.length() - 4).equals("6304")
                || !String.format("%04X", crc16(text.substring(0, text.length() - 4))).equalsIgnoreCase(text.substring(text.length() - 4))) {
            throw unreadable;
        }
        Map<String, String> tags = tlv(text, unreadable);
        Map<String, String> account = tlv(tags.getOrDefault("26", ""), unreadable);
        Map<String, String> extra = tlv(tags.getOrDefault("62", ""), unreadable);
        Map<String, String> qr = new LinkedHashMap<>();
        String[] names = {"00", "payloadFormatIndicator", "01", "pointofInitiationMethod", "26", "merchantAccountInformation",
                "52", "merchantCategoryCode", "53", "transactionCurrency", "54", "transactionAmount", "55", "tipConvenienceIndicator",
                "56", "valueOfConvenienceFixed", "57", "valueOfPercentageTip", "58", "countryCode", "59", "merchantName",
                "60", "merchantCity", "61", "postalCode", "62", "additionalFields", "63", "cyclicRedundancyCheck"};
        String[] extraNames = {"01", "billNumber", "02", "mobileNumber", "03", "storeLabel", "04", "loyaltyNumber",
                "05", "referenceLabel", "06", "customerLabel", "07", "terminalLabel", "08", "purposeOfTransaction",
                "09", "additionalConsumerData", "10", "merchantTaxID", "11", "merchantChannel"};
        for (int i = 0; i < names.length; i += 2) {
            qr.put(names[i + 1], tags.get(names[i]));
        }
        for (int i = 0; i < extraNames.length; i += 2) {
            qr.put(extraNames[i + 1], extra.get(extraNames[i]));
        }
        qr.put("cliQ", account.get("01"));
        qr.put("merchantPaymentAddress", account.get("01"));
        qr.put("acquirerMemberIDInIPS", account.get("02"));
        qr.put("merchantID", account.get("03"));
        qr.putIfAbsent("tipConvenienceIndicator", "");
        Bank.Rate rate = bank.rate(String.valueOf(tags.get("53")));
        if (rate == null || qr.get("transactionAmount") == null || qr.get("cliQ") == null) {
            throw unreadable;
        }
        qr.put("transactionCurDesc", rate.currency);
        qr.values().removeIf(v -> v == null);
        return qr;
    }

    private static Map<String, String> tlv(String text, BankServer.Refusal unreadable) throws BankServer.Refusal {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < text.length(); ) {
            try {
                int length = Integer.parseInt(text.substring(i + 2, i + 4));
                out.put(text.substring(i, i + 2), text.substring(i + 4, i + 4 + length));
                i += 4 + length;
            } catch (RuntimeException e) {
                throw unreadable;
            }
        }
        return out;
    }

    /** CRC-16/CCITT-FALSE, the check of a merchant QR code. */
    static int crc16(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
