package bankserver;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch.TransMerTypeUser;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch.TransWithMerResponseNew;
import com.bratavik.ws.datatransfer.meps.prepaid.CardReloadResDT;
import com.bratavik.ws.datatransfer.meps.prepaid.cardaccountinquiry.CardAccountInquiryResponseNew;
import com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardListResponseNew;
import com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardsTypeUser;
import com.bratavik.ws.datatransfer.meps.prepaid.cardstatuschange.CardStatusChangeResponseNew;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static bankserver.CardHandlers.PrepaidCard;
import static bankserver.CardHandlers.amount;
import static bankserver.CardHandlers.cardOk;
import static bankserver.CardHandlers.dt;

/**
 * The bank server's answers for prepaid cards: the list, the balance, the status, the history,
 * a recharge from an account (with the bank's fee) and a transfer between two of the customer's
 * cards, confirmed with a code sent by SMS. The app names a card by a token: the customer number
 * and the card's last four digits (with the expiry month and year before them for the history).
 */
public class PrepaidCardHandlers {

    static void register(BankServer server, CardHandlers.Data data) {
        Bank bank = server.bank;

        server.onSession("prepaidcards/cardsList", r -> {
            List<CardsTypeUser> list = new ArrayList<>();
            for (PrepaidCard c : data.prepaid) {
                if (c.customerNo.equals(r.customer().customerNo)) {
                    list.add(dt(CardsTypeUser.class, "cardNumber", c.cardNumber, "firstName", c.firstName,
                            "nameOnCard", c.nameOnCard, "expiryDate", c.expiryDate, "status", c.status));
                }
            }
            return cardOk(dt(CardListResponseNew.class, "cardTypeTabP", Map.of("cardsTypeUser", list)));
        });

        server.onSession("prepaidcards/cardAccountInquiry", r -> {
            PrepaidCard c = card(data, r.customer(), r.get("token"));
            return cardOk(dt(CardAccountInquiryResponseNew.class, "accTypeUserArray",
                    Map.of("accTypeUser", List.of(Map.of("available", Bank.format(c.balance) + " " + c.currency)))));
        });

        server.onSession("prepaidcards/cardChangeStatus", r -> {
            PrepaidCard c = card(data, r.customer(), r.get("token"));
            if ("6".equals(c.status)) {
                throw new BankServer.Refusal("41", "The card is cancelled.");
            }
            if (c.status.equals(r.get("status")) || !List.of("2", "3", "4", "5", "6").contains(r.get("status"))) {
                throw new BankServer.Refusal("40", "Choose a new status for the card.");
            }
            c.status = r.get("status");
            return cardOk(new CardStatusChangeResponseNew());
        });

        server.onSession("creditCardsSaf/transactionList", r -> {
            PrepaidCard c = card(data, r.customer(), r.get("token"));
            List<TransMerTypeUser> rows = new ArrayList<>();
            for (CardHandlers.CardTransaction t : CardHandlers.between(c.transactions, r.get("fromDate"), r.get("toDate"))) {
                String date = CardHandlers.appDate(t.date);
                String amount = Bank.format(t.amount.abs());
                rows.add(dt(TransMerTypeUser.class, "tranCode", t.id, "merchantName", t.merchant, "tranDate", date,
                        "tranPostDate", date, "tranAmou", amount, "tranCurr", c.currency, "tranBillAmou", amount,
                        "tranBillCurr", c.currency, "tranStatus", t.type));
            }
            return cardOk(dt(TransWithMerResponseNew.class, "transMerTypeUser", Map.of("transMerTypeUser", rows)));
        });

        server.onSession("madfuatCom/getEfawaterAccounts", r -> SessionHandlers.accounts(bank, r.customer()));

        server.onSession("prepaidcards/cardReload", r -> reload(bank, data, r, false));
        server.onSession("prepaidcards/confirmCardReload", r -> reload(bank, data, r, true));

        server.onSession("prepaidcards/sendOtp", r -> {
            server.newOtp(r.customer().userName + "|prepaidcards");
            return SessionHandlers.ok(new ResponseCommonDT());
        });

        server.onSession("prepaidcards/cardToCard", r -> {
            PrepaidCard from = active(card(data, r.customer(), r.get("tokenFrom")));
            PrepaidCard to = active(card(data, r.customer(), r.get("tokenTo")));
            if (from == to) {
                throw new BankServer.Refusal("53", "Choose two different cards.");
            }
            BigDecimal amount = amount(r.get("amount"));
            if (!server.checkOtp(r.customer().userName + "|prepaidcards", r.get("traPassword"))) {
                throw new BankServer.Refusal("5522", "The code is wrong.");
            }
            if (from.balance.compareTo(amount) < 0) {
                throw new BankServer.Refusal("51", "The balance of the card is not enough.");
            }
            String ref = bank.nextReference();
            move(from, amount.negate(), ref, "Transfer to card " + last4(to));
            move(to, amount, ref, "Transfer from card " + last4(from));
            return CardHandlers.message("The amount was transferred to card " + last4(to) + ".");
        });
    }

    private static CardReloadResDT reload(Bank bank, CardHandlers.Data data, BankServer.Request r, boolean confirm) throws Exception {
        PrepaidCard card = active(card(data, r.customer(), r.get("token")));
        Bank.Account account = bank.account(r.customer(), String.valueOf(r.get("accountNumber")));
        BigDecimal amount = amount(r.get("amount"));
        BigDecimal total = amount.add(data.rechargeFee);
        BigDecimal fromAccount = bank.convert(total, card.currency, account.currency).setScale(3, RoundingMode.HALF_UP);
        if (account.balance.compareTo(fromAccount) < 0) {
            throw new BankServer.Refusal("51", "The balance of account " + account.number + " is not enough.");
        }
        String message = "";
        if (confirm) {
            CardHandlers.checkTransferPassword(r.customer(), r.get("traPassword"));
            String ref = bank.nextReference();
            bank.debit(account, fromAccount, "Recharge of card " + last4(card), ref);
            move(card, amount, ref, "Recharge from " + account.number);
            message = "The card was recharged with " + Bank.format(amount) + " " + card.currency + ".";
        }
        return dt(CardReloadResDT.class, "errorCode", "0", "errorMessage", message,
                "amountFormatted", Bank.format(amount) + " " + card.currency,
                "chargeAmount", Bank.format(data.rechargeFee) + " " + card.currency,
                "totalAmount", Bank.format(total) + " " + card.currency);
    }

    /** The customer's card named by the token: customer number, [expiry MM YY,] last four digits; a leading "0" is allowed. */
    static PrepaidCard card(CardHandlers.Data data, Bank.Customer customer, String token) throws BankServer.Refusal {
        for (PrepaidCard c : data.prepaid) {
            if (c.customerNo.equals(customer.customerNo)) {
                String plain = c.customerNo + last4(c);
                String dated = c.customerNo + c.expiryDate.replace("/", "") + last4(c);
                if (List.of(plain, dated, "0" + dated).contains(token)) {
                    return c;
                }
            }
        }
        throw new BankServer.Refusal("45", "The card is not one of yours.");
    }

    private static PrepaidCard active(PrepaidCard c) throws BankServer.Refusal {
        if (!"2".equals(c.status)) {
            throw new BankServer.Refusal("42", "The card " + last4(c) + " is not active.");
        }
        return c;
    }

    private static String last4(PrepaidCard c) {
        return c.cardNumber.substring(12);
    }

    private static void move(PrepaidCard card, BigDecimal amount, String ref, String text) {
        card.balance = card.balance.add(amount);
        card.transactions.add(CardHandlers.transaction(ref, amount.signum() > 0 ? "Payment" : "Transfer", text, amount.negate()));
    }
}
