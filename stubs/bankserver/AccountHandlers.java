package bankserver;

import com.bratavik.mobile.transactionhistory.dt.GenerateStatementRespDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.charts.ChartsDT;
import com.bratavik.ws.datatransfer.charts.ChartsRespDT;
import com.bratavik.ws.datatransfer.ssc.SSCRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionAccountRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryRespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad40RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad41RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad42RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad43RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad44RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad45RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad46RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad47RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad48RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad52RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad53RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad59RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad67RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowRespDT;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static bankserver.SessionHandlers.ok;

/**
 * The bank server's answers for the accounts part of the app: an account's details with its
 * latest movements, its debit and credit by month (the charts), its history by number or by
 * period with the amount and debit/credit filters, the statement file (PDF, XLS, XML or HTML) of
 * the same selection, sending the IBAN, renaming an account, and the workflow: the requests
 * waiting for the customer, each kind's details, approving, rejecting or holding one, and deleting
 * one's own.
 */
public class AccountHandlers {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter TYPED = DateTimeFormatter.ofPattern("d/M/yyyy");

    /** Each customer's part in the workflow: a role ("3": the one who makes requests) and the requests waiting. */
    static class Workflow {
        String role = "1";
        List<JsonObject> activities = new ArrayList<>();
    }

    /** The workflow's detail paths and the answer class of each kind. */
    private static final Object[][] DETAILS = {
            {"detailsTransInsideBank", WorkflowDetailsDad40RespDT.class},
            {"transDetailBetMyAccount", WorkflowDetailsDad41RespDT.class},
            {"detailsChqueBookRequst", WorkflowDetailsDad42RespDT.class},
            {"detailsStandingInstruction", WorkflowDetailsDad43RespDT.class},
            {"detailsChangePersonal", WorkflowDetailsDad44RespDT.class},
            {"detailsPaymentOrder", WorkflowDetailsDad45RespDT.class},
            {"detailsBillsPayment", WorkflowDetailsDad46RespDT.class},
            {"detailsSalaryPayment", WorkflowDetailsDad47RespDT.class},
            {"detailsTransLocalInternational", WorkflowDetailsDad48RespDT.class},
            {"detailsERimitanceTrans", WorkflowDetailsDad52RespDT.class},
            {"detailsOpenAccount", WorkflowDetailsDad53RespDT.class},
            {"detailsEFawatercomBills", WorkflowDetailsDad59RespDT.class},
            {"getIslamcDebostDetals", WorkflowDetailsDad67RespDT.class}};

    public static void register(BankServer server) {
        Bank bank = server.bank;

        server.onSession("accountsNew/getAccountDetails", r -> {
            Bank.Customer c = r.customer();
            Bank.Account a = bank.account(c, String.valueOf(r.get("debitAccount")));
            Map<String, String> opened = bank.part("accountOpened", new TypeToken<Map<String, String>>() { }.getType());
            TransactionAccountRespDT resp = new TransactionAccountRespDT();
            resp.setAccountNumber(a.number);
            resp.setAccountDesc(a.type);
            resp.setAccountNickname(a.nickname);
            resp.setIbanBban(a.iban);
            resp.setCurrencyDesc(a.currency);
            resp.setAccountStatus("Active");
            resp.setAvailableBalance(Bank.format(a.balance));
            resp.setCrentBal(Bank.format(a.balance));
            resp.setOpeningDate(opened.get(a.number));
            resp.setBranchName(PublicInfoHandlers.branchName(bank, c.branchCode));
            // The screen leaves out the first entry: the balance brought forward, then the movements.
            List<Bank.Movement> shown = last(a.movements, r.get("numOfTransaction"));
            Bank.Movement forward = new Bank.Movement();
            forward.description = "Balance brought forward";
            forward.date = shown.isEmpty() ? Bank.today() : shown.get(0).date;
            forward.amount = shown.isEmpty() ? a.balance : shown.get(0).balance.subtract(shown.get(0).amount);
            shown.add(0, forward);
            resp.setAccountTransactionDt(transactions(shown));
            return ok(resp);
        });

        // The account's debit and credit totals by month, oldest first, in its currency.
        server.onSession("charts/chartsNew", r -> {
            Bank.Account a = bank.account(r.customer(), String.valueOf(r.get("accountNumber")));
            Map<String, BigDecimal[]> months = new TreeMap<>();
            for (Bank.Movement m : a.movements) {
                BigDecimal[] totals = months.computeIfAbsent(m.date.substring(0, 7), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                int side = m.amount.signum() < 0 ? 0 : 1;
                totals[side] = totals[side].add(m.amount.abs());
            }
            List<ChartsDT> list = new ArrayList<>();
            for (Map.Entry<String, BigDecimal[]> month : months.entrySet()) {
                ChartsDT dt = new ChartsDT();
                dt.setMonth(month.getKey().substring(5) + "/" + month.getKey().substring(0, 4));
                dt.setDebitAmount(Bank.format(month.getValue()[0]));
                dt.setCreditAmount(Bank.format(month.getValue()[1]));
                list.add(dt);
            }
            ChartsRespDT resp = new ChartsRespDT();
            resp.setCurrencyDesc(a.currency);
            resp.setChartsDt(list);
            return ok(resp);
        });

        server.onSession("accounts/retrieveTransHistory2", r -> {
            Bank.Account a = bank.account(r.customer(), String.valueOf(r.get("accountNumber")));
            TransactionHistoryRespDT resp = new TransactionHistoryRespDT();
            resp.setTransactionDt(transactions(select(a, r)));
            return ok(resp);
        });

        for (String format : new String[]{"pdf", "xls", "xml", "html"}) {
            server.onSession("trahistory/" + format, r -> {
                Bank.Account a = bank.account(r.customer(), SessionHandlers.decode(r.get("acctNo")));
                GenerateStatementRespDT resp = new GenerateStatementRespDT();
                resp.setStrByteImgArray(Base64.getEncoder().encodeToString(statement(format, r.customer(), a, select(a, r))));
                return ok(resp);
            });
        }

        // The bank sends the IBAN to the customer's mobile; the answer only says so.
        server.onSession("ssc/getClientInfo", r -> {
            Bank.Customer c = r.customer();
            Bank.Account a = bank.account(c, String.valueOf(r.get("accountNo")));
            System.out.println("[bank-server] SMS to " + c.mobile + ": the IBAN of account " + a.number + " is " + a.iban);
            SSCRespDT resp = new SSCRespDT();
            resp.setErrorMessage("The IBAN of account " + a.number + " was sent to your mobile.");
            return ok(resp);
        });

        // The app sends the account number in its parts: branch, customer, currency, ledger, sub-account.
        server.onSession("services/renameAccountN", r -> {
            String number = String.join("/", r.get("branchCode"), r.get("custNo"), r.get("currencyCode"),
                    r.get("ledCode"), r.get("subAcctCode"));
            Bank.Account a = bank.account(r.customer(), number);
            String title = r.get("title") == null ? "" : r.get("title").trim();
            if (title.isEmpty()) {
                throw new BankServer.Refusal("32", "Enter the new name of the account.");
            }
            a.nickname = title;
            ResponseCommonDT resp = new ResponseCommonDT();
            resp.setErrorMessage("Account " + a.number + " is now called " + title + ".");
            return ok(resp);
        });

        server.onSession("workflow/getActivitiesNew", r -> {
            Workflow w = workflow(bank, r.customer());
            List<WorkflowDT> list = new ArrayList<>();
            for (JsonObject activity : w.activities) {
                list.add(server.gson.fromJson(activity, WorkflowDT.class));
            }
            WorkflowRespDT resp = new WorkflowRespDT();
            resp.setClientRoleCode(w.role);
            resp.setWorkflowDT(list);
            return ok(resp);
        });

        // Action "1" approves (a transfer is carried out) and "2" rejects a request, which then leaves
        // the list; "3" holds it there.
        server.onSession("workflow/updateActivityNew", r -> {
            Workflow w = workflow(bank, r.customer());
            JsonObject activity = activity(w, r);
            String done;
            switch (String.valueOf(r.get("actionStatus"))) {
                case "1":
                    TransferHandlers.approved(bank, r.customer(), activity);
                    done = "approved";
                    break;
                case "2":
                    done = "rejected";
                    break;
                case "3":
                    done = "put on hold";
                    break;
                default:
                    throw new BankServer.Refusal("34", "Unknown action on the request.");
            }
            if (!done.equals("put on hold")) {
                w.activities.remove(activity);
            }
            activity.addProperty("notes", r.get("selectedNotes"));
            ResponseCommonDT resp = new ResponseCommonDT();
            resp.setErrorMessage(activity.get("actFunctionName").getAsString() + " was " + done + ".");
            return ok(resp);
        });

        server.onSession("workflow/deleteActivities", r -> {
            Workflow w = workflow(bank, r.customer());
            JsonObject activity = activity(w, r);
            w.activities.remove(activity);
            ResponseCommonDT resp = new ResponseCommonDT();
            resp.setErrorMessage(activity.get("actFunctionName").getAsString() + " was deleted.");
            return ok(resp);
        });

        for (Object[] kind : DETAILS) {
            server.onSession("workflowDetails/" + kind[0], r -> {
                JsonObject activity = activity(workflow(bank, r.customer()), r);
                return ok((ResponseCommonDT) server.gson.fromJson(activity.get("details"), (Class<?>) kind[1]));
            });
        }
    }

    /** The movements that a history or statement request selects, oldest first. */
    static List<Bank.Movement> select(Bank.Account a, BankServer.Request r) throws BankServer.Refusal {
        boolean byPeriod = "2".equals(r.get("traFilter"));
        LocalDate from = byPeriod ? day(r.get("fromDate")) : null;
        LocalDate to = byPeriod ? day(r.get("toDate")) : null;
        if (byPeriod && from.isAfter(to)) {
            throw new BankServer.Refusal("31", "The start of the period is after its end.");
        }
        String type = String.valueOf(r.get("traType"));
        List<Bank.Movement> out = new ArrayList<>();
        for (Bank.Movement m : a.movements) {
            LocalDate date = LocalDate.parse(m.date);
            boolean inPeriod = !byPeriod || !(date.isBefore(from) || date.isAfter(to));
            boolean ofType = !(type.equals("1") && m.amount.signum() > 0 || type.equals("2") && m.amount.signum() < 0);
            if (inPeriod && ofType && amountMatches(m.amount.abs(), r)) {
                out.add(m);
            }
        }
        return byPeriod ? out : last(out, r.get("numOfTra"));
    }

    /** The amount filter, named (BETWEEN ...) or by its number (1 ...); anything else lets all through. */
    private static boolean amountMatches(BigDecimal amount, BankServer.Request r) {
        switch (String.valueOf(r.get("amountFilter")).toUpperCase()) {
            case "BETWEEN":
            case "1":
                return amount.compareTo(number(r.get("fromAmount"))) >= 0 && amount.compareTo(number(r.get("toAmount"))) <= 0;
            case "LESS":
            case "2":
                return amount.compareTo(number(r.get("amountLess"))) < 0;
            case "GREATER":
            case "3":
                return amount.compareTo(number(r.get("amountGreater"))) > 0;
            case "EQUAL":
            case "4":
                return amount.compareTo(number(r.get("amountEqual"))) == 0;
            default:
                return true;
        }
    }

    private static BigDecimal number(String text) {
        return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
    }

    private static LocalDate day(String text) throws BankServer.Refusal {
        try {
            return LocalDate.parse(String.valueOf(text).trim(), TYPED);
        } catch (DateTimeParseException e) {
            throw new BankServer.Refusal("31", "The dates of the period are not valid.");
        }
    }

    /** The last count movements (ten when no count is given). */
    private static List<Bank.Movement> last(List<Bank.Movement> movements, String count) {
        int n = count == null || count.trim().isEmpty() ? 10 : Integer.parseInt(count.trim());
        return new ArrayList<>(movements.subList(Math.max(0, movements.size() - n), movements.size()));
    }

    private static List<TransactionDT> transactions(List<Bank.Movement> movements) {
        List<TransactionDT> list = new ArrayList<>();
        for (Bank.Movement m : movements) {
            TransactionDT dt = new TransactionDT();
            dt.setTransactionDate(LocalDate.parse(m.date).format(SHOWN));
            dt.setRemarks(m.description);
            if (m.amount.signum() < 0) {
                dt.setDebitAmount(Bank.format(m.amount.abs()));
            } else {
                dt.setCreditAmount(Bank.format(m.amount));
            }
            list.add(dt);
        }
        return list;
    }

    /** The statement file of the movements in the format asked for. */
    static byte[] statement(String format, Bank.Customer c, Bank.Account a, List<Bank.Movement> movements) {
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"Date", "Description", "Reference", "Amount", "Balance"});
        for (Bank.Movement m : movements) {
            rows.add(new String[]{LocalDate.parse(m.date).format(SHOWN), m.description, String.valueOf(m.reference),
                    Bank.format(m.amount), Bank.format(m.balance)});
        }
        String title = "Statement of account " + a.number + " (" + a.currency + ") of " + c.name;
        StringBuilder out = new StringBuilder();
        switch (format) {
            case "pdf":
                List<String> lines = new ArrayList<>();
                lines.add(title);
                for (String[] row : rows) {
                    lines.add(String.format("%-11s %-28s %-9s %14s %14s", (Object[]) row));
                }
                return pdf(lines);
            case "html":
                out.append("<html><body><h3>").append(escape(title)).append("</h3><table border=\"1\">");
                for (String[] row : rows) {
                    out.append("<tr>");
                    for (String cell : row) {
                        out.append("<td>").append(escape(cell)).append("</td>");
                    }
                    out.append("</tr>");
                }
                out.append("</table></body></html>");
                break;
            case "xls":
                // SpreadsheetML, which spreadsheet programs open as a workbook
                out.append("<?xml version=\"1.0\"?><Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" ")
                        .append("xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\"><Worksheet ss:Name=\"Statement\"><Table>");
                for (String[] row : rows) {
                    out.append("<Row>");
                    for (String cell : row) {
                        out.append("<Cell><Data ss:Type=\"String\">").append(escape(cell)).append("</Data></Cell>");
                    }
                    out.append("</Row>");
                }
                out.append("</Table></Worksheet></Workbook>");
                break;
            default:
                out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><statement account=\"").append(escape(a.number))
                        .append("\" currency=\"").append(a.currency).append("\" customer=\"").append(escape(c.name)).append("\">");
                for (String[] row : rows.subList(1, rows.size())) {
                    out.append("<transaction>");
                    for (int i = 0; i < row.length; i++) {
                        String tag = rows.get(0)[i].toLowerCase();
                        out.append('<').append(tag).append('>').append(escape(row[i])).append("</").append(tag).append('>');
                    }
                    out.append("</transaction>");
                }
                out.append("</statement>");
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A one-page PDF of text lines in Courier. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 8 Tf 30 800 Td 12 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Workflow workflow(Bank bank, Bank.Customer c) {
        Map<String, Workflow> all = bank.part("workflow", new TypeToken<Map<String, Workflow>>() { }.getType());
        synchronized (all) {
            return all.computeIfAbsent(c.userName, k -> new Workflow());
        }
    }

    /** The waiting request that the process and activity ids of the request name. */
    private static JsonObject activity(Workflow w, BankServer.Request r) throws BankServer.Refusal {
        for (JsonObject activity : w.activities) {
            if (activity.get("processID").getAsString().equals(r.get("selectedProcessId"))
                    && activity.get("activityID").getAsString().equals(r.get("selectedActivityId"))) {
                return activity;
            }
        }
        throw new BankServer.Refusal("33", "This request is no longer waiting.");
    }
}
