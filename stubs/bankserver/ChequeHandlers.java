package bankserver;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.branch.BranchRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowRespDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeRespDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;
import com.bratavik.ws.datatransfer.chequebook.SecCodeChequeBookRespDT;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The bank server's answers for cheque books (a request pays its fees with a code sent by SMS,
 * and a pending request can be cancelled with another, which refunds the fees) and for the
 * post-dated cheques deposited to the customer's accounts, searched by date and status.
 */
public class ChequeHandlers {

    public static class ChequeRequest {
        public String accountNum;
        public String chequeBookCode;
        public int books;
        public BigDecimal fee;
        public String requestDate;
        /** "Pending", "Delivered" or "Cancelled". */
        public String status;
        public String requestSource;
        public String branchCode;
        public String receiverName;
    }

    public static class PostDatedCheque {
        public String chequeSeq;
        /** A row of text table 153: "1" pending, "2" cleared, "3" returned. */
        public String status;
        public String accountNo;
        public String chequeDate;
        public String traDate;
        public BigDecimal amount;
        public String currency;
        public String docNum;
        public String bankName;
        public String branch;
        public String drawer;
        public String proDate;
    }

    static void register(BankServer server, BankingHandlers.Banking data) {
        Bank bank = server.bank;

        server.onSession("chqBooks/secCodeChequeBook", r -> {
            SecCodeChequeBookRespDT resp = new SecCodeChequeBookRespDT();
            resp.setShowRecName(data.chequeBookOptions.get("showRecName"));
            resp.setFormFlag(data.chequeBookOptions.get("formFlag"));
            return SessionHandlers.ok(resp);
        });

        server.onSession("chqBooks/getBranches", r -> {
            BranchRespDT resp = new BranchRespDT();
            resp.setBranchDT(new ArrayList<>(data.branches));
            resp.setCusShortName(r.customer().name);
            return SessionHandlers.ok(resp);
        });

        server.onSession("chqBooks/getChequeAccounts", r -> {
            List<AccountDT> list = new ArrayList<>();
            for (Bank.Account a : r.customer().accounts) {
                if (chequeAccount(a)) {
                    list.add(SessionHandlers.account(bank, a));
                }
            }
            AccountRespDT resp = new AccountRespDT();
            resp.setAccountList(list);
            return SessionHandlers.ok(resp);
        });

        server.onSession("chqBooks/chequeBookFees", r -> {
            ChequeRequest request = request(bank, data, r);
            ChequeBookFeesRespDT resp = new ChequeBookFeesRespDT();
            resp.setCommission(Bank.format(request.fee));
            resp.setOtpFlag(true);
            server.newOtp(r.customer().userName + "|cheque book");
            return SessionHandlers.ok(resp);
        });

        server.onSession("chqBooks/newRequest", r -> {
            Bank.Customer c = r.customer();
            if (!server.checkOtp(c.userName + "|cheque book", r.get("traPassword"))) {
                throw new BankServer.Refusal("13", "The code is wrong.");
            }
            ChequeRequest request = request(bank, data, r);
            String reference = bank.nextReference();
            bank.debit(bank.account(c, request.accountNum), request.fee, "Cheque book fees", reference);
            request.requestDate = BankingHandlers.display(Calendar.getInstance());
            request.status = "Pending";
            request.requestSource = "Mobile";
            request.branchCode = r.get("branchCode");
            request.receiverName = r.get("receiverName");
            BankingHandlers.holdings(data, c).chequeRequests.add(request);
            ResponseCommonDT resp = new ResponseCommonDT();
            resp.setErrorMessage("Your cheque book request " + reference + " has been received.");
            return SessionHandlers.ok(resp);
        });

        server.onSession("chqBooks/cancelChequeList", r -> {
            List<ChequeBookFollowDT> list = new ArrayList<>();
            for (ChequeRequest request : BankingHandlers.holdings(data, r.customer()).chequeRequests) {
                if (request.status.equals("Pending")) {
                    ChequeBookFollowDT dt = new ChequeBookFollowDT();
                    dt.setAccountNum(request.accountNum);
                    dt.setRequestDate(request.requestDate);
                    dt.setStatus(request.status);
                    dt.setRequestSource(request.requestSource);
                    list.add(dt);
                }
            }
            ChequeBookFollowRespDT resp = new ChequeBookFollowRespDT();
            resp.setChequeBookDt(list);
            return SessionHandlers.ok(resp);
        });

        server.onSession("chqBooks/sendOtp", r -> {
            server.newOtp(r.customer().userName + "|cheque book cancel");
            ChequeBookFollowRespDT resp = new ChequeBookFollowRespDT();
            resp.setOtpFlag(true);
            resp.setSecCodePassType("1");
            return SessionHandlers.ok(resp);
        });

        server.onSession("chqBooks/cancelChequeRequest", r -> {
            Bank.Customer c = r.customer();
            if (!server.checkOtp(c.userName + "|cheque book cancel", r.get("traPassword"))) {
                throw new BankServer.Refusal("13", "The code is wrong.");
            }
            for (ChequeRequest request : BankingHandlers.holdings(data, c).chequeRequests) {
                if (request.status.equals("Pending") && request.accountNum.equals(r.get("accountNumber"))) {
                    request.status = "Cancelled";
                    bank.credit(bank.account(c, request.accountNum), request.fee, "Cheque book fees refund", bank.nextReference());
                    ResponseCommonDT resp = new ResponseCommonDT();
                    resp.setErrorMessage("Your cheque book request is cancelled and its fees refunded.");
                    return SessionHandlers.ok(resp);
                }
            }
            throw new BankServer.Refusal("26", "There is no cheque book request to cancel on this account.");
        });

        // ---- post-dated cheques ----
        server.onSession("postDataChequeBook/getPostDataChequeNew", r -> {
            Date from = date(r.get("fromDate"));
            Date to = date(r.get("toDate"));
            if (from.after(to)) {
                throw new BankServer.Refusal("27", "The start of the period is after its end.");
            }
            List<PostDateChequeDT> list = new ArrayList<>();
            for (PostDatedCheque p : BankingHandlers.holdings(data, r.customer()).postDatedCheques) {
                Date date = date(p.chequeDate);
                if (p.status.equals(r.get("chequeStatus")) && !date.before(from) && !date.after(to)) {
                    PostDateChequeDT dt = new PostDateChequeDT();
                    dt.setChequeSeq(p.chequeSeq);
                    dt.setAccountNo(p.accountNo);
                    dt.setChequeDate(p.chequeDate);
                    dt.setTraDate(p.traDate);
                    dt.setTraAmt(Bank.format(p.amount));
                    list.add(dt);
                }
            }
            PostDateChequeRespDT resp = new PostDateChequeRespDT();
            resp.setPostDatrChequeDt(list);
            return SessionHandlers.ok(resp);
        });

        server.onSession("postDataChequeBook/getSepChequeDataNew", r -> {
            for (PostDatedCheque p : BankingHandlers.holdings(data, r.customer()).postDatedCheques) {
                if (p.chequeSeq.equals(r.get("chequeSeq")) && p.accountNo.equals(r.get("accountNo"))) {
                    PostDateChequeSuccRespDT resp = new PostDateChequeSuccRespDT();
                    resp.setAccountNo(p.accountNo);
                    resp.setChequeDate(p.chequeDate);
                    resp.setCurCode(p.currency);
                    resp.setTraAmt(Bank.format(p.amount));
                    resp.setDocNum(p.docNum);
                    resp.setTraDate(p.traDate);
                    resp.setBankName(p.bankName);
                    resp.setDraOnBraCode(p.branch);
                    resp.setDraName(p.drawer);
                    for (Bank.TextRow row : bank.textTables.get("153")) {
                        if (row.tabEnt.equals(p.status)) {
                            resp.setProCode(row.description);
                        }
                    }
                    resp.setProDate(p.proDate);
                    return SessionHandlers.ok(resp);
                }
            }
            throw new BankServer.Refusal("25", "There is no such cheque.");
        });
    }

    /** Cheque books are issued on current accounts. */
    private static boolean chequeAccount(Bank.Account a) {
        return a.type.toLowerCase(Locale.ENGLISH).contains("current");
    }

    /** The request a fee quote or a submit describes, with its fee, checked. */
    private static ChequeRequest request(Bank bank, BankingHandlers.Banking data, BankServer.Request r)
            throws BankServer.Refusal {
        Bank.Account a = bank.account(r.customer(), r.get("accountNumber"));
        if (!chequeAccount(a)) {
            throw new BankServer.Refusal("28", "Cheque books are issued on current accounts only.");
        }
        BigDecimal fee = data.chequeBookFees.get(r.get("chequeBookCode"));
        if (fee == null) {
            throw new BankServer.Refusal("29", "Choose the type of the cheque book.");
        }
        int books;
        try {
            books = Integer.parseInt(r.get("numOfChequeBookTxt").trim());
        } catch (RuntimeException e) {
            books = 0;
        }
        if (books < 1 || books > 5) {
            throw new BankServer.Refusal("30", "You may ask for one to five cheque books.");
        }
        ChequeRequest request = new ChequeRequest();
        request.accountNum = a.number;
        request.chequeBookCode = r.get("chequeBookCode");
        request.books = books;
        request.fee = bank.convert(fee.multiply(BigDecimal.valueOf(books)), "JOD", a.currency);
        return request;
    }

    private static Date date(String text) throws BankServer.Refusal {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException | RuntimeException e) {
            throw new BankServer.Refusal("27", "Choose the dates of the period.");
        }
    }
}
