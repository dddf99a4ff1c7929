/*
 * Registers the session answers for the transfer screens on the server, reading its lists, charges
 * and BLC history from the "transfers" section of the bank data. Each confirm and success pair
 * rebuilds the same Quote from the request: the confirm step only prices it and, for kinds listed
 * in codeBySms, has askCode send a code by SMS under the key of the user name plus "|transfer";
 * the success step checks that code, or the transfer password or fingerprint, through checkSecret,
 * so for those kinds the confirm call must come first. Quote.move debits the amount plus charges
 * and credits the beneficiary only when the account is in this bank, while a BLC success also
 * appends to blcHistory, which getBlcTransHis later filters by reference or by date. approved
 * carries out workflow-approved transfers between own accounts or inside the bank through the same
 * quote and transfer path.
 */
package bankserver;

import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransRespDT;
import com.bratavik.ws.datatransfer.bank.BankDT;
import com.bratavik.ws.datatransfer.bank.BankRespDT;
import com.bratavik.ws.datatransfer.bank.SwiftBraRespDT;
import com.bratavik.ws.datatransfer.bank.SwiftDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfRespDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisRespDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferRespDT;
import com.bratavik.ws.datatransfer.blc.BanksDT;
import com.bratavik.ws.datatransfer.blc.BlcTextTabDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSecCodRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalIntRespDT;
import com.bratavik.mobile.blc.BlcResponseDT;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The bank server's answers for transfers: the accounts a transfer may debit or credit, between
 * the customer's own accounts, inside the bank, to a local bank, abroad and by BLC (with its
 * history), and the lists these screens offer (currencies, banks and their branches, text tables).
 * A confirmation step quotes the transfer (amounts in both currencies, the rate, the charges)
 * without moving money; the success step checks the transfer password, or the code sent by SMS
 * for the kinds of transfer that the data lists, then debits and credits the accounts.
 */
public class TransferHandlers {

    /** How a BLC transfer's value date is written in its history. */
    private static final String VALUE_DATE = "ddMMyyyy";

    /** This part's section of bank-data.json. */
    public static class Data {
        /** The kinds of transfer confirmed with a code by SMS instead of the transfer password. */
        List<String> codeBySms = new ArrayList<>();
        /** Security code values by function name: how a screen asks for its remarks or beneficiary. */
        Map<String, String> securityCodes = new HashMap<>();
        /** The currencies a local ("1") or international ("2") transfer may be sent in. */
        Map<String, List<String>> currencies = new HashMap<>();
        /** Charges in JOD by kind of transfer and name. */
        Map<String, Map<String, BigDecimal>> charges = new HashMap<>();
        List<BankDT> localBanks = new ArrayList<>();
        List<BankDT> internationalBanks = new ArrayList<>();
        Map<String, List<SwiftDT>> branches = new HashMap<>();
        /** BLC banks by country code, the beneficiary's address fields, the currencies by bank. */
        Map<String, List<BanksDT>> blcBanks = new HashMap<>();
        List<BlcTextTabDT> blcFields = new ArrayList<>();
        Map<String, List<String>> blcCurrencies = new HashMap<>();
        /** BLC transfers by customer number, newest last. */
        Map<String, List<BLCTransferHisDT>> blcHistory = new HashMap<>();
        /** The last number given to a beneficiary or a cardless withdrawal. */
        int lastId = 100;
    }

    public static Data data(Bank bank) {
        return bank.part("transfers", Data.class);
    }

    public static void register(BankServer server) {
        Bank bank = server.bank;
        Data data = data(bank);

        for (String path : new String[]{"accountsToBeDebited/getAccountsNew", "accountsToBeCredited/getAccountsNew",
                "newTransfers/getLocalAccounts", "newTransfers/getIntAccounts", "BLC/getAccounts"}) {
            server.onSession(path, r -> pickList(bank, r.customer()));
        }

        server.onSession("newTransfers/traBetweenMyAccountConf", r -> {
            Quote q = ownQuote(bank, r);
            TransBetAccountConfRespDT resp = new TransBetAccountConfRespDT();
            // the app sends this code back as the transfer currency of the amount as typed
            String currency = r.get("transferCurrency");
            resp.setDebitCurrencyCode(currency == null ? bank.rate(q.debit.currency).code : currency);
            resp.setDebitCurrencyDescription(q.debit.currency);
            resp.setCreditCurrencyDescription(q.creditCurrency);
            resp.setTransferAmountFormatted(Bank.format(q.debitAmount));
            resp.setTargetAmount(Bank.format(q.creditAmount));
            resp.setExchangeRate(q.rate());
            resp.setRemarks(r.get("remarks"));
            resp.setSecCodePassType("1");
            return SessionHandlers.ok(resp);
        });

        server.onSession("newTransfers/traBetweenMyAccountSucc", r -> {
            Quote q = ownQuote(bank, r);
            checkTransferPassword(r.customer(), SessionHandlers.decode(r.get("transPassword")));
            String ref = q.transfer(bank);
            TransBetAccountSuccRespDT resp = new TransBetAccountSuccRespDT();
            resp.setTraSeq(ref);
            resp.setTraDate(Bank.today());
            resp.setDebitCurrencyDescription(q.debit.currency);
            resp.setCreditCurrencyDescription(q.creditCurrency);
            resp.setTransAmountFormatted(Bank.format(q.debitAmount));
            resp.setTargetAmountFormatted(Bank.format(q.creditAmount));
            resp.setExchangeRate(q.rate());
            resp.setRemark(r.get("remarks"));
            resp.setErrorMessage("The transfer is done, reference " + ref + ".");
            return SessionHandlers.ok(resp);
        });

        server.onSession("newTransfers/insideBankSecCodes", r -> {
            TransInsideSecCodRespDT resp = new TransInsideSecCodRespDT();
            resp.setRemarkSecCode(data.securityCodes.getOrDefault("I01MON35", "0"));
            resp.setCurrencySecCode("1");
            return SessionHandlers.ok(resp);
        });

        server.onSession("newTransfers/traInsideBankConf", r -> {
            Quote q = insideQuote(bank, r);
            TransInsideConfRespDT resp = new TransInsideConfRespDT();
            resp.setDebitCurrencyDescription(q.debit.currency);
            resp.setCreditCurrencyDescription(q.creditCurrency);
            resp.setTransferAmountFormatted(Bank.format(q.debitAmount));
            resp.setTargetAmount(Bank.format(q.creditAmount));
            resp.setExchangeRate(q.rate());
            resp.setOtpFlag(askCode(server, r.customer(), "inside"));
            return SessionHandlers.ok(resp);
        });

        server.onSession("newTransfers/traInsideBankSucc", r -> {
            Quote q = insideQuote(bank, r);
            checkSecret(server, r.customer(), "inside", SessionHandlers.decode(r.get("transPassword")));
            String ref = q.transfer(bank);
            if ("1".equals(r.get("newBenfFlag")) && "1".equals(r.get("saveBeneficiary"))) {
                BeneficiaryDT b = new BeneficiaryDT();
                b.setBeneficiaryName(r.get("beneficiaryName"));
                b.setBeneficiaryNick(r.get("beneficiaryNick"));
                b.setBeneficiaryCat(r.get("beneficiaryCat"));
                BeneficiaryHandlers.addInside(bank, r.customer(), b, q.credit);
            }
            TransInsideSuccRespDT resp = new TransInsideSuccRespDT();
            resp.setTraSeq(ref);
            resp.setTraDate(Bank.today());
            resp.setDebitCurrencyDescription(q.debit.currency);
            resp.setCreditCurrencyDescription(q.creditCurrency);
            resp.setTransAmountFormatted(Bank.format(q.debitAmount));
            resp.setTargetAmountFormatted(Bank.format(q.creditAmount));
            resp.setExchangeRate(q.rate());
            resp.setErrorMessage("The transfer is done, reference " + ref + ".");
            return SessionHandlers.ok(resp);
        });

        server.onSession("secCode/securityCode", r -> {
            SecurityCodeRespDT resp = new SecurityCodeRespDT();
            resp.setValueSecCode(data.securityCodes.getOrDefault(r.get("functionName"), "0"));
            return SessionHandlers.ok(resp);
        });

        server.onSession("newTransfers/getCurrency", r -> {
            List<CurrencyTransDT> list = new ArrayList<>();
            for (String currency : data.currencies.getOrDefault(r.get("currencyMode"), new ArrayList<>())) {
                list.add(currency(bank, currency));
            }
            CurrencyTransRespDT resp = new CurrencyTransRespDT();
            resp.setCurrencyList(list);
            return SessionHandlers.ok(resp);
        });


        server.onSession("textTab/getTextTabDesc", r -> {
            for (Bank.TextRow row : bank.textTables.getOrDefault(r.get("tabId"), new ArrayList<>())) {
                if (row.tabEnt.equals(r.get("whereSt"))) {
                    BlcResponseDT resp = new BlcResponseDT();
                    resp.setDesc(row.description);
                    return SessionHandlers.ok(resp);
                }
            }
            throw new BankServer.Refusal("25", "No such entry.");
        });

        server.onSession("newTransfers/confirmTransfer", r -> {
            String kind = "1".equals(r.get("funFlag")) ? "local" : "international";
            Quote q = outQuote(bank, data, r, kind);
            TransLocalConfRespDT resp = new TransLocalConfRespDT();
            resp.setTransferAmountFormatted(Bank.format(q.amount));
            resp.setTransferCurrencyDescription(q.creditCurrency);
            resp.setExchangeRate(q.rate());
            resp.setTotalPayAmnt(Bank.format(q.debitAmount));
            resp.setPaymentCurrencyDescription(q.debit.currency);
            resp.setChargeCurrencyDescription(q.debit.currency);
            resp.setTotalCharges(Bank.format(q.charges));
            resp.setTotalDebitAmount(Bank.format(q.totalDebit()));
            resp.setBankCommisionCharges(Bank.format(q.charge("bankCommission")));
            resp.setSwiftCharges(Bank.format(q.charge("swift")));
            resp.setBranchCommisionCharges("0.000");
            resp.setExchangeCharges("0.000");
            resp.setExchangePermitCharges("0.000");
            resp.setPostTelexCharges("0.000");
            resp.setStampsCharges("0.000");
            resp.setCorrespondingCharges("0.000");
            resp.setVatCharges("0.000");
            resp.setDebitIbanBban(q.debit.iban);
            resp.setOtpFlag(askCode(server, r.customer(), kind));
            return SessionHandlers.ok(resp);
        });

        server.onSession("newTransfers/successTransfer", r -> {
            String kind = "1".equals(r.get("funFlag")) ? "local" : "international";
            Quote q = outQuote(bank, data, r, kind);
            checkSecret(server, r.customer(), kind, SessionHandlers.decode(r.get("transferPassword")));
            String account = SessionHandlers.decode(r.get("creditAccount"));
            String ref = q.move(bank, "Transfer to " + r.get("beneficiaryName") + " " + account, null);
            if ("1".equals(r.get("newBenfFlag")) && "1".equals(r.get("saveBeneficiary"))) {
                BeneficiaryDT b = new BeneficiaryDT();
                b.setBeneficiaryName(r.get("beneficiaryName"));
                b.setBeneficiaryNick(r.get("beneficiaryNickName"));
                b.setBeneficiaryAccount(account);
                b.setBankNumber(r.get("beneficiaryBankCode"));
                b.setBankName(r.get("beneficiaryBankName"));
                b.setBankBIC(r.get("beneficiaryBicCode"));
                b.setCountry(r.get("beneficiaryCountry"));
                b.setBeneficiaryAddress1(r.get("beneficiaryAddress"));
                BeneficiaryHandlers.add(bank, r.customer(), kind.equals("local") ? "4" : "2", b);
            }
            TransLocalIntRespDT resp = new TransLocalIntRespDT();
            resp.setTraSeq(ref);
            resp.setTraDate(Bank.today());
            resp.setErrorMessage("The transfer is sent, reference " + ref + ".");
            return SessionHandlers.ok(resp);
        });

        server.onSession("ben/retLocBanks", r -> banks(data.localBanks));
        server.onSession("ben/retIntBanks", r -> banks(data.internationalBanks));

        server.onSession("banks/swiftBranchs", r -> {
            List<SwiftDT> branches = data.branches.get(r.get("bankCode"));
            if (branches == null) {
                throw new BankServer.Refusal("26", "No branches are known for this bank.");
            }
            SwiftBraRespDT resp = new SwiftBraRespDT();
            resp.setSwiftList(new ArrayList<>(branches));
            return SessionHandlers.ok(resp);
        });

        registerBlc(server, bank, data);
    }

    private static void registerBlc(BankServer server, Bank bank, Data data) {
        server.onSession("BLC/getBankAndFld", r -> {
            // a country with no bank that takes BLC transfers (or none chosen yet) lists none
            BLCTransferRespDT resp = new BLCTransferRespDT();
            resp.setBanksDT(new ArrayList<>(data.blcBanks.getOrDefault(r.get("beneficiaryCountry"), new ArrayList<>())));
            resp.setBlcTextTabDT(data.blcFields);
            return SessionHandlers.ok(resp);
        });

        server.onSession("BLC/getCurrList", r -> {
            List<CurrencyTransDT> list = new ArrayList<>();
            for (String currency : data.blcCurrencies.getOrDefault(r.get("subsidiary"), new ArrayList<>())) {
                list.add(currency(bank, currency));
            }
            BLCTransferRespDT resp = new BLCTransferRespDT();
            resp.setCurrencyDTList(list);
            return SessionHandlers.ok(resp);
        });

        server.onSession("BLC/blcConfirm", r -> {
            Quote q = blcQuote(bank, data, r);
            BLCTransferConfRespDT resp = new BLCTransferConfRespDT();
            Bank.Customer c = r.customer();
            resp.setPaymentAmountFormatted(Bank.format(q.amount));
            resp.setCredCurDesc(q.creditCurrency);
            resp.setExRate(q.rate());
            resp.setEquivalentAmount(plain(q.debitAmount));
            resp.setPaymentCurrencyDescription(q.debit.currency);
            resp.setChargeCurrencyDescription(q.debit.currency);
            resp.setCenterCommisionCharges(plain(q.charge("centerCommission")));
            resp.setCorrChg(plain(q.charge("corresponding")));
            resp.setTotalCharges(plain(q.charges));
            resp.setTotalDebitAmount(plain(q.totalDebit()));
            resp.setBenefAmount(plain(q.creditAmount));
            resp.setDebIBanBBan(q.debit.iban);
            resp.setTransferType("BLC");
            resp.setCustomerName(c.name);
            resp.setCustomerEmail(c.email);
            resp.setBankingDate(Bank.today());
            resp.setOtpFlag(askCode(server, c, "blc"));
            return SessionHandlers.ok(resp);
        });

        server.onSession("BLC/blcSuccess", r -> {
            Quote q = blcQuote(bank, data, r);
            Bank.Customer c = r.customer();
            checkSecret(server, c, "blc", r.get("transPassword"));
            String ref = q.move(bank, "BLC transfer to " + r.get("beneficiaryName"), null);
            BLCTransferHisDT h = new BLCTransferHisDT();
            h.setTraRefNumber(ref);
            h.setTraValueDate(new SimpleDateFormat(VALUE_DATE, Locale.ENGLISH).format(new Date()));
            h.setBeneficiaryName(r.get("beneficiaryName"));
            h.setBeneficiaryAccount(r.get("toAccount"));
            h.setBeneficiaryAddress(r.get("beneficiaryAddress"));
            h.setTraAmnt(Bank.format(q.amount));
            h.setTraCurr(q.creditCurrency);
            h.setChargeAmnt(Bank.format(q.charges));
            h.setChargeCurrencyDescription(q.debit.currency);
            h.setChargeType(r.get("chargeType"));
            h.setPaymentType("BLC");
            h.setStatus("Sent");
            h.setOrderCusName(c.name);
            h.setOrderCusAccount(q.debit.number);
            h.setOrderCusEmail(c.email);
            h.setBenfBankBIC(r.get("subsidiarySwift"));
            h.setRemInfo(r.get("remitInfo2"));
            data.blcHistory.computeIfAbsent(c.customerNo, k -> new ArrayList<>()).add(h);
            BLCTransferConfRespDT resp = new BLCTransferConfRespDT();
            resp.setErrorMessage("The transfer is sent, reference " + ref + ".");
            return SessionHandlers.ok(resp);
        });

        server.onSession("BLC/getBlcTransHis", r -> {
            List<BLCTransferHisDT> found = new ArrayList<>();
            List<BLCTransferHisDT> all = data.blcHistory.getOrDefault(r.customer().customerNo, new ArrayList<>());
            if ("2".equals(r.get("queryFlag"))) {
                for (BLCTransferHisDT h : all) {
                    if (h.getTraRefNumber().equals(r.get("traRefNumber"))) {
                        found.add(h);
                    }
                }
            } else {
                Date from = day(r.get("fromDate"), "dd/MM/yyyy");
                Date to = day(r.get("toDate"), "dd/MM/yyyy");
                if (to.before(from)) {
                    throw new BankServer.Refusal("28", "The start of the period must come before its end.");
                }
                for (BLCTransferHisDT h : all) {
                    Date d = day(h.getTraValueDate(), VALUE_DATE);
                    if (!d.before(from) && !d.after(to)) {
                        found.add(h);
                    }
                }
            }
            if (found.isEmpty()) {
                throw new BankServer.Refusal("29", "No BLC transfers were found.");
            }
            BLCTransferHisRespDT resp = new BLCTransferHisRespDT();
            resp.setTransferHisDt(found);
            return SessionHandlers.ok(resp);
        });
    }

    /** The customer's accounts as the account pickers list them. */
    static AccountRespDT pickList(Bank bank, Bank.Customer c) {
        AccountRespDT resp = SessionHandlers.accounts(bank, c);
        for (AccountDT a : resp.getAccountList()) {
            a.setPreferCurDesc(a.getCurrencyDesc());
        }
        resp.setSecCodeRemark("0");
        resp.setSecCodeCurrList("1");
        return resp;
    }

    static CurrencyTransDT currency(Bank bank, String currency) {
        Bank.Rate rate = bank.rate(currency);
        CurrencyTransDT dt = new CurrencyTransDT();
        dt.setCurrCode(rate.code);
        dt.setDescription(rate.currency);
        dt.setAlternativeCurCode(rate.currency);
        return dt;
    }

    private static BankRespDT banks(List<BankDT> banks) {
        BankRespDT resp = new BankRespDT();
        resp.setBankList(banks);
        return SessionHandlers.ok(resp);
    }

    /** A transfer between two of the customer's own accounts, as the request gives it. */
    private static Quote ownQuote(Bank bank, BankServer.Request r) throws BankServer.Refusal {
        return ownQuote(bank, r.customer(), SessionHandlers.decode(r.get("debitAccount")),
                SessionHandlers.decode(r.get("creditAccount")), SessionHandlers.decode(r.get("transferAmount")),
                r.get("transferCurrency"));
    }

    private static Quote ownQuote(Bank bank, Bank.Customer c, String debitNumber, String creditNumber, String amount,
                                  String currency) throws BankServer.Refusal {
        Bank.Account debit = bank.account(c, debitNumber);
        Bank.Account credit = bank.account(c, creditNumber);
        if (debit == credit) {
            throw new BankServer.Refusal("31", "Choose two different accounts.");
        }
        return new Quote(bank, debit, credit, credit.currency, amount(amount), currency).check();
    }

    /** A transfer to another account of this bank, given by its number or its IBAN. */
    private static Quote insideQuote(Bank bank, BankServer.Request r) throws BankServer.Refusal {
        return insideQuote(bank, r.customer(), SessionHandlers.decode(r.get("debitAccount")),
                SessionHandlers.decode(r.get("creditAccount")), SessionHandlers.decode(r.get("creditIbanBban")),
                SessionHandlers.decode(r.get("transferAmount")), r.get("transferCurrency"));
    }

    private static Quote insideQuote(Bank bank, Bank.Customer c, String debitNumber, String number, String iban,
                                     String amount, String currency) throws BankServer.Refusal {
        Bank.Account debit = bank.account(c, debitNumber);
        Bank.Account credit = number == null || number.isEmpty() ? null : bank.account(number);
        if (credit == null && iban != null && !iban.isEmpty()) {
            credit = bank.account(iban);
        }
        if (credit == null) {
            throw new BankServer.Refusal("32", "The beneficiary's account is not in this bank.");
        }
        if (credit == debit) {
            throw new BankServer.Refusal("31", "Choose two different accounts.");
        }
        return new Quote(bank, debit, credit, credit.currency, amount(amount), currency).check();
    }

    /**
     * Carries out a transfer between own accounts or inside the bank that waited in the workflow
     * and was approved, as the same request made directly would be; other requests move nothing.
     */
    static void approved(Bank bank, Bank.Customer c, JsonObject activity) throws BankServer.Refusal {
        String kind = activity.get("actFunctionCode").getAsString();
        JsonObject d = activity.getAsJsonObject("details");
        String debit = d.get("debitAccount").getAsString();
        String credit = d.get("creditAccount").getAsString();
        String amount = d.get("amount").getAsString();
        String currency = d.get("currencyDesc").getAsString();
        if (kind.endsWith("MON60")) {
            ownQuote(bank, c, debit, credit, amount, currency).transfer(bank);
        } else if (kind.endsWith("MON35")) {
            insideQuote(bank, c, debit, credit, null, amount, currency).transfer(bank);
        }
    }

    /** A transfer to another bank, at home ("local") or abroad ("international"), with its charges. */
    private static Quote outQuote(Bank bank, Data data, BankServer.Request r, String kind) throws BankServer.Refusal {
        Bank.Account debit = bank.account(r.customer(), SessionHandlers.decode(r.get("debitAccount")));
        Bank.Rate currency = r.get("transferCurrency") == null ? null : bank.rate(r.get("transferCurrency"));
        if (currency == null) {
            throw new BankServer.Refusal("33", "Choose the currency of the transfer.");
        }
        Quote q = new Quote(bank, debit, null, currency.currency,
                amount(SessionHandlers.decode(r.get("transferAmount"))), currency.code);
        return q.charge(bank, data.charges.get(kind), r.get("chargeType")).check();
    }

    /** A BLC transfer: the amount and accounts come as typed, the currency is the receiving bank's. */
    private static Quote blcQuote(Bank bank, Data data, BankServer.Request r) throws BankServer.Refusal {
        Bank.Account debit = bank.account(r.customer(), r.get("fromAccount"));
        Bank.Rate currency = r.get("transferCur") == null ? null : bank.rate(r.get("transferCur"));
        if (currency == null) {
            throw new BankServer.Refusal("33", "Choose the currency of the transfer.");
        }
        Quote q = new Quote(bank, debit, null, currency.currency, amount(r.get("paymentAmount")), currency.code);
        return q.charge(bank, data.charges.get("blc"), r.get("chargeType")).check();
    }

    /** An amount as typed; refuses one that is not a number above zero. */
    static BigDecimal amount(String text) throws BankServer.Refusal {
        try {
            BigDecimal amount = new BigDecimal(text.replace(",", "").trim());
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException | NullPointerException e) {
            // refused below
        }
        throw new BankServer.Refusal("30", "The amount must be a number more than zero.");
    }

    /** An amount with three decimals and no grouping, as the screens that parse it want it. */
    static String plain(BigDecimal amount) {
        return amount.setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    private static Date day(String text, String format) throws BankServer.Refusal {
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(text);
        } catch (ParseException | NullPointerException e) {
            throw new BankServer.Refusal("28", "Choose the start and the end of the period.");
        }
    }

    /** Refuses a transfer password that is not the customer's (a fingerprint may stand in for it). */
    static void checkTransferPassword(Bank.Customer c, String password) throws BankServer.Refusal {
        if (!SettingsHandlers.transferPassword(c, password)) {
            throw new BankServer.Refusal("41", "The transfer password is wrong.");
        }
    }

    /** True when this kind of transfer is confirmed with a code by SMS, which is then sent. */
    static boolean askCode(BankServer server, Bank.Customer c, String kind) {
        if (data(server.bank).codeBySms.contains(kind)) {
            server.newOtp(c.userName + "|transfer");
            return true;
        }
        return false;
    }

    /** Checks what confirms the transfer: the code sent by SMS or the transfer password, or a fingerprint. */
    static void checkSecret(BankServer server, Bank.Customer c, String kind, String secret) throws BankServer.Refusal {
        if (!data(server.bank).codeBySms.contains(kind)) {
            checkTransferPassword(c, secret);
        } else if (!SettingsHandlers.fingerprint(c, secret) && !server.checkOtp(c.userName + "|transfer", secret)) {
            throw new BankServer.Refusal("42", "The code sent by SMS is wrong.");
        }
    }

    /**
     * What a transfer takes from the debit account and gives the beneficiary. The amount is in the
     * transfer currency: the debit account's (the beneficiary gets it at the bank's rate) or the
     * beneficiary's (the debit account pays what the bank sells it for). Charges are in the debit
     * account's currency.
     */
    static class Quote {
        final Bank.Account debit;
        final Bank.Account credit;
        final String creditCurrency;
        final BigDecimal amount;
        final BigDecimal debitAmount;
        final BigDecimal creditAmount;
        BigDecimal charges = BigDecimal.ZERO;
        final Map<String, BigDecimal> chargeList = new HashMap<>();

        Quote(Bank bank, Bank.Account debit, Bank.Account credit, String creditCurrency, BigDecimal amount,
              String transferCurrency) {
            this.debit = debit;
            this.credit = credit;
            this.creditCurrency = creditCurrency;
            this.amount = amount;
            Bank.Rate in = transferCurrency == null ? null : bank.rate(transferCurrency);
            if (in != null && in.currency.equals(creditCurrency) && !creditCurrency.equals(debit.currency)) {
                creditAmount = amount;
                debitAmount = amount.multiply(in.sell).divide(bank.rate(debit.currency).buy, 3, RoundingMode.HALF_UP);
            } else {
                debitAmount = amount;
                creditAmount = bank.convert(amount, debit.currency, creditCurrency);
            }
        }

        /** Adds the charges (in JOD) unless the beneficiary bears them all. */
        Quote charge(Bank bank, Map<String, BigDecimal> table, String chargeType) {
            if (table != null && !"BEN".equals(chargeType)) {
                for (Map.Entry<String, BigDecimal> e : table.entrySet()) {
                    BigDecimal value = bank.convert(e.getValue(), "JOD", debit.currency);
                    chargeList.put(e.getKey(), value);
                    charges = charges.add(value);
                }
            }
            return this;
        }

        BigDecimal charge(String name) {
            return chargeList.getOrDefault(name, BigDecimal.ZERO);
        }

        /** Refuses a transfer that the debit account's balance can't pay. */
        Quote check() throws BankServer.Refusal {
            if (debit.balance.compareTo(totalDebit()) < 0) {
                throw new BankServer.Refusal("51", "The balance of account " + debit.number + " is not enough.");
            }
            return this;
        }

        /** Units of the beneficiary's currency given for one unit of the debit account's. */
        String rate() {
            return creditAmount.divide(debitAmount, 6, RoundingMode.HALF_UP).toPlainString();
        }

        BigDecimal totalDebit() {
            return debitAmount.add(charges);
        }

        /** Moves the money to an account of this bank. */
        String transfer(Bank bank) throws BankServer.Refusal {
            return move(bank, "Transfer to " + credit.number, "Transfer from " + debit.number);
        }

        /** Debits the account (with the charges) and credits the beneficiary's, if it is in this bank. */
        String move(Bank bank, String debitText, String creditText) throws BankServer.Refusal {
            String ref = bank.nextReference();
            bank.debit(debit, totalDebit(), debitText, ref);
            if (credit != null) {
                bank.credit(credit, creditAmount, creditText, ref);
            }
            return ref;
        }
    }
}
