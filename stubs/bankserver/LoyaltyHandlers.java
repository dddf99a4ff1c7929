package bankserver;

import com.bratavik.ws.datatransfer.quds.ExpRedemptionStatmentsPointsDT;
import com.bratavik.ws.datatransfer.quds.ExpRedemptionStatmentsPointsRespDT;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsRespDT;
import com.bratavik.ws.datatransfer.quds.RedemptionStatmentsPointsDT;
import com.bratavik.ws.datatransfer.quds.RedemptionStatmentsPointsRespDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static bankserver.CardHandlers.PointsEntry;
import static bankserver.CardHandlers.dt;

/**
 * The bank server's answers for loyalty points: the balance and its worth, redeeming points to
 * an account (in the account's currency) or to a credit card (paying it), confirmed with the
 * transfer password, and the statements of redeemed and expired points.
 */
public class LoyaltyHandlers {

    static void register(BankServer server, CardHandlers.Data data) {
        Bank bank = server.bank;

        server.onSession("qudsBank/getLoyaltyPoints", r -> {
            CardHandlers.Loyalty l = loyalty(data, r.customer());
            return SessionHandlers.ok(dt(LoyaltyPointsRespDT.class, "pointNumber", String.valueOf(l.points),
                    "equivalentAmount", Bank.format(l.pointValue.multiply(BigDecimal.valueOf(l.points))) + " " + l.currency));
        });

        server.onSession("qudsBank/setLoyaltyPointsConf", r -> redeem(bank, data, r, false));
        server.onSession("qudsBank/setLoyaltyPointsSucc", r -> redeem(bank, data, r, true));

        server.onSession("qudsBank/redemptionStatments", r -> {
            List<RedemptionStatmentsPointsDT> rows = new ArrayList<>();
            for (PointsEntry e : inRange(loyalty(data, r.customer()).statement, r)) {
                rows.add(dt(RedemptionStatmentsPointsDT.class, "transactionDate", CardHandlers.appDate(e.date),
                        "numberOfPoints", String.valueOf(e.points), "pointsAmount", Bank.format(e.amount),
                        "currencyDesc", e.currency, "transferTo", e.transferTo));
            }
            return SessionHandlers.ok(dt(RedemptionStatmentsPointsRespDT.class, "redemptionStatmentsPointsDT", rows));
        });

        server.onSession("qudsBank/expRedemptionStatments", r -> {
            List<ExpRedemptionStatmentsPointsDT> rows = new ArrayList<>();
            for (PointsEntry e : inRange(loyalty(data, r.customer()).expired, r)) {
                rows.add(dt(ExpRedemptionStatmentsPointsDT.class, "transactionDate", CardHandlers.appDate(e.date),
                        "expiryDate", CardHandlers.appDate(e.date), "numberofPoints", String.valueOf(e.points),
                        "pointDet", Bank.format(e.amount) + " " + e.currency));
            }
            return SessionHandlers.ok(dt(ExpRedemptionStatmentsPointsRespDT.class, "expRedemptionStatmentsPointsDT", rows));
        });
    }

    /** Values the points asked for in the currency they go to, and on confirming moves them. */
    private static LoyaltyPointsRespDT redeem(Bank bank, CardHandlers.Data data, BankServer.Request r, boolean confirm) throws Exception {
        CardHandlers.Loyalty l = loyalty(data, r.customer());
        long points;
        try {
            points = Long.parseLong(r.get("requestedPoints").trim());
        } catch (RuntimeException e) {
            points = 0;
        }
        if (points <= 0) {
            throw new BankServer.Refusal("60", "Enter a number of points more than zero.");
        }
        if (points > l.points) {
            throw new BankServer.Refusal("61", "You have " + l.points + " points only.");
        }
        BigDecimal worth = l.pointValue.multiply(BigDecimal.valueOf(points)).setScale(3, RoundingMode.HALF_UP);
        Bank.Account account = null;
        CardHandlers.CreditCard card = null;
        String currency;
        BigDecimal amount;
        if ("2".equals(r.get("requestedMeth"))) {
            card = CardHandlers.creditCard(data, r.customer(), r.get("cardNumber"));
            currency = card.currency;
            amount = bank.convert(worth, l.currency, currency);
        } else {
            account = bank.account(r.customer(), String.valueOf(r.get("accountNumber")));
            currency = account.currency;
            amount = bank.convert(worth, l.currency, currency).setScale(3, RoundingMode.HALF_UP);
        }
        String message = "";
        if (confirm) {
            CardHandlers.checkTransferPassword(r.customer(), r.get("traPassword"));
            String ref = bank.nextReference();
            PointsEntry e = new PointsEntry();
            e.date = Bank.today();
            e.points = points;
            e.amount = amount;
            e.currency = currency;
            if (card != null) {
                card.outstanding = card.outstanding.subtract(amount);
                card.transactions.add(CardHandlers.transaction(ref, "Payment", "Loyalty points", amount.negate()));
                e.transferTo = card.hashCardNumber;
            } else {
                bank.credit(account, amount, "Loyalty points redeemed", ref);
                e.transferTo = account.number;
            }
            l.points -= points;
            l.statement.add(e);
            message = points + " points were redeemed for " + Bank.format(amount) + " " + currency + ".";
        }
        return SessionHandlers.ok(dt(LoyaltyPointsRespDT.class, "errorMessage", message, "pointNumber", String.valueOf(l.points),
                "traAmount", amount.toPlainString(), "traAmountFormatted", Bank.format(amount) + " " + currency));
    }

    private static CardHandlers.Loyalty loyalty(CardHandlers.Data data, Bank.Customer c) throws BankServer.Refusal {
        for (CardHandlers.Loyalty l : data.loyalty) {
            if (l.customerNo.equals(c.customerNo)) {
                return l;
            }
        }
        throw new BankServer.Refusal("62", "You are not in the loyalty program.");
    }

    private static List<PointsEntry> inRange(List<PointsEntry> all, BankServer.Request r) throws BankServer.Refusal {
        String from = CardHandlers.isoDate(r.get("fromDate")), to = CardHandlers.isoDate(r.get("toDate"));
        List<PointsEntry> out = new ArrayList<>();
        for (PointsEntry e : all) {
            if (e.date.compareTo(from) >= 0 && e.date.compareTo(to) <= 0) {
                out.add(0, e);
            }
        }
        return out;
    }
}
