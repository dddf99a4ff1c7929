package bankserver;

import com.bratavik.mobile.loans.loans.dt.QuickLaonInfoRespDT;
import com.bratavik.mobile.loans.loans.dt.SubmitQuickLoanRespDT;
import com.bratavik.mobile.loans.loans.dt.ValidateQuickLaonRespDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.loan.InstallmentDT;
import com.bratavik.ws.datatransfer.loan.LoanDT;
import com.bratavik.ws.datatransfer.loan.LoanDetailsRespDT;
import com.bratavik.ws.datatransfer.loan.LoanRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.LoanReqSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.TimeDepositRespDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bank server's answers for loans: the customer's loans with their details and installments,
 * the quick loan offer (taken, it pays into an account and is listed with the loans), and the
 * loan and time deposit requests (kept with their attached image) the bank follows up.
 */
public class LoanHandlers {

    public static class Loan {
        public String refKey;
        public String ledgerDesc;
        public String accountNumber;
        public String currency;
        public BigDecimal amount;
        public String rate;
        public String status;
        public List<Installment> installments = new ArrayList<>();
    }

    public static class Installment {
        public String sequence;
        /** "Settled", "Due" or "Arrears". */
        public String status;
        public BigDecimal amount;
        public String maturityDate;
    }

    /** The quick loan a customer may take. */
    public static class Offer {
        public BigDecimal amount;
        public BigDecimal fees;
        public int installments;
        public String currency;
        public String rate;
    }

    static void register(BankServer server, BankingHandlers.Banking data) {
        Bank bank = server.bank;

        server.onSession("loanInquiry/retrieveLoanListNew", r -> {
            Bank.Customer c = r.customer();
            List<LoanDT> list = new ArrayList<>();
            for (Loan l : BankingHandlers.holdings(data, c).loans) {
                LoanDT dt = new LoanDT();
                dt.setRefKey(l.refKey);
                dt.setLoanLedgerDesc(l.ledgerDesc);
                dt.setAmount(Bank.format(l.amount) + " " + l.currency);
                dt.setStatus(l.status);
                dt.setNumberOfInstallment(String.valueOf(l.installments.size()));
                dt.setNumberOfSettledIns(String.valueOf(count(l, "Settled")));
                dt.setBranchCode(c.branchCode);
                dt.setCustNo(c.customerNo);
                list.add(dt);
            }
            LoanRespDT resp = new LoanRespDT();
            resp.setLoanList(list);
            return SessionHandlers.ok(resp);
        });

        server.onSession("loanInquiry/retrieveLoanDetailsNew", r -> {
            Loan l = loan(data, r);
            BigDecimal due = BigDecimal.ZERO;
            BigDecimal arrears = BigDecimal.ZERO;
            for (Installment i : l.installments) {
                if (i.status.equals("Arrears")) {
                    arrears = arrears.add(i.amount);
                } else if (!i.status.equals("Settled")) {
                    due = due.add(i.amount);
                }
            }
            String zero = Bank.format(BigDecimal.ZERO);
            LoanDetailsRespDT resp = new LoanDetailsRespDT();
            resp.setReferenceKey(l.refKey);
            resp.setAccountNumber(l.accountNumber);
            resp.setLoanStatus(l.status);
            resp.setLoanAmount(Bank.format(l.amount) + " " + l.currency);
            resp.setLoanInterestRate(l.rate);
            resp.setCurrentBalanceLoanAcnt(Bank.format(due));
            resp.setCurrentBalanceArrAcnt(Bank.format(arrears));
            resp.setInterestAccruedAmountLoanAcnt(zero);
            resp.setInterestAccruedAmountArrAcnt(zero);
            resp.setCommissionAccruedAmountLoanAcnt(zero);
            resp.setCommissionAccruedAmountArrAcnt(zero);
            resp.setVatBalanceLoanAcnt(zero);
            resp.setVatBalanceArrAcnt(zero);
            resp.setCommissionBalanceLoanAcnt(zero);
            resp.setCommissionBalanceArrAcnt(zero);
            resp.setTotalScheduledInterestLoanAcnt(zero);
            resp.setTotalScheduledInterestArrAcnt(zero);
            resp.setTotalAmountToBeSettled(Bank.format(due.add(arrears)) + " " + l.currency);
            resp.setNumberOfInstallments(String.valueOf(l.installments.size()));
            resp.setNumberOfSettledInstallments(String.valueOf(count(l, "Settled")));
            resp.setNumberOfArrearsInstallments(String.valueOf(count(l, "Arrears")));
            resp.setNumberOfActiveInstallments(String.valueOf(count(l, "Due")));
            resp.setFirstInstallmentDate(l.installments.get(0).maturityDate);
            resp.setMaturityDate(l.installments.get(l.installments.size() - 1).maturityDate);
            return SessionHandlers.ok(resp);
        });

        server.onSession("loanInquiry/retrieveInstallmentsNew", r -> {
            List<InstallmentDT> list = new ArrayList<>();
            for (Installment i : loan(data, r).installments) {
                InstallmentDT dt = new InstallmentDT();
                dt.setInstallmentSequence(i.sequence);
                dt.setInstallmentStatus(i.status);
                dt.setInstallmentBalance(Bank.format(i.amount));
                dt.setMaturityDate(i.maturityDate);
                list.add(dt);
            }
            LoanRespDT resp = new LoanRespDT();
            resp.setInstallmentList(list);
            return SessionHandlers.ok(resp);
        });

        // ---- quick loan ----
        server.onSession("quick-islamic-loan/get-info", r -> {
            Bank.Customer c = r.customer();
            Offer o = BankingHandlers.holdings(data, c).quickLoan;
            QuickLaonInfoRespDT resp = new QuickLaonInfoRespDT();
            resp.setEligableFlag(o == null ? "0" : "1");
            if (o == null) {
                resp.setErrorMessage("There is no quick loan offer for you at the moment.");
                return SessionHandlers.ok(resp);
            }
            List<AccountDT> accounts = new ArrayList<>();
            for (Bank.Account a : c.accounts) {
                if (a.currency.equals(o.currency)) {
                    accounts.add(SessionHandlers.account(bank, a));
                }
            }
            resp.setPaymentAmt(Bank.format(o.amount));
            resp.setExeTotFees(Bank.format(o.fees));
            resp.setSetTotOut(Bank.format(o.fees));
            resp.setNoOfInstallments(String.valueOf(o.installments));
            resp.setInstallmentAmt(Bank.format(installment(o)));
            resp.setFirstInsDate(BankingHandlers.display(month(1)));
            resp.setCurDesc(o.currency);
            resp.setCreditAcct(accounts);
            return SessionHandlers.ok(resp);
        });

        server.onSession("quick-islamic-loan/validate", r -> {
            offerAccount(bank, data, r);
            ValidateQuickLaonRespDT resp = new ValidateQuickLaonRespDT();
            resp.setOtpFlag("false");
            return SessionHandlers.ok(resp);
        });

        server.onSession("quick-islamic-loan/submit", r -> {
            Bank.Customer c = r.customer();
            Bank.Account account = offerAccount(bank, data, r);
            if (!SettingsHandlers.transferPassword(c, SessionHandlers.decode(r.get("password")))) {
                throw new BankServer.Refusal("12", "The transfer password is wrong.");
            }
            BankingHandlers.Holdings h = BankingHandlers.holdings(data, c);
            Offer o = h.quickLoan;
            Loan l = new Loan();
            l.refKey = bank.nextReference().replace("FT", "QL");
            l.ledgerDesc = "Quick loan";
            l.accountNumber = account.number;
            l.currency = o.currency;
            l.amount = o.amount;
            l.rate = o.rate;
            l.status = "Active";
            for (int n = 1; n <= o.installments; n++) {
                Installment i = new Installment();
                i.sequence = String.valueOf(n);
                i.status = "Due";
                i.amount = installment(o);
                i.maturityDate = BankingHandlers.display(month(n));
                l.installments.add(i);
            }
            bank.credit(account, o.amount, "Quick loan " + l.refKey, l.refKey);
            bank.debit(account, o.fees, "Quick loan fees " + l.refKey, l.refKey);
            h.loans.add(l);
            h.quickLoan = null;
            SubmitQuickLoanRespDT resp = new SubmitQuickLoanRespDT();
            resp.setRefNumber(l.refKey);
            resp.setTraDate(Bank.today());
            return SessionHandlers.ok(resp);
        });

        // ---- requests the bank follows up ----
        server.on("textTab/getCurrencyTextTab", r -> {
            ArrayList<TextTabAllParamsDT> rows = new ArrayList<>();
            for (Bank.TextRow row : bank.textTables.getOrDefault(r.get("whereSt"), new ArrayList<>())) {
                TextTabAllParamsDT dt = new TextTabAllParamsDT();
                dt.setTabId(r.get("whereSt"));
                dt.setTabEnt(row.tabEnt);
                dt.setDescription(row.description);
                dt.setCurrencyCode(row.currencyCode);
                rows.add(dt);
            }
            TextTabAllParamsRespDT resp = new TextTabAllParamsRespDT();
            resp.setTextTabAllParamsDt(rows);
            return SessionHandlers.ok(resp);
        });

        server.onSession("requests/validateTimeDepReq", r -> {
            TimeDepositRespDT resp = new TimeDepositRespDT();
            resp.setFormattedAmt(Bank.format(request(r, "amount")));
            return SessionHandlers.ok(resp);
        });

        server.onSession("requests/submitTimeDepReq", r -> {
            request(r, "amount");
            record(data, r, "time deposit");
            ResponseCommonDT resp = new ResponseCommonDT();
            resp.setErrorMessage("Your time deposit request has been sent. The bank will contact you.");
            return SessionHandlers.ok(resp);
        });

        server.onSession("requests/validateLoanReq", r -> {
            com.bratavik.ws.datatransfer.transfers.loanrequest.LoanRespDT resp =
                    new com.bratavik.ws.datatransfer.transfers.loanrequest.LoanRespDT();
            resp.setFormattedAmt(Bank.format(request(r, "amount")));
            resp.setFormattedSal(Bank.format(BankingHandlers.amount(r.get("salary"))));
            resp.setNextAttID(bank.nextReference().replace("FT", "AT"));
            return SessionHandlers.ok(resp);
        });

        server.onSession("requests/submitLoanReq", r -> {
            request(r, "amount");
            BankingHandlers.amount(r.get("salary"));
            Map<String, Object> loanRequest = record(data, r, "loan");
            LoanReqSuccRespDT resp = new LoanReqSuccRespDT();
            resp.setPrintPath("loan-requests/" + loanRequest.get("reference"));
            resp.setErrorMessage("Your loan request " + loanRequest.get("reference") + " has been sent. The bank will contact you.");
            return SessionHandlers.ok(resp);
        });

        server.on("attachment/uploadImages", r -> {
            byte[] image = server.gson.fromJson(r.json.get("byteImgArray"), byte[].class);
            for (BankingHandlers.Holdings h : data.customers.values()) {
                for (Map<String, Object> request : h.requests) {
                    if (r.get("nextAttID") != null && r.get("nextAttID").equals(request.get("attachmentId"))
                            && image != null && image.length > 0) {
                        request.put("image", image);
                        return "stored";
                    }
                }
            }
            throw new BankServer.Refusal("38", "There is no request waiting for this attachment.");
        });
    }

    private static int count(Loan l, String status) {
        int n = 0;
        for (Installment i : l.installments) {
            if (i.status.equals(status)) {
                n++;
            }
        }
        return n;
    }

    private static Loan loan(BankingHandlers.Banking data, BankServer.Request r) throws BankServer.Refusal {
        for (Loan l : BankingHandlers.holdings(data, r.customer()).loans) {
            if (l.refKey.equals(r.get("refKey"))) {
                return l;
            }
        }
        throw new BankServer.Refusal("25", "There is no such loan.");
    }

    private static BigDecimal installment(Offer o) {
        return o.amount.divide(BigDecimal.valueOf(o.installments), 3, RoundingMode.UP);
    }

    private static Calendar month(int n) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, n);
        return date;
    }

    /** The account a quick loan pays into: the customer's, in the offer's currency. */
    private static Bank.Account offerAccount(Bank bank, BankingHandlers.Banking data, BankServer.Request r)
            throws BankServer.Refusal {
        Offer o = BankingHandlers.holdings(data, r.customer()).quickLoan;
        if (o == null) {
            throw new BankServer.Refusal("39", "There is no quick loan offer for you at the moment.");
        }
        Bank.Account a = bank.account(r.customer(), r.get("creditAccount"));
        if (!a.currency.equals(o.currency)) {
            throw new BankServer.Refusal("31", "The loan is paid into an account in " + o.currency + ".");
        }
        return a;
    }

    /** A request's amount, with its contact details checked. */
    private static BigDecimal request(BankServer.Request r, String field) throws BankServer.Refusal {
        String email = r.get("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BankServer.Refusal("40", "The e-mail address is not valid.");
        }
        if (r.get("phoneNumber") == null || !r.get("phoneNumber").matches("\\+?[0-9]{7,15}")) {
            throw new BankServer.Refusal("41", "The phone number is not valid.");
        }
        return BankingHandlers.amount(r.get(field));
    }

    /** Keeps a request for the bank to follow up, with the fields the app sent. */
    private static Map<String, Object> record(BankingHandlers.Banking data, BankServer.Request r, String kind) {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("kind", kind);
        request.put("reference", r.customer().customerNo + "-" + (BankingHandlers.holdings(data, r.customer()).requests.size() + 1));
        request.put("date", Bank.today());
        for (String field : new String[]{"amount", "currency", "period", "loanType", "tenorInMonths", "phoneNumber",
                "email", "bestTimeToContactYou", "jobSector", "profession", "hiringDate", "salary", "salaryInQudsBank",
                "attachmentId"}) {
            if (r.get(field) != null) {
                request.put(field, r.get(field));
            }
        }
        BankingHandlers.holdings(data, r.customer()).requests.add(request);
        return request;
    }
}
