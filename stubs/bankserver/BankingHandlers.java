package bankserver;

import com.bratavik.mobile.more.dt.InstallmentDetailsInfo;
import com.bratavik.mobile.more.dt.InstallmentResp;
import com.bratavik.mobile.more.dt.MurabahaDtInfo;
import com.bratavik.mobile.more.dt.MurabhaDataResp;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.islamicDeposit.DepositDT;
import com.bratavik.ws.datatransfer.islamicDeposit.DepositTypeDT;
import com.bratavik.ws.datatransfer.islamicDeposit.InvestDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositDetailsRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositListRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositSumbitRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositValidationRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.MonthDT;
import com.bratavik.ws.datatransfer.islamicDeposit.PeriodTypeDT;
import com.bratavik.ws.datatransfer.openaccount.LedgerDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfRespDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountRespDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The bank server's answers for the customer's products and settings: time deposits (open, list,
 * details), new accounts and murabaha here; loans and requests in LoanHandlers; cheque books and
 * post-dated cheques in ChequeHandlers; passwords, biometric and IVR in SettingsHandlers. Their
 * data is the "banking" section of bank-data.json: the bank's products and each customer's
 * holdings, by user name.
 */
public class BankingHandlers {

    /** The "banking" section of bank-data.json. */
    static class Banking {
        List<String> passwordTips;
        List<BranchDT> branches;
        Map<String, String> chequeBookOptions;
        /** Fee of one cheque book, by cheque book code (text table 205). */
        Map<String, BigDecimal> chequeBookFees;
        List<Product> accountProducts;
        String openAccountTerms;
        List<InvestDT> investFlags;
        List<DepositTypeDT> depositTypes;
        List<String> depositCurrencies;
        List<PeriodTypeDT> periodTypes;
        List<MonthDT> depositMonths;
        BigDecimal minimumDeposit;
        Map<String, Holdings> customers = new HashMap<>();
    }

    /** An account the bank opens online: its ledger, currencies and opening amount. */
    static class Product {
        String ledgerCode;
        String desEng;
        List<String> currencies;
        int minAmount;
    }

    /** What one customer holds beyond accounts. */
    public static class Holdings {
        public List<LoanHandlers.Loan> loans = new ArrayList<>();
        public LoanHandlers.Offer quickLoan;
        public List<MurabahaDtInfo> murabaha = new ArrayList<>();
        public Map<String, List<InstallmentDetailsInfo>> murabahaInstallments = new HashMap<>();
        public List<Deposit> deposits = new ArrayList<>();
        public List<ChequeHandlers.ChequeRequest> chequeRequests = new ArrayList<>();
        public List<ChequeHandlers.PostDatedCheque> postDatedCheques = new ArrayList<>();
        public List<Map<String, Object>> requests = new ArrayList<>();
        public String ivrPin;
    }

    public static class Deposit {
        public String refKey;
        public String acctNo;
        public String profitAccount;
        public String currency;
        public BigDecimal amount;
        public String months;
        public String valDate;
        public String matDate;
        /** "1" active, "2" closed (the positions of the app's deposit status list). */
        public String status;
        public String depositType;
        public String renewalOption;
        public String prodName;
    }

    public static void register(BankServer server) {
        Bank bank = server.bank;
        Banking data = data(bank);
        LoanHandlers.register(server, data);
        ChequeHandlers.register(server, data);
        SettingsHandlers.register(server, data);

        // ---- time deposits ----
        server.onSession("islamicTimeDeposit/getLists", r -> {
            Bank.Customer c = r.customer();
            IslamicDepositRespDT resp = new IslamicDepositRespDT();
            if (r.get("investFlag") == null) {
                resp.setInvestList(new ArrayList<>(data.investFlags));
                resp.setStartingDate(display(Calendar.getInstance()));
                currenciesAndAccounts(bank, data, c, resp);
            } else if (r.get("depositTypeId") == null) {
                resp.setDepositTypeList(new ArrayList<>(data.depositTypes));
            } else if (r.get("currCode") == null) {
                currenciesAndAccounts(bank, data, c, resp);
            } else {
                resp.setPeriodTypeList(new ArrayList<>(data.periodTypes));
                resp.setMonthList(new ArrayList<>(data.depositMonths));
                resp.setStartingDate(display(Calendar.getInstance()));
            }
            return SessionHandlers.ok(resp);
        });

        server.onSession("islamicTimeDeposit/validation", r -> {
            Deposit d = deposit(bank, data, r);
            IslamicDepositValidationRespDT resp = new IslamicDepositValidationRespDT();
            resp.setStartingDate(d.valDate);
            resp.setMaturityDate(d.matDate);
            resp.setInitMatDate(d.matDate);
            resp.setOtpFlag(false);
            return SessionHandlers.ok(resp);
        });

        server.onSession("islamicTimeDeposit/submit", r -> {
            Bank.Customer c = r.customer();
            if (!SettingsHandlers.transferPassword(c, SessionHandlers.decode(r.get("traPassword")))) {
                throw new BankServer.Refusal("12", "The transfer password is wrong.");
            }
            Deposit d = deposit(bank, data, r);
            d.refKey = bank.nextReference().replace("FT", "TD");
            bank.debit(bank.account(c, d.acctNo), d.amount, "Time deposit " + d.refKey, d.refKey);
            holdings(data, c).deposits.add(d);
            IslamicDepositSumbitRespDT resp = new IslamicDepositSumbitRespDT();
            resp.setRefKey(d.refKey);
            resp.setTdAccount(d.acctNo);
            resp.setErrorMessage("Your time deposit " + d.refKey + " is open.");
            return SessionHandlers.ok(resp);
        });

        server.onSession("islamicTimeDeposit/timeDepositList", r -> {
            List<DepositDT> list = new ArrayList<>();
            for (Deposit d : holdings(data, r.customer()).deposits) {
                if (d.status.equals(r.get("startus"))
                        && (r.get("welcomeAccount") == null || r.get("welcomeAccount").equals(d.acctNo))) {
                    DepositDT dt = new DepositDT();
                    dt.setRefKey(d.refKey);
                    dt.setFormatedRefKey(d.refKey);
                    dt.setAcctNo(d.acctNo);
                    dt.setAmount(Bank.format(d.amount) + " " + d.currency);
                    dt.setPeriod(d.months);
                    dt.setMatDate(d.matDate);
                    list.add(dt);
                }
            }
            IslamicDepositListRespDT resp = new IslamicDepositListRespDT();
            resp.setDepositList(list);
            return SessionHandlers.ok(resp);
        });

        server.onSession("islamicTimeDeposit/timeDepositDetails", r -> {
            for (Deposit d : holdings(data, r.customer()).deposits) {
                if (d.refKey.equals(r.get("refKey"))) {
                    IslamicDepositDetailsRespDT resp = new IslamicDepositDetailsRespDT();
                    resp.setFormatedRefKey(d.refKey);
                    resp.setValDate(d.valDate);
                    resp.setMatDate(d.matDate);
                    resp.setRenDate(d.valDate);
                    resp.setPeriod(d.months);
                    resp.setCurrency(d.currency);
                    resp.setAmount(Bank.format(d.amount));
                    resp.setStatus(d.status.equals("1") ? "Active" : "Closed");
                    resp.setRenOption(d.renewalOption);
                    resp.setProfitPayAccount(d.profitAccount);
                    resp.setDepositType(d.depositType);
                    resp.setTotAccumlatAmount(Bank.format(BigDecimal.ZERO));
                    resp.setProdName(d.prodName);
                    return SessionHandlers.ok(resp);
                }
            }
            throw new BankServer.Refusal("25", "There is no such deposit.");
        });

        // ---- a new account ----
        server.onSession("openAccount/getData", r -> {
            OpenAccountRespDT resp = new OpenAccountRespDT();
            resp.setAccountList(SessionHandlers.accounts(bank, r.customer()).getAccountList());
            resp.setBranchDt(new ArrayList<>(data.branches));
            resp.setTermsAndConditions(data.openAccountTerms);
            // the accounts offered depend on the branch, their currencies on the account
            resp.setSecCode("1");
            return SessionHandlers.ok(resp);
        });

        server.onSession("openAccount/getLedgerCurrency", r -> {
            OpenAccountRespDT resp = new OpenAccountRespDT();
            if ("1".equals(r.get("inFlag"))) {
                resp.setLedgerDt(ledgers(data));
            } else {
                List<com.bratavik.ws.datatransfer.currency.CurrencyDT> list = new ArrayList<>();
                for (String code : product(data, r.get("ledgerCode")).currencies) {
                    com.bratavik.ws.datatransfer.currency.CurrencyDT dt = new com.bratavik.ws.datatransfer.currency.CurrencyDT();
                    dt.setCurrencyCode(bank.rate(code).code);
                    dt.setDescription(bank.rate(code).description);
                    list.add(dt);
                }
                resp.setCurrencyDt(list);
            }
            return SessionHandlers.ok(resp);
        });

        server.onSession("openAccount/getMinAmount", r -> {
            OpenAccountRespDT resp = new OpenAccountRespDT();
            resp.setMinAmount(String.valueOf(product(data, r.get("ledgerCode")).minAmount));
            return SessionHandlers.ok(resp);
        });

        server.onSession("openAccount/validateOpenAct", r -> SessionHandlers.ok(opening(bank, data, r, false)));

        server.onSession("openAccount/supmitOpenAct", r -> {
            Bank.Customer c = r.customer();
            if (!SettingsHandlers.transferPassword(c, r.get("traPassword"))) {
                throw new BankServer.Refusal("12", "The transfer password is wrong.");
            }
            return SessionHandlers.ok(opening(bank, data, r, true));
        });

        // ---- murabaha ----
        server.onSession("murabaha/getMurabahaData", r -> {
            MurabhaDataResp resp = new MurabhaDataResp();
            resp.setMurabahaDt(new ArrayList<>(holdings(data, r.customer()).murabaha));
            return SessionHandlers.ok(resp);
        });

        server.onSession("murabaha/getMurabahaInst", r -> {
            List<InstallmentDetailsInfo> list = holdings(data, r.customer()).murabahaInstallments.get(r.get("refKey"));
            if (list == null) {
                throw new BankServer.Refusal("25", "There is no such murabaha.");
            }
            InstallmentResp resp = new InstallmentResp();
            resp.setMurabahaInst(new ArrayList<>(list));
            return SessionHandlers.ok(resp);
        });
    }

    /** The currencies a deposit may be in, and the customer's accounts in them. */
    private static void currenciesAndAccounts(Bank bank, Banking data, Bank.Customer c, IslamicDepositRespDT resp) {
        List<CurrencyDT> currencies = new ArrayList<>();
        List<AccountDT> accounts = new ArrayList<>();
        for (String code : data.depositCurrencies) {
            Bank.Rate rate = bank.rate(code);
            CurrencyDT dt = new CurrencyDT();
            dt.setCurCode(rate.code);
            dt.setDescription(rate.description);
            currencies.add(dt);
        }
        for (Bank.Account a : c.accounts) {
            if (data.depositCurrencies.contains(a.currency)) {
                accounts.add(SessionHandlers.account(bank, a));
            }
        }
        resp.setCurrencyList(currencies);
        resp.setAccountList(accounts);
    }

    static Banking data(Bank bank) {
        return bank.part("banking", Banking.class);
    }

    /** What the customer with the user name holds (the tests read the server's state here). */
    public static Holdings holdings(Bank bank, String userName) {
        return holdings(data(bank), bank.customerByUser(userName));
    }

    static Holdings holdings(Banking data, Bank.Customer c) {
        return data.customers.computeIfAbsent(c.userName, k -> new Holdings());
    }

    /** A date as the app shows it: dd/MM/yyyy. */
    static String display(Calendar date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date.getTime());
    }

    static BigDecimal amount(String text) throws BankServer.Refusal {
        try {
            BigDecimal a = new BigDecimal(text.replace(",", "").trim());
            if (a.signum() > 0) {
                return a;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new BankServer.Refusal("30", "The amount must be more than zero.");
    }

    /** The deposit a validation or submit asks for, checked against the bank's rules. */
    private static Deposit deposit(Bank bank, Banking data, BankServer.Request r) throws BankServer.Refusal {
        Bank.Customer c = r.customer();
        Bank.Account from = bank.account(c, r.get("fromAccount"));
        Bank.Account profit = bank.account(c, r.get("profitAccount"));
        Bank.Rate currency = bank.rate(r.get("tdCurrCode"));
        if (currency == null || !from.currency.equals(currency.currency) || !profit.currency.equals(currency.currency)) {
            throw new BankServer.Refusal("31", "The accounts must be in the currency of the deposit.");
        }
        BigDecimal amount = amount(r.get("traAmount"));
        BigDecimal minimum = bank.convert(data.minimumDeposit, "JOD", currency.currency);
        if (amount.compareTo(minimum) < 0) {
            throw new BankServer.Refusal("32", "The smallest deposit is " + Bank.format(minimum) + " " + currency.currency + ".");
        }
        if (from.balance.compareTo(amount) < 0) {
            throw new BankServer.Refusal("51", "The balance of account " + from.number + " is not enough.");
        }
        MonthDT month = null;
        for (MonthDT m : data.depositMonths) {
            if (m.getMonthId().equals(r.get("periodValue"))) {
                month = m;
            }
        }
        if (month == null) {
            throw new BankServer.Refusal("33", "Choose the period of the deposit.");
        }
        Deposit d = new Deposit();
        d.acctNo = from.number;
        d.profitAccount = profit.number;
        d.currency = currency.currency;
        d.amount = amount;
        d.months = month.getMonthDesc();
        Calendar start = Calendar.getInstance();
        d.valDate = display(start);
        start.add(Calendar.MONTH, Integer.parseInt(month.getMonthId()));
        d.matDate = display(start);
        d.status = "1";
        d.depositType = r.get("depositType");
        d.renewalOption = "0".equals(r.get("renewalOption")) ? "No renewal"
                : "2".equals(r.get("renewalOption")) ? "Renew the principal" : "Renew the principal and profit";
        for (DepositTypeDT t : data.depositTypes) {
            if (t.getDepositTypeId().equals(d.depositType)) {
                d.prodName = t.getDepositTypeDesc();
            }
        }
        return d;
    }

    private static List<LedgerDT> ledgers(Banking data) {
        List<LedgerDT> list = new ArrayList<>();
        for (Product p : data.accountProducts) {
            LedgerDT dt = new LedgerDT();
            dt.setLedgerCode(p.ledgerCode);
            dt.setDesEng(p.desEng);
            list.add(dt);
        }
        return list;
    }

    private static Product product(Banking data, String ledgerCode) throws BankServer.Refusal {
        for (Product p : data.accountProducts) {
            if (p.ledgerCode.equals(ledgerCode)) {
                return p;
            }
        }
        throw new BankServer.Refusal("34", "Choose the type of the account.");
    }

    /**
     * Checks a new account's form; with open, opens it: the account is added to the customer's
     * accounts and, when the product asks for an opening amount, funded from the debit account.
     */
    private static OpenAccountConfRespDT opening(Bank bank, Banking data, BankServer.Request r, boolean open)
            throws BankServer.Refusal {
        Bank.Customer c = r.customer();
        Product product = product(data, r.get("ledgerCode"));
        Bank.Rate rate = bank.rate(r.get("currencyCode") == null ? "" : r.get("currencyCode"));
        if (rate == null || !product.currencies.contains(rate.currency)) {
            throw new BankServer.Refusal("35", "This account can't be opened in that currency.");
        }
        String language = null;
        for (Bank.TextRow row : bank.textTables.get("160")) {
            if (row.tabEnt.equals(r.get("acctStatLang"))) {
                language = row.description;
            }
        }
        if (language == null) {
            throw new BankServer.Refusal("36", "Choose the language of the statement.");
        }
        OpenAccountConfRespDT resp = new OpenAccountConfRespDT();
        resp.setAcctStatLangDesc(language);
        resp.setSecCode("1");
        BigDecimal minimum = BigDecimal.valueOf(product.minAmount);
        resp.setMinAmt(Bank.format(minimum));
        Bank.Account debit = null;
        BigDecimal cost = BigDecimal.ZERO;
        if (product.minAmount > 0) {
            BigDecimal asked = amount(r.get("minAmt"));
            if (asked.compareTo(minimum) < 0) {
                throw new BankServer.Refusal("37", "The opening amount is at least " + Bank.format(minimum) + ".");
            }
            minimum = asked;
            resp.setMinAmt(Bank.format(minimum));
            debit = bank.account(c, SessionHandlers.decode(r.get("debitAccount")));
            cost = debit.currency.equals(rate.currency) ? minimum
                    : minimum.multiply(rate.sell).divide(bank.rate(debit.currency).buy, 3, RoundingMode.HALF_UP);
            if (debit.balance.compareTo(cost) < 0) {
                throw new BankServer.Refusal("51", "The balance of account " + debit.number + " is not enough.");
            }
            resp.setExhRate(rate.sell.divide(bank.rate(debit.currency).buy, 6, RoundingMode.HALF_UP).toPlainString());
            resp.setCreditCurDesc(rate.currency);
            resp.setDebitCurDesc(debit.currency);
        }
        if (open) {
            Bank.Account a = new Bank.Account();
            // branch/customer/currency/ledger/sub-account, as the bank writes its account numbers
            a.number = String.format("%4s/%s/%s/%4s/%03d", c.branchCode, c.customerNo, rate.code,
                    r.get("ledgerCode"), c.accounts.size() + 1).replace(' ', '0');
            a.iban = "JO00BRTV" + String.format("%22s", a.number.replace("/", "")).replace(' ', '0');
            a.currency = rate.currency;
            a.type = product.desEng;
            a.balance = BigDecimal.ZERO;
            String reference = bank.nextReference();
            if (debit != null) {
                bank.debit(debit, cost, "Opening of account " + a.number, reference);
                bank.credit(a, minimum, "Opening amount", reference);
            }
            c.accounts.add(a);
            resp.setSubAcctCode(a.number);
            resp.setErrorMessage("Your new account " + a.number + " is open.");
        }
        return resp;
    }
}
