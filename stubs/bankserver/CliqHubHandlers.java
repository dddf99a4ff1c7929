/*
 * Serves the app's CliQ screens from the shared "cliqHub" data, using the bank's customers,
 * accounts, rates and ledger for lookups, conversions and money movement. Every path except the
 * terms text is registered through on(), which holds the hub's lock so that only one request at a
 * time reads or changes the registrations, requests and payments. Most changes come in pairs: a
 * validate step repeats the checks and sends a code, and the matching submit step runs the same
 * checks again, accepts that code or the transfer password, and only then changes state or moves
 * money. New registration numbers, record ids and payment ids all take their numbers from the one
 * hub sequence, so each id is unique across all kinds. Every charge is reported as zero.
 */
package bankserver;

import com.bratavik.mobile.iburaq.QrDecoderRespDT;
import com.bratavik.mobile.iburaq.dt.AccountDetailsCas06;
import com.bratavik.mobile.iburaq.dt.AliasAccount;
import com.bratavik.mobile.iburaq.dt.AliasFromBankSid;
import com.bratavik.mobile.iburaq.dt.AliasTypeCursor;
import com.bratavik.mobile.iburaq.dt.CasAccountRespDT;
import com.bratavik.mobile.iburaq.dt.CasAccountsListRespDT;
import com.bratavik.mobile.iburaq.dt.CasAddUpdateAliasConfDT;
import com.bratavik.mobile.iburaq.dt.CasAliasesListRespDT;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.mobile.iburaq.dt.CasMapRespDT;
import com.bratavik.mobile.iburaq.dt.CasRegAccRespDT;
import com.bratavik.mobile.iburaq.dt.CasRegConfRespDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.applicationinfo.TermsCondetionsDT;
import com.bratavik.ws.datatransfer.bank.BankDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import com.bratavik.ws.datatransfer.instantpay.CalRequestToPayRespDT;
import com.bratavik.ws.datatransfer.instantpay.ConfirmInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutRequestToPayRespDT;
import com.bratavik.ws.datatransfer.instantpay.IpsInquiryDT;
import com.bratavik.ws.datatransfer.instantpay.IpsOutInquiryDT;
import com.bratavik.ws.datatransfer.instantpay.ManageSendPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPay;
import com.bratavik.ws.datatransfer.instantpay.RequestToPayRespDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.UpdateStatusRespDT;
import com.bratavik.ws.datatransfer.instantpay.ValidateInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static bankserver.SessionHandlers.ok;

/**
 * The bank server's answers for the CliQ hub (iburaq): the customer's CliQ registration (CAS)
 * with its accounts, aliases and their status; requests to pay, sent and received, paid or
 * rejected; instant payments sent and received, their status, and returning a received one; QR
 * codes (EMV merchant-presented format) decoded and paid. Its state is the "cliqHub" section of
 * bank-data.json. A step that asks for a code sends one by SMS under the key "USER|cliqHub"; the
 * step after it takes that code.
 */
public class CliqHubHandlers {

    /** The "cliqHub" section of bank-data.json. */
    public static class Hub {
        public String bic;
        public List<AliasTypeCursor> aliasTypes = new ArrayList<>();
        public List<BankDT> banks = new ArrayList<>();
        public List<TextTabDT> categories = new ArrayList<>();
        public List<TextTabDT> purposes = new ArrayList<>();
        public List<TextTabDT> statuses = new ArrayList<>();
        public List<TextTabDT> rejectionMotives = new ArrayList<>();
        public List<TextTabDT> returnMotives = new ArrayList<>();
        public Map<String, String> terms = new HashMap<>();
        public List<Registration> registrations = new ArrayList<>();
        public List<PayRequest> requests = new ArrayList<>();
        public List<Payment> payments = new ArrayList<>();
        public int sequence;
    }

    /** A customer's CliQ registration: its accounts and aliases. Status "1" active, "2" suspended. */
    public static class Registration {
        public String customerNo;
        public String regNum;
        public String status;
        public List<CasAccount> accounts = new ArrayList<>();
        public List<Alias> aliases = new ArrayList<>();
    }

    public static class CasAccount {
        public String recordId;
        public String iban;
        public String openingDate;
    }

    /** An alias; status "active" or "suspended"; accounts are CasAccount record ids. */
    public static class Alias {
        public String recordId;
        public String typeCode;
        public String value;
        public String status;
        public String startDate;
        public List<String> accounts = new ArrayList<>();
        public String defaultAccount;
    }

    /** A request to pay: the creditor asks the debtor for an amount. Status as in "statuses". */
    public static class PayRequest {
        public String id;
        public String date;
        public String creditorNo;
        public String creditAccount;
        public String debtorNo;
        public String debtorIban;
        public String debtorName;
        public String debtorAddress;
        public String aliasTypeCode;
        public String aliasValue;
        public String bankName;
        public String bankBic;
        public BigDecimal amount;
        public String currency;
        public String category;
        public String purpose;
        public String details;
        public String status;
        public String reason;
    }

    /**
     * An instant payment. A party of another bank has no customer number and its IBAN as account.
     * Type "2" is a credit transfer, "1" a return of one (relRef links the two).
     */
    public static class Payment {
        public String id;
        public String date;
        public String type;
        public String payerNo;
        public String payerAccount;
        public String payerName;
        public String payerAlias;
        public String payerAddress;
        public String payerBank;
        public String payerBic;
        public String payeeNo;
        public String payeeAccount;
        public String payeeIban;
        public String payeeName;
        public String payeeAlias;
        public String payeeAliasType;
        public String payeeAddress;
        public BigDecimal amount;
        public String currency;
        public String details;
        public String status;
        public String qr = "0";
        public String relRef = "";
        public BigDecimal returnAmt;
        public String returnReason = "";
    }

    private final BankServer server;
    private final Bank bank;
    private final Hub hub;

    private CliqHubHandlers(BankServer server) {
        this.server = server;
        this.bank = server.bank;
        this.hub = server.bank.part("cliqHub", Hub.class);
    }

    public static void register(BankServer server) {
        new CliqHubHandlers(server).registerAll();
    }

    private void registerAll() {
        server.on("textTab/getSystemInfoDB", r -> {
            TermsCondetionsDT resp = new TermsCondetionsDT();
            resp.setText(hub.terms.getOrDefault(r.get("dataMode"), ""));
            resp.setErrorCode("0");
            return resp;
        });

        on("otp/checkOtpPage", r -> {
            Bank.Customer c = r.customer();
            OtpPageRespDT resp = new OtpPageRespDT();
            resp.setOtpPageFlag(true);
            resp.setMobileFlag(c.mobile != null);
            resp.setMailFlag(c.email != null);
            resp.setMobileNumberMask(c.mobile == null ? null : "*******" + c.mobile.substring(c.mobile.length() - 4));
            resp.setMailAddressMask(c.email == null ? null : c.email.charAt(0) + "***" + c.email.substring(c.email.indexOf('@')));
            resp.setErrorMessage("Choose where the code is sent.");
            return ok(resp);
        });

        registerCas();
        registerRequests();
        registerPayments();
    }

    /** A path of the session, answered one request at a time: the hub's state is shared. */
    private void on(String path, BankServer.Handler handler) {
        server.onSession(path, r -> {
            synchronized (hub) {
                return handler.answer(r);
            }
        });
    }

    // ---- CliQ registration (CAS): the customer, its accounts and aliases ----

    private void registerCas() {
        on("cas/casMap", r -> {
            Bank.Customer c = r.customer();
            Registration g = registration(c);
            CasMap m = new CasMap();
            m.setBraCode(c.branchCode);
            m.setCusNum(c.customerNo);
            m.setCusShoNum(c.name);
            if (g != null) {
                m.setRegNum(g.regNum);
                m.setStatus(g.status);
            }
            CasMapRespDT resp = new CasMapRespDT();
            resp.setCasMap(Collections.singletonList(m));
            return ok(resp);
        });

        on("cas/cas-accounts", r -> {
            Bank.Customer c = r.customer();
            CasAccountRespDT resp = new CasAccountRespDT();
            resp.setAccountDTList(accounts(c));
            resp.setAliasTypeCursor(hub.aliasTypes);
            resp.setOutMobile(c.mobile);
            resp.setOutEmail(c.email);
            // a mobile number or e-mail alias can only be the customer's own
            resp.setValueSecCode("1");
            resp.setErrorCode("0");
            return resp;
        });

        on("cas/cas-validate-cus-reg", r -> {
            Bank.Customer c = r.customer();
            if (registration(c) != null) {
                throw new BankServer.Refusal("40", "You are already registered in CliQ.");
            }
            Bank.Account a = bank.account(c, r.get("defaultAccount"));
            AliasTypeCursor type = checkAlias(c, r.get("type"), r.get("value"));
            CasRegConfRespDT resp = new CasRegConfRespDT();
            resp.setOtpFlag(sendCode(c));
            resp.setOutAliasTypeDesc(type.getDesEng());
            resp.setOutAliasTypeEng(type.getAbrEng());
            resp.setAccountDetailsCas06(details(a));
            resp.setErrorCode("0");
            return resp;
        });

        on("cas/cas-reg_full", r -> {
            Bank.Customer c = r.customer();
            if (registration(c) != null) {
                throw new BankServer.Refusal("40", "You are already registered in CliQ.");
            }
            checkCode(c, r.get("otpPass"));
            Bank.Account a = bank.account(c, r.get("ibanIpsAcct"));
            Alias alias = alias(checkAlias(c, r.get("typeCodeIpsAlias"), r.get("valueIpsAlias")), r.get("valueIpsAlias"));
            Registration g = new Registration();
            g.customerNo = c.customerNo;
            g.regNum = "CAS" + next();
            g.status = "1";
            CasAccount account = casAccount(a);
            g.accounts.add(account);
            alias.accounts.add(account.recordId);
            alias.defaultAccount = account.recordId;
            g.aliases.add(alias);
            hub.registrations.add(g);
            return message("You are registered in CliQ with the alias " + alias.value + ".");
        });

        on("cas/cas-suspend-delete-cus", r -> {
            Registration g = ownRegistration(r, r.get("recordID"));
            switch (String.valueOf(r.get("suspendDelFlag"))) {
                case "A":
                    g.status = "1";
                    return message("Your CliQ registration is active again.");
                case "S":
                    g.status = "2";
                    return message("Your CliQ registration is suspended.");
                case "D":
                    hub.registrations.remove(g);
                    return message("Your CliQ registration is deleted.");
                default:
                    throw new BankServer.Refusal("30", "Unknown operation.");
            }
        });

        on("cas/cas-get_account-manag", r -> accountList(ownRegistration(r, r.get("recordID"))));

        on("cas/cas-validate-account-reg", r -> {
            Bank.Customer c = r.customer();
            Registration g = registration(c);
            if (g == null) {
                throw new BankServer.Refusal("41", "Register in CliQ first.");
            }
            Bank.Account a = bank.account(c, r.get("defaultAccount"));
            if (casAccount(g, a.iban) != null) {
                throw new BankServer.Refusal("42", "This account is already in CliQ.");
            }
            CasRegAccRespDT resp = new CasRegAccRespDT();
            resp.setOtpFlag(false);
            resp.setAccountDetailsCas06(details(a));
            resp.setErrorCode("0");
            return resp;
        });

        on("cas/cas-add-update_account-submit", r -> {
            Registration g = ownRegistration(r, r.get("recordID"));
            Bank.Account a = bank.account(r.customer(), r.get("ibanIpsAcct"));
            if (casAccount(g, a.iban) != null) {
                throw new BankServer.Refusal("42", "This account is already in CliQ.");
            }
            g.accounts.add(casAccount(a));
            return message("The account " + a.number + " is added to CliQ.");
        });

        on("cas/cas-update-delete-account", r -> {
            Registration g = ownRegistration(r, r.get("recordID"));
            CasAccount account = casAccountById(g, r.get("accRecID"));
            for (Alias alias : g.aliases) {
                if (account.recordId.equals(alias.defaultAccount)) {
                    throw new BankServer.Refusal("43", "The account is the default account of the alias "
                            + alias.value + ": set another one first.");
                }
            }
            for (Alias alias : g.aliases) {
                alias.accounts.remove(account.recordId);
            }
            g.accounts.remove(account);
            return accountList(g);
        });

        on("cas/cas-get_alias-manag", r -> {
            // the list request carries the registration number under "aliasRecID"
            Registration g = ownRegistration(r, r.get("aliasRecID"));
            List<AliasFromBankSid> aliases = new ArrayList<>();
            for (Alias alias : g.aliases) {
                AliasFromBankSid dt = new AliasFromBankSid();
                dt.setRecordId(alias.recordId);
                dt.setTypeCode(alias.typeCode);
                dt.setType(aliasType(alias.typeCode).getAbrEng());
                dt.setValue(alias.value);
                dt.setStatus(alias.status);
                dt.setStartDate(alias.startDate);
                List<AliasAccount> linked = new ArrayList<>();
                for (String id : alias.accounts) {
                    linked.add(aliasAccount(casAccountById(g, id), id.equals(alias.defaultAccount)));
                }
                dt.setAccounts(linked);
                aliases.add(dt);
            }
            CasAliasesListRespDT resp = new CasAliasesListRespDT();
            resp.setAliasFromBankSid(aliases);
            resp.setAccountList(accountList(g).getAccountResponse());
            resp.setAliasTypeCursor(hub.aliasTypes);
            resp.setErrorCode("0");
            return resp;
        });

        on("cas/cas-validate-alias-reg", r -> {
            Bank.Customer c = r.customer();
            if (registration(c) == null) {
                throw new BankServer.Refusal("41", "Register in CliQ first.");
            }
            AliasTypeCursor type = checkAlias(c, r.get("type"), r.get("value"));
            CasAddUpdateAliasConfDT resp = new CasAddUpdateAliasConfDT();
            resp.setOtpFlag(sendCode(c));
            resp.setOutAliasTypeDesc(type.getDesEng());
            resp.setOutAliasTypeEng(type.getAbrEng());
            resp.setErrorCode("0");
            return resp;
        });

        on("cas/cas-add-update_alias-submit", r -> {
            Bank.Customer c = r.customer();
            Registration g = registration(c);
            if (g == null) {
                throw new BankServer.Refusal("41", "Register in CliQ first.");
            }
            checkCode(c, r.get("otpPass"));
            String value = r.get("valueIpsAlias");
            AliasTypeCursor type = checkAlias(c, r.get("typeCodeIpsAlias"), value);
            if ("U".equals(r.get("AddUpdateFlag"))) {
                Alias alias = alias(g, r.get("aliasRecordID"));
                alias.typeCode = type.getTypeCode();
                alias.value = value;
                return message("The alias is changed to " + value + ".");
            }
            g.aliases.add(alias(type, value));
            return message("The alias " + value + " is added to CliQ.");
        });

        on("cas/cas-suspend-delete-alias", r -> {
            Registration g = ownRegistration(r, r.get("recordID"));
            Alias alias = alias(g, r.get("aliasRecID"));
            switch (String.valueOf(r.get("suspendDelFlag"))) {
                case "A":
                    alias.status = "active";
                    return message("The alias " + alias.value + " is active again.");
                case "S":
                    alias.status = "suspended";
                    return message("The alias " + alias.value + " is suspended.");
                case "D":
                    g.aliases.remove(alias);
                    return message("The alias " + alias.value + " is deleted.");
                default:
                    throw new BankServer.Refusal("30", "Unknown operation.");
            }
        });

        on("cas/cas-link-account-alias", r -> {
            Registration g = ownRegistration(r, r.get("recordID"));
            Alias alias = alias(g, r.get("aliasRecID"));
            String account = casAccountById(g, r.get("accRecID")).recordId;
            switch (String.valueOf(r.get("operFlag"))) {
                case "AddWithDef":
                    alias.defaultAccount = account;
                    // fall through: the default account is linked too
                case "Add":
                    if (!alias.accounts.contains(account)) {
                        alias.accounts.add(account);
                    }
                    break;
                case "SetAsDef":
                    if (!alias.accounts.contains(account)) {
                        throw new BankServer.Refusal("44", "Link the account to the alias first.");
                    }
                    alias.defaultAccount = account;
                    break;
                case "Unlink":
                    if (account.equals(alias.defaultAccount)) {
                        throw new BankServer.Refusal("45", "The default account of an alias can't be unlinked: set another one first.");
                    }
                    alias.accounts.remove(account);
                    break;
                default:
                    throw new BankServer.Refusal("30", "Unknown operation.");
            }
            return message("");
        });
    }

    private Registration registration(Bank.Customer c) {
        for (Registration g : hub.registrations) {
            if (g.customerNo.equals(c.customerNo)) {
                return g;
            }
        }
        return null;
    }

    /** The registration a request names, which must be the session customer's. */
    private Registration ownRegistration(BankServer.Request r, String regNum) throws BankServer.Refusal {
        Registration g = registration(r.customer());
        if (g == null || !g.regNum.equals(regNum)) {
            throw new BankServer.Refusal("41", "This CliQ registration is not yours.");
        }
        return g;
    }

    private AliasTypeCursor aliasType(String code) throws BankServer.Refusal {
        for (AliasTypeCursor t : hub.aliasTypes) {
            if (t.getTypeCode().equals(code)) {
                return t;
            }
        }
        throw new BankServer.Refusal("46", "Choose the type of the alias.");
    }

    /** The rules of a new alias: its type, its form, one owner in all CliQ, and own contact details. */
    private AliasTypeCursor checkAlias(Bank.Customer c, String typeCode, String value) throws BankServer.Refusal {
        AliasTypeCursor type = aliasType(typeCode);
        if (value == null || value.trim().isEmpty()) {
            throw new BankServer.Refusal("47", "Enter the alias.");
        }
        if (typeCode.equals("1") && !value.equals("00" + c.mobile)) {
            throw new BankServer.Refusal("48", "A mobile number alias must be your own mobile number.");
        }
        if (typeCode.equals("3") && !value.equalsIgnoreCase(c.email)) {
            throw new BankServer.Refusal("48", "An e-mail alias must be your own e-mail address.");
        }
        if (typeCode.equals("2") && !value.matches("[A-Za-z0-9]{3,10}")) {
            throw new BankServer.Refusal("49", "An alias has 3 to 10 letters or digits.");
        }
        if (findAlias(typeCode, value) != null) {
            throw new BankServer.Refusal("50", "The alias " + value + " is already registered in CliQ.");
        }
        return type;
    }

    /** The registration holding an alias of the type and value, or null. */
    private Registration findAlias(String typeCode, String value) {
        for (Registration g : hub.registrations) {
            for (Alias alias : g.aliases) {
                if (alias.typeCode.equals(typeCode) && alias.value.equalsIgnoreCase(value)) {
                    return g;
                }
            }
        }
        return null;
    }

    private Alias alias(AliasTypeCursor type, String value) {
        Alias alias = new Alias();
        alias.recordId = "AL" + next();
        alias.typeCode = type.getTypeCode();
        alias.value = value;
        alias.status = "active";
        alias.startDate = Bank.today();
        return alias;
    }

    private Alias alias(Registration g, String recordId) throws BankServer.Refusal {
        for (Alias alias : g.aliases) {
            if (alias.recordId.equals(recordId)) {
                return alias;
            }
        }
        throw new BankServer.Refusal("51", "No such alias.");
    }

    private CasAccount casAccount(Bank.Account a) {
        CasAccount account = new CasAccount();
        account.recordId = "AC" + next();
        account.iban = a.iban;
        account.openingDate = Bank.today() + "T00:00:00";
        return account;
    }

    private CasAccount casAccount(Registration g, String iban) {
        for (CasAccount account : g.accounts) {
            if (account.iban.equalsIgnoreCase(iban)) {
                return account;
            }
        }
        return null;
    }

    private CasAccount casAccountById(Registration g, String recordId) throws BankServer.Refusal {
        for (CasAccount account : g.accounts) {
            if (account.recordId.equals(recordId)) {
                return account;
            }
        }
        throw new BankServer.Refusal("52", "No such account in CliQ.");
    }

    private AliasAccount aliasAccount(CasAccount account, boolean isDefault) {
        Bank.Account a = bank.account(account.iban);
        AliasAccount dt = new AliasAccount();
        dt.setRecordId(account.recordId);
        dt.setAcciban(account.iban);
        dt.setBic(hub.bic);
        dt.setOpeningDate(account.openingDate);
        dt.setCurrency(a.currency);
        dt.setType(a.type);
        dt.setIsDefault(String.valueOf(isDefault));
        return dt;
    }

    private CasAccountsListRespDT accountList(Registration g) {
        List<AliasAccount> list = new ArrayList<>();
        for (CasAccount account : g.accounts) {
            list.add(aliasAccount(account, false));
        }
        CasAccountsListRespDT resp = new CasAccountsListRespDT();
        resp.setAccountResponse(list);
        return ok(resp);
    }

    private List<AccountDetailsCas06> details(Bank.Account a) {
        AccountDetailsCas06 dt = new AccountDetailsCas06();
        dt.setBicCode(hub.bic);
        dt.setCurrency(a.currency);
        dt.setAcctType(a.type);
        dt.setOpenDate(Bank.today() + "T00:00:00");
        return Collections.singletonList(dt);
    }

    // ---- requests to pay ----

    private void registerRequests() {
        on("requestToPay/manageRequestToPayment", r -> manage(r.customer()));

        on("requestToPay/validateRequestToPayment", r -> {
            Bank.Customer c = r.customer();
            PayRequest q = draft(r, c);
            Bank.Account credit = bank.account(q.creditAccount);
            RequestToPaymentRespDT resp = requestAnswer(q);
            resp.setCreditIbanNum(credit.iban);
            resp.setExchangeRate(rate(q.currency, credit.currency));
            resp.setPaymentAmount(plain(bank.convert(q.amount, q.currency, credit.currency)));
            resp.setDebCurrDesc(credit.currency);
            resp.setChrgCurrDesc(credit.currency);
            resp.setComChrageAmount("0.000");
            resp.setExchangeChrageAmount("0.000");
            resp.setVatChrageAmount("0.000");
            resp.setTotalChrageAmount("0.000");
            resp.setIpsDebtorBenefName(q.debtorName);
            resp.setIpsDebtorBenefIban(q.debtorIban);
            resp.setIpsDebtorBenefAdd(q.debtorAddress);
            resp.setIpsDebtorBenefBankCode(q.debtorIban.substring(4, 8));
            resp.setIpsDebtorBenefBankBic(q.bankBic);
            resp.setCreActNameLine1(c.name);
            resp.setCreditRecordId(registration(c).regNum);
            resp.setOtpFlag(sendCode(c));
            return ok(resp);
        });

        on("requestToPay/issueRequestToPayment", r -> {
            Bank.Customer c = r.customer();
            PayRequest q = draft(r, c);
            checkCode(c, r.get("passwordOtpValue"));
            q.id = "RTP" + next();
            hub.requests.add(q);
            RequestToPaymentRespDT resp = requestAnswer(q);
            resp.setBankRefKey(q.id);
            resp.setTraDate(q.date);
            resp.setBankDate(q.date);
            resp.setErrorMessage("Your request to pay is sent to " + q.debtorName + ".");
            return ok(resp);
        });

        on("requestToPay/getInOutRequestToPay", r -> {
            Bank.Customer c = r.customer();
            List<IpsInquiryDT> list = new ArrayList<>();
            for (PayRequest q : hub.requests) {
                if (q.creditorNo.equals(c.customerNo) && matches(r, q.date, q.status, q.creditAccount)) {
                    list.add(sentView(q));
                }
            }
            GetInOutRequestToPayRespDT resp = new GetInOutRequestToPayRespDT();
            resp.setInPayList(list);
            resp.setAccountList(accounts(c));
            resp.setInwardPayStatusList(new ArrayList<>(hub.statuses));
            return ok(resp);
        });

        on("requestToPay/receiveRequestToPay", r -> {
            Bank.Customer c = r.customer();
            List<RequestToPay> list = new ArrayList<>();
            for (PayRequest q : hub.requests) {
                if (c.customerNo.equals(q.debtorNo) && matches(r, q.date, q.status, debtorAccount(q).number)) {
                    list.add(receivedView(q));
                }
            }
            RequestToPayRespDT resp = new RequestToPayRespDT();
            resp.setRequestToPayList(list);
            resp.setRejectionMotivesList(new ArrayList<>(hub.rejectionMotives));
            resp.setAccountList(accounts(c));
            resp.setInwardPayStatusList(new ArrayList<>(hub.statuses));
            return ok(resp);
        });

        on("requestToPay/calculateChargesReqToPay", r -> {
            Bank.Customer c = r.customer();
            PayRequest q = pendingRequest(r, c);
            CalRequestToPayRespDT resp = new CalRequestToPayRespDT();
            if ("3".equals(r.get("rtpOperationType"))) {
                Bank.Account a = debtorAccount(q);
                BigDecimal pay = bank.convert(q.amount, q.currency, a.currency);
                if (a.balance.compareTo(pay) < 0) {
                    throw new BankServer.Refusal("51", "The balance of account " + a.number + " is not enough.");
                }
                resp.setExchangeRate(rate(q.currency, a.currency));
                resp.setPayAmount(plain(pay));
                resp.setDebCurDesc(a.currency);
                resp.setChgCurDesc(a.currency);
                resp.setComChgAmount("0.000");
                resp.setExhChgAmount("0.000");
                resp.setVatChgAmount("0.000");
                resp.setRtpTotChgAmt("0.000");
                resp.setRtpTotAmt(plain(pay));
            } else {
                motive(hub.rejectionMotives, r.get("rejectionMotivesTabEnt"));
            }
            resp.setOtpFlag(sendCode(c));
            return ok(resp);
        });

        on("requestToPay/submitRejAppReqToPay", r -> {
            Bank.Customer c = r.customer();
            PayRequest q = pendingRequest(r, c);
            checkCode(c, r.get("otpPass"));
            CalRequestToPayRespDT resp = new CalRequestToPayRespDT();
            if ("3".equals(r.get("rtpOperationType"))) {
                Bank.Account from = debtorAccount(q);
                Bank.Account to = bank.account(q.creditAccount);
                String reference = bank.nextReference();
                bank.debit(from, bank.convert(q.amount, q.currency, from.currency), "CliQ request to pay " + q.id, reference);
                bank.credit(to, bank.convert(q.amount, q.currency, to.currency), "CliQ request to pay " + q.id, reference);
                q.status = "1";
                resp.setErrorMsgRTP08("You paid the request " + q.id + ".");
            } else {
                q.reason = motive(hub.rejectionMotives, r.get("rejectionMotivesTabEnt")).getDescription();
                q.status = "3";
                resp.setErrorMsgRTP08("You rejected the request " + q.id + ".");
            }
            return ok(resp);
        });
    }

    /** The lists a payment form offers: accounts, banks, alias types, currency, categories, purposes. */
    private ManageSendPaymentRespDT manage(Bank.Customer c) {
        ManageSendPaymentRespDT resp = new ManageSendPaymentRespDT();
        resp.setRedirectFlag(registration(c) == null ? "0" : "1");
        resp.setAccountList(accounts(c));
        resp.setTraPurpList(hub.purposes);
        resp.setCatTraPurpList(hub.categories);
        resp.setBankList(hub.banks);
        List<TextTabDT> types = new ArrayList<>();
        for (AliasTypeCursor t : hub.aliasTypes) {
            types.add(textRow(t.getTypeCode(), t.getDesEng()));
        }
        resp.setAliasType(types);
        CurrencyDT jod = new CurrencyDT();
        jod.setCurrencyCode(bank.rate("JOD").code);
        jod.setAltCurrencyCode("JOD");
        jod.setDescription(bank.rate("JOD").description);
        resp.setCurrencyList(Collections.singletonList(jod));
        resp.setAcctType(new ArrayList<>());
        return ok(resp);
    }

    /** A new request from the form's fields, checked: the creditor's account, the debtor, the amount. */
    private PayRequest draft(BankServer.Request r, Bank.Customer c) throws BankServer.Refusal {
        if (registration(c) == null) {
            throw new BankServer.Refusal("41", "Register in CliQ first.");
        }
        PayRequest q = new PayRequest();
        q.date = Bank.today();
        q.creditorNo = c.customerNo;
        q.creditAccount = bank.account(c, r.get("creditAccount")).number;
        q.amount = amount(r.get("traAmount"));
        q.currency = currency(r.get("traCurr"));
        q.category = r.get("catPay");
        q.purpose = r.get("traPurp");
        q.details = r.get("paymentDet") == null ? "" : r.get("paymentDet");
        q.status = "7";
        q.debtorAddress = "";
        if ("2".equals(r.get("ipsDebtorBenefType"))) {
            q.aliasTypeCode = r.get("ipsDebtorBenefAliasType");
            q.aliasValue = r.get("ipsDebtorBenefAliasValue");
            Registration g = findAlias(q.aliasTypeCode, q.aliasValue == null ? "" : q.aliasValue);
            Alias alias = g == null ? null : aliasOf(g, q.aliasTypeCode, q.aliasValue);
            if (alias == null || !alias.status.equals("active") || !g.status.equals("1") || alias.defaultAccount == null) {
                throw new BankServer.Refusal("53", "No CliQ customer has this alias.");
            }
            q.debtorIban = casAccountById(g, alias.defaultAccount).iban;
            q.debtorName = bank.customerByNo(g.customerNo).name;
        } else {
            q.debtorIban = r.get("ipsDebtorBenefIban") == null ? "" : r.get("ipsDebtorBenefIban").replace(" ", "").toUpperCase();
            q.debtorName = r.get("ipsDebtorBenefName");
            q.debtorAddress = r.get("ipsDebtorBenefAdd");
        }
        BankDT debtorBank = bankOf(q.debtorIban);
        q.bankName = debtorBank.getBankName();
        q.bankBic = debtorBank.getSwiftCode();
        Bank.Account debtor = bank.account(q.debtorIban);
        if (debtorBank.getSwiftCode().equals(hub.bic)) {
            if (debtor == null) {
                throw new BankServer.Refusal("54", "No account has the IBAN " + q.debtorIban + ".");
            }
            q.debtorNo = owner(debtor).customerNo;
            if (q.debtorNo.equals(c.customerNo)) {
                throw new BankServer.Refusal("55", "You can't request money from yourself.");
            }
        }
        return q;
    }

    private Alias aliasOf(Registration g, String typeCode, String value) {
        for (Alias alias : g.aliases) {
            if (alias.typeCode.equals(typeCode) && alias.value.equalsIgnoreCase(value)) {
                return alias;
            }
        }
        return null;
    }

    /** The bank of a Jordanian IBAN (JOkk BBBB ...), which must be one of CliQ's. */
    private BankDT bankOf(String iban) throws BankServer.Refusal {
        if (iban.matches("JO\\d{2}[A-Z]{4}[A-Z0-9]{22}")) {
            for (BankDT b : hub.banks) {
                if (b.getBankCode().equals(iban.substring(4, 8))) {
                    return b;
                }
            }
        }
        throw new BankServer.Refusal("56", "The IBAN " + iban + " is not of a bank in CliQ.");
    }

    private RequestToPaymentRespDT requestAnswer(PayRequest q) {
        RequestToPaymentRespDT resp = new RequestToPaymentRespDT();
        resp.setTraAmountFormatted(plain(q.amount));
        resp.setTraCurrDesc(q.currency);
        resp.setCatPayDesc(description(hub.categories, q.category));
        resp.setTraPurpDesc(description(hub.purposes, q.purpose));
        return resp;
    }

    /** A request the session customer received that still waits for an answer. */
    private PayRequest pendingRequest(BankServer.Request r, Bank.Customer c) throws BankServer.Refusal {
        for (PayRequest q : hub.requests) {
            if (q.id.equals(r.get("instructionId")) && c.customerNo.equals(q.debtorNo)) {
                if (!q.status.equals("7")) {
                    throw new BankServer.Refusal("57", "The request " + q.id + " no longer waits for payment.");
                }
                return q;
            }
        }
        throw new BankServer.Refusal("58", "No such request.");
    }

    private Bank.Account debtorAccount(PayRequest q) {
        return bank.account(q.debtorIban);
    }

    /** A sent request as the creditor sees it. */
    private IpsInquiryDT sentView(PayRequest q) {
        IpsInquiryDT dt = new IpsInquiryDT();
        Bank.Account credit = bank.account(q.creditAccount);
        dt.setInstructionId(q.id);
        dt.setTransDate(q.date);
        dt.setPayeeAcct(q.creditAccount);
        dt.setPayeeAlias("");
        dt.setPayerName(q.debtorName);
        dt.setPayerAcct(q.debtorIban);
        dt.setPayerAlias(q.aliasValue == null ? "" : q.aliasValue);
        dt.setPayerAdd(q.debtorAddress == null ? "" : q.debtorAddress);
        dt.setSenderBankName(q.bankName);
        dt.setSenderBankBic(q.bankBic);
        dt.setRemInfo(q.details);
        dt.setTraAmountOriginal(plain(q.amount));
        dt.setTraAmountNotFormatted(plain(q.amount));
        dt.setTraCurDesc(q.currency);
        dt.setExchangeRate(rate(q.currency, credit.currency));
        dt.setPayAmount(plain(bank.convert(q.amount, q.currency, credit.currency)));
        dt.setCreCurDesc(credit.currency);
        charges(dt, credit.currency);
        dt.setPayStatusCode(q.status);
        dt.setPayStatusDesc(description(hub.statuses, q.status));
        dt.setRejectionReason(q.reason == null ? "" : q.reason);
        dt.setRelRef("");
        dt.setPaymentType("1");
        dt.setExpiryFlag("no");
        dt.setExpiryDate("");
        return dt;
    }

    /** A request as the debtor sees it. */
    private RequestToPay receivedView(PayRequest q) {
        RequestToPay dt = new RequestToPay();
        Bank.Account from = debtorAccount(q);
        Bank.Account credit = bank.account(q.creditAccount);
        dt.setInstructionId(q.id);
        dt.setReqDate(q.date);
        dt.setAcctNum(from.number);
        dt.setBenfName(owner(credit).name);
        dt.setBenfIban(credit.iban);
        dt.setBenfAddress("");
        dt.setQrFlag("0");
        dt.setBenfAliasTypeDesc("");
        dt.setBenfAliasValue("");
        dt.setTraCatDesc(description(hub.categories, q.category));
        dt.setTraPurpDesc(description(hub.purposes, q.purpose));
        dt.setRemInfo(q.details);
        dt.setTraAmountOriginal(plain(q.amount));
        dt.setTraCurDesc(q.currency);
        dt.setExchangeRate(rate(q.currency, from.currency));
        dt.setPayAmount(plain(bank.convert(q.amount, q.currency, from.currency)));
        dt.setDebCurDesc(from.currency);
        dt.setChgCurDesc(from.currency);
        dt.setComChgAmount("0.000");
        dt.setExhChgAmount("0.000");
        dt.setVatChgAmount("0.000");
        dt.setPayStatusCode(q.status);
        dt.setPayStatusDesc(description(hub.statuses, q.status));
        dt.setRejectionReason(q.reason == null ? "" : q.reason);
        return dt;
    }

    // ---- instant payments: sent, received, returned; QR codes ----

    private void registerPayments() {
        on("instantPayment/getOutwardPayments", r -> payments(r, "2".equals(r.get("inOutFlag"))));

        on("instantPayment/getInwardPayments", r -> payments(r, true));

        on("instantPayment/getCreditConf", r -> {
            Payment p = payment(r.get("bankRefKey"));
            if (p == null || !r.customer().customerNo.equals(p.payerNo)) {
                throw new BankServer.Refusal("60", "No such payment.");
            }
            UpdateStatusRespDT resp = new UpdateStatusRespDT();
            resp.setErrCode("0");
            resp.setTransStatusDesc("Payment " + p.id + ": " + description(hub.statuses, p.status) + ".");
            return ok(resp);
        });

        on("instantPayment/validateReturnInwardPayment", r -> {
            Bank.Customer c = r.customer();
            Payment p = returnable(r, c);
            BigDecimal amount = returnAmount(r, p);
            motive(hub.returnMotives, r.get("returnMotivesTabEnt"));
            Bank.Account a = bank.account(p.payeeAccount);
            ValidateInOutPaymentsRespDT resp = new ValidateInOutPaymentsRespDT();
            resp.setReturnPayAmtFormatted(plain(amount));
            resp.setRtnTraCurDesc(p.currency);
            resp.setRtnExchRate(rate(p.currency, a.currency));
            resp.setRtnPayAmt(plain(bank.convert(amount, p.currency, a.currency)));
            resp.setRtnChgCurDesc(a.currency);
            resp.setRtnComChgAmt("0");
            resp.setRtnExchChgAmt("0");
            resp.setRtnVatChgAmt("0");
            resp.setRtnTotChg("0");
            resp.setRtnTotalAmt(plain(bank.convert(amount, p.currency, a.currency)));
            resp.setMsgId(p.id);
            resp.setCustId(c.customerNo);
            resp.setRtnJopaccPayCat("");
            resp.setOtpFlag(sendCode(c));
            return ok(resp);
        });

        on("instantPayment/submitReturnInwardPayment", r -> {
            Bank.Customer c = r.customer();
            Payment p = returnable(r, c);
            BigDecimal amount = returnAmount(r, p);
            TextTabDT motive = motive(hub.returnMotives, r.get("returnMotivesTabEnt"));
            checkCode(c, r.get("otpPass"));
            Payment back = new Payment();
            back.id = "JOIPS" + next();
            back.date = Bank.today();
            back.type = "1";
            back.payerNo = c.customerNo;
            back.payerAccount = p.payeeAccount;
            back.payerName = c.name;
            back.payeeNo = p.payerNo;
            back.payeeAccount = p.payerAccount;
            back.payeeIban = p.payerNo == null ? p.payerAccount : bank.account(p.payerAccount).iban;
            back.payeeName = p.payerName;
            back.payeeAlias = p.payerAlias;
            back.amount = amount;
            back.currency = p.currency;
            back.details = "Return of " + p.id + ": " + motive.getDescription();
            back.status = "1";
            back.relRef = p.id;
            move(back);
            p.status = "4";
            p.relRef = back.id;
            p.returnAmt = amount;
            p.returnReason = motive.getDescription();
            hub.payments.add(back);
            ConfirmInOutPaymentsRespDT resp = new ConfirmInOutPaymentsRespDT();
            resp.setErrorCodeIPS10("0");
            resp.setErrorMsgIPS10(plain(amount) + " " + p.currency + " are returned to " + p.payerName + ".");
            return ok(resp);
        });

        on("cas/cas-qrcode", r -> {
            QrDecoderRespDT qr = decode(r.get("scanningCode"));
            qr.setErrorCode("0");
            return qr;
        });

        on("instantPayment/manageSendPayment", r -> manage(r.customer()));

        on("instantPayment/validateSendPayment", r -> {
            Bank.Customer c = r.customer();
            Payment p = qrPayment(r, c);
            SendPaymentRespDT resp = sendAnswer(p);
            resp.setDebActCusShoName(c.name);
            resp.setDebActNameLine1(c.name);
            resp.setJopaccPayCat("");
            resp.setIpsBenefName(p.payeeName);
            resp.setOtpFlag(sendCode(c));
            return ok(resp);
        });

        on("instantPayment/issueIpsSendPayment", r -> {
            Bank.Customer c = r.customer();
            Payment p = qrPayment(r, c);
            checkCode(c, r.get("passwordOtpValue"));
            p.id = "JOIPS" + next();
            move(p);
            hub.payments.add(p);
            SendPaymentRespDT resp = sendAnswer(p);
            resp.setBankRefKey(p.id);
            resp.setMsgId(p.id);
            resp.setErrorMessage("You paid " + plain(p.amount) + " " + p.currency + " to " + p.payeeName + ".");
            return ok(resp);
        });
    }

    /** The payments the customer sent (or, inward, received), with the lists the filter offers. */
    private GetInOutPaymentsRespDT payments(BankServer.Request r, boolean inward) {
        Bank.Customer c = r.customer();
        String relRef = r.get("relRef");
        List<IpsInquiryDT> in = new ArrayList<>();
        List<IpsOutInquiryDT> out = new ArrayList<>();
        for (Payment p : hub.payments) {
            String party = inward ? p.payeeNo : p.payerNo;
            String account = inward ? p.payeeAccount : p.payerAccount;
            if (c.customerNo.equals(party) && (relRef == null || relRef.isEmpty() || relRef.equals(p.id))
                    && matches(r, p.date, p.status, account)) {
                if (inward) {
                    in.add(inwardView(p));
                } else {
                    out.add(outwardView(p));
                }
            }
        }
        GetInOutPaymentsRespDT resp = new GetInOutPaymentsRespDT();
        resp.setInPayList(in);
        resp.setOutPayList(out);
        resp.setAccountList(accounts(c));
        resp.setInwardPayStatusList(new ArrayList<>(hub.statuses));
        resp.setReturnMotivesList(new ArrayList<>(hub.returnMotives));
        return ok(resp);
    }

    private Payment payment(String id) {
        for (Payment p : hub.payments) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A credit transfer the customer received that may still be returned. */
    private Payment returnable(BankServer.Request r, Bank.Customer c) throws BankServer.Refusal {
        Payment p = payment(r.get("instructionId"));
        if (p == null || !c.customerNo.equals(p.payeeNo)) {
            throw new BankServer.Refusal("60", "No such payment.");
        }
        if (!p.type.equals("2") || !p.status.equals("1")) {
            throw new BankServer.Refusal("61", "The payment " + p.id + " can no longer be returned.");
        }
        return p;
    }

    private BigDecimal returnAmount(BankServer.Request r, Payment p) throws BankServer.Refusal {
        BigDecimal amount = amount(r.get("returnPayAmt"));
        if (amount.compareTo(p.amount) > 0) {
            throw new BankServer.Refusal("62", "At most " + plain(p.amount) + " " + p.currency + " can be returned.");
        }
        return amount;
    }

    /** Moves a payment's money: from the payer's account, and to the payee's when it is in this bank. */
    private void move(Payment p) throws BankServer.Refusal {
        String text = "CliQ " + p.id + " " + (p.qr.equals("1") ? "QR payment to " : "to ") + p.payeeName;
        String reference = bank.nextReference();
        Bank.Account from = bank.account(p.payerAccount);
        bank.debit(from, bank.convert(p.amount, p.currency, from.currency), text, reference);
        if (p.payeeNo != null) {
            Bank.Account to = bank.account(p.payeeAccount);
            bank.credit(to, bank.convert(p.amount, p.currency, to.currency), "CliQ " + p.id + " from " + p.payerName, reference);
        }
    }

    /** A payment to the merchant of a QR code, from the request's fields, checked. */
    private Payment qrPayment(BankServer.Request r, Bank.Customer c) throws BankServer.Refusal {
        QrDecoderRespDT qr = decode(r.get("qrValue"));
        Payment p = new Payment();
        p.date = Bank.today();
        p.type = "2";
        p.qr = "1";
        p.payerNo = c.customerNo;
        p.payerAccount = bank.account(c, r.get("debitAccount")).number;
        p.payerName = c.name;
        p.amount = amount(r.get("traAmount"));
        if (qr.getTransactionAmount() != null && p.amount.compareTo(new BigDecimal(qr.getTransactionAmount())) < 0) {
            throw new BankServer.Refusal("63", "The amount is less than the amount of the QR code.");
        }
        p.currency = qr.getTransactionCurDesc();
        p.payeeIban = qr.getMerchantPaymentAddress();
        if (!p.payeeIban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]+") && CliqHandlers.ibanOf(bank, p.payeeIban) != null) {
            // the merchant is named by its CliQ alias rather than its IBAN
            p.payeeIban = CliqHandlers.ibanOf(bank, p.payeeIban);
        }
        p.payeeName = qr.getMerchantName();
        p.payeeAddress = qr.getCountryCode() + " " + qr.getMerchantCity();
        p.details = qr.getBillNumber() == null ? "" : qr.getBillNumber();
        p.status = "1";
        BankDT payeeBank = bankOf(p.payeeIban);
        Bank.Account to = bank.account(p.payeeIban);
        if (payeeBank.getSwiftCode().equals(hub.bic)) {
            if (to == null) {
                throw new BankServer.Refusal("54", "No account has the IBAN " + p.payeeIban + ".");
            }
            p.payeeNo = owner(to).customerNo;
            p.payeeAccount = to.number;
        } else {
            p.payeeAccount = p.payeeIban;
        }
        return p;
    }

    private SendPaymentRespDT sendAnswer(Payment p) {
        Bank.Account from = bank.account(p.payerAccount);
        String pay = plain(bank.convert(p.amount, p.currency, from.currency));
        SendPaymentRespDT resp = new SendPaymentRespDT();
        resp.setTraAmountFormatted(plain(p.amount));
        resp.setTraCurrDesc(p.currency);
        resp.setExchangeRate(rate(p.currency, from.currency));
        resp.setPaymentAmount(pay);
        resp.setDebCurrDesc(from.currency);
        resp.setChrgCurrDesc(from.currency);
        resp.setComChrageAmount("0.000");
        resp.setExchangeChrageAmount("0.000");
        resp.setVatChrageAmount("0.000");
        resp.setTotalChrageAmount("0.000");
        resp.setTotDebAmount(pay);
        return resp;
    }

    /** A payment as its payer sees it. */
    private IpsOutInquiryDT outwardView(Payment p) {
        Bank.Account from = bank.account(p.payerAccount);
        IpsOutInquiryDT dt = new IpsOutInquiryDT();
        dt.setInstructionId(p.id);
        dt.setMsgId(p.id);
        dt.setReqDate(p.date);
        dt.setAcctNum(from.number);
        dt.setBenfIban(p.payeeIban == null ? "" : p.payeeIban);
        dt.setBenfName(p.payeeName);
        dt.setBenfAddress(p.payeeAddress == null ? "" : p.payeeAddress);
        dt.setBenfAliasTypeDesc(p.payeeAliasType == null ? "" : p.payeeAliasType);
        dt.setBenfAliasValue(p.payeeAlias == null ? "" : p.payeeAlias);
        dt.setQrFlag(p.qr);
        dt.setTraCatDesc("");
        dt.setTraPurpDesc("");
        dt.setRemInfo(p.details);
        dt.setTraAmountOriginal(plain(p.amount));
        dt.setTraCurDesc(p.currency);
        dt.setExchangeRate(rate(p.currency, from.currency));
        dt.setPayAmount(plain(bank.convert(p.amount, p.currency, from.currency)));
        dt.setDebCurDesc(from.currency);
        dt.setChgCurDesc(from.currency);
        dt.setComChgAmount("0.000");
        dt.setExhChgAmount("0.000");
        dt.setVatChgAmount("0.000");
        dt.setPayStatusCode(p.status);
        dt.setPayStatusDesc(description(hub.statuses, p.status));
        dt.setRejectionReason("");
        dt.setRelRef(p.relRef);
        return dt;
    }

    /** A payment as its payee sees it. */
    private IpsInquiryDT inwardView(Payment p) {
        Bank.Account to = bank.account(p.payeeAccount);
        IpsInquiryDT dt = new IpsInquiryDT();
        dt.setInstructionId(p.id);
        dt.setTransDate(p.date);
        dt.setPayeeAcct(to.number);
        dt.setPayeeAlias(p.payeeAlias == null ? "" : p.payeeAlias);
        dt.setPayerName(p.payerName);
        dt.setPayerAcct(p.payerNo == null ? p.payerAccount : bank.account(p.payerAccount).iban);
        dt.setPayerAlias(p.payerAlias == null ? "" : p.payerAlias);
        dt.setPayerAdd(p.payerAddress == null ? "" : p.payerAddress);
        dt.setSenderBankName(p.payerBank == null ? "" : p.payerBank);
        dt.setSenderBankBic(p.payerBic == null ? "" : p.payerBic);
        dt.setRemInfo(p.details);
        dt.setTraAmountOriginal(plain(p.amount));
        dt.setTraAmountNotFormatted(plain(p.amount));
        dt.setTraCurDesc(p.currency);
        dt.setExchangeRate(rate(p.currency, to.currency));
        dt.setPayAmount(plain(bank.convert(p.amount, p.currency, to.currency)));
        dt.setCreCurDesc(to.currency);
        charges(dt, to.currency);
        dt.setPayStatusCode(p.status);
        dt.setPayStatusDesc(description(hub.statuses, p.status));
        dt.setRejectionReason("");
        dt.setRelRef(p.relRef);
        if (p.returnAmt != null) {
            dt.setReturnAmt(plain(p.returnAmt));
            dt.setReturnExhgRate(rate(p.currency, to.currency));
            dt.setReturnPayAmt(plain(bank.convert(p.returnAmt, p.currency, to.currency)));
        }
        dt.setReturnMotivesTabEnt(p.returnReason);
        dt.setPaymentType(p.type);
        dt.setExpiryDate("");
        dt.setExpiryFlag("no");
        return dt;
    }

    private void charges(IpsInquiryDT dt, String currency) {
        dt.setChgCurDesc(currency);
        dt.setComChgAmount("0.000");
        dt.setExhChgAmount("0.000");
        dt.setVatChgAmount("0.000");
    }

    /**
     * Decodes a QR code of the EMV merchant-presented format: fields of a two-digit id, a two-digit
     * length and the value, the last one (63) a CRC-16/CCITT of all before its value. The merchant
     * account (26) holds the CliQ id (00), the merchant's IBAN (01), the acquirer (02) and the
     * merchant id (03); the additional data (62) the bill number (01) to the purpose (08).
     */
    QrDecoderRespDT decode(String text) throws BankServer.Refusal {
        Map<String, String> f = fields(text == null ? "" : text.trim());
        String crc = f.get("63");
        String payload = text == null ? "" : text.trim();
        if (crc == null || !payload.endsWith(crc)
                || !String.format("%04X", crc16(payload.substring(0, payload.length() - 4))).equalsIgnoreCase(crc)) {
            throw new BankServer.Refusal("64", "The QR code can't be read.");
        }
        Map<String, String> account = fields(f.getOrDefault("26", ""));
        Map<String, String> more = fields(f.getOrDefault("62", ""));
        Bank.Rate currency = bank.rate(f.getOrDefault("53", ""));
        if (account.get("01") == null || f.get("59") == null || currency == null) {
            throw new BankServer.Refusal("64", "The QR code can't be read.");
        }
        QrDecoderRespDT qr = new QrDecoderRespDT();
        qr.setPayloadFormatIndicator(f.get("00"));
        qr.setPointofInitiationMethod(f.get("01"));
        qr.setMerchantAccountInformation(f.get("26"));
        qr.setCliQ(account.get("00"));
        qr.setMerchantPaymentAddress(account.get("01"));
        qr.setAcquirerMemberIDInIPS(account.get("02"));
        qr.setMerchantID(account.get("03"));
        qr.setMerchantCategoryCode(f.get("52"));
        qr.setTransactionCurrency(currency.code);
        qr.setTransactionCurDesc(currency.currency);
        qr.setTransactionAmount(f.get("54"));
        qr.setTipConvenienceIndicator(f.getOrDefault("55", ""));
        qr.setValueOfConvenienceFixed(f.get("56"));
        qr.setValueOfPercentageTip(f.get("57"));
        qr.setCountryCode(f.get("58"));
        qr.setMerchantName(f.get("59"));
        qr.setMerchantCity(f.get("60"));
        qr.setPostalCode(f.get("61"));
        qr.setAdditionalFields(f.get("62"));
        qr.setBillNumber(more.get("01"));
        qr.setMobileNumber(more.get("02"));
        qr.setStoreLabel(more.get("03"));
        qr.setLoyaltyNumber(more.get("04"));
        qr.setReferenceLabel(more.get("05"));
        qr.setCustomerLabel(more.get("06"));
        qr.setTerminalLabel(more.get("07"));
        qr.setPurposeOfTransaction(more.get("08"));
        qr.setCyclicRedundancyCheck(crc);
        return qr;
    }

    private Map<String, String> fields(String text) throws BankServer.Refusal {
        Map<String, String> f = new HashMap<>();
        int i = 0;
        try {
            while (i < text.length()) {
                int length = Integer.parseInt(text.substring(i + 2, i + 4));
                f.put(text.substring(i, i + 2), text.substring(i + 4, i + 4 + length));
                i += 4 + length;
            }
        } catch (RuntimeException e) {
            throw new BankServer.Refusal("64", "The QR code can't be read.");
        }
        return f;
    }

    static int crc16(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    // ---- shared ----

    /** Sends a code by SMS for the step that follows. */
    private boolean sendCode(Bank.Customer c) {
        server.newOtp(c.userName + "|cliqHub");
        return true;
    }

    /** The code sent by SMS, Base64 as the app sends it. */
    private void checkCode(Bank.Customer c, String encoded) throws BankServer.Refusal {
        String code = encoded == null ? "" : new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
        // the one field carries the SMS code or, where a screen asks for it, the transfer password
        // (a fingerprint may stand in for either)
        if (!server.checkOtp(c.userName + "|cliqHub", code) && !SettingsHandlers.transferPassword(c, code)) {
            throw new BankServer.Refusal("5522", "The code is wrong.");
        }
    }

    /** True when a record passes the list's filter (inquiryFlag "2": dates dd/MM/yyyy, status, account). */
    private boolean matches(BankServer.Request r, String date, String status, String account) {
        if (!"2".equals(r.get("inquiryFlag"))) {
            return true;
        }
        String from = isoDate(r.get("inquiryFromDate"));
        String to = isoDate(r.get("inquiryToDate"));
        return (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)
                && (r.get("inquiryStatus") == null || r.get("inquiryStatus").equals(status))
                && (r.get("inquiryAccountNum") == null || r.get("inquiryAccountNum").equals(account));
    }

    private String isoDate(String date) {
        if (date == null || !date.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return null;
        }
        return date.substring(6) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
    }

    private BigDecimal amount(String text) throws BankServer.Refusal {
        try {
            BigDecimal amount = new BigDecimal(text.replace(",", "").trim());
            if (amount.signum() > 0) {
                return amount.setScale(3, RoundingMode.HALF_UP);
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw new BankServer.Refusal("30", "Enter an amount more than zero.");
    }

    private String currency(String code) throws BankServer.Refusal {
        Bank.Rate rate = code == null ? null : bank.rate(code);
        if (rate == null) {
            throw new BankServer.Refusal("31", "Choose the currency.");
        }
        return rate.currency;
    }

    private TextTabDT motive(List<TextTabDT> motives, String code) throws BankServer.Refusal {
        for (TextTabDT m : motives) {
            if (m.getTabEng().equals(code)) {
                return m;
            }
        }
        throw new BankServer.Refusal("59", "Choose the reason.");
    }

    private String description(List<TextTabDT> table, String code) {
        for (TextTabDT row : table) {
            if (row.getTabEng().equals(code)) {
                return row.getDescription();
            }
        }
        return "";
    }

    private TextTabDT textRow(String code, String description) {
        TextTabDT row = new TextTabDT();
        row.setTabEng(code);
        row.setDescription(description);
        return row;
    }

    private String rate(String from, String to) {
        return bank.convert(BigDecimal.ONE, from, to).setScale(6, RoundingMode.HALF_UP).toPlainString();
    }

    /** An amount as the CliQ screens read it: three decimals, no grouping (they parse it). */
    private String plain(BigDecimal amount) {
        return amount.setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    private ArrayList<AccountDT> accounts(Bank.Customer c) {
        ArrayList<AccountDT> list = new ArrayList<>();
        for (Bank.Account a : c.accounts) {
            list.add(SessionHandlers.account(bank, a));
        }
        return list;
    }

    private Bank.Customer owner(Bank.Account account) {
        for (Bank.Customer c : bank.customers) {
            if (c.accounts.contains(account)) {
                return c;
            }
        }
        return null;
    }

    private ResponseCommonDT message(String text) {
        ResponseCommonDT resp = new ResponseCommonDT();
        resp.setErrorMessage(text);
        return ok(resp);
    }

    private int next() {
        return ++hub.sequence;
    }
}
