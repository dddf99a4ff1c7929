package bankserver;

import com.bratavik.mobile.creditcard.dt.CardFullDetailsRespDT;
import com.bratavik.mobile.creditcard.dt.CardInformationRespDT;
import com.bratavik.mobile.creditcard.dt.GetCardRiskLimitRespDT;
import com.bratavik.mobile.creditcard.dt.GetLimitRisk;
import com.bratavik.mobile.creditcard.dt.ShowPinResponse;
import com.bratavik.mobile.installments.dt.TransByCardNumResp;
import com.bratavik.mobile.installments.dt.TransByIDInfo;
import com.bratavik.mobile.installments.dt.TransByIDResp;
import com.bratavik.mobile.installments.dt.TransactionByCardInfo;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.cards.debit.CardsDT;
import com.bratavik.ws.datatransfer.cards.debit.CardsRespDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountRespDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry.AccTypeUser;
import com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry.CardAccountInquiryResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardListResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;
import com.bratavik.ws.datatransfer.meps.creditcard.cardstatuschange.CardStatusChangeResponse;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfRespDT;
import com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer.TransWithMerlistType2User;
import com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer.TransactionListWithMerchintResponseNew;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The bank server's answers for the cards: debit cards (status, primary and linked accounts),
 * credit cards (list, balances, history, status, PIN by SMS code, limits and risk settings,
 * transfer to an account, settlement from an account) and online installments of a card
 * transaction. Prepaid cards and loyalty points are answered by PrepaidCardHandlers and
 * LoyaltyHandlers, registered from here. The cards' state is the "cards" section of
 * bank-data.json. The card services answer with errorCode "000" where the app checks for it.
 */
public class CardHandlers {

    static final Gson GSON = new Gson();
    static final String CARD_OK = "000";

    /** The "cards" section of bank-data.json. */
    public static class Data {
        public List<DebitCard> debit = new ArrayList<>();
        public List<CreditCard> credit = new ArrayList<>();
        public List<InstallmentOption> installmentOptions = new ArrayList<>();
        public List<PrepaidCard> prepaid = new ArrayList<>();
        public BigDecimal rechargeFee = BigDecimal.ZERO;
        public List<Loyalty> loyalty = new ArrayList<>();
    }

    public static class DebitCard {
        public String customerNo, shadowAccount, hashCardNumber, cardHolderName, expiryDate, cardTrack;
        public String cardStatus, blocked, primaryAccount;
        public List<String> linkedAccounts = new ArrayList<>();
    }

    public static class CreditCard {
        public String customerNo, cardNumber, hashCardNumber, nameOnCard, cardType, program, expiryDate;
        /** "2" active, "3" stopped (text table 1949). */
        public String status;
        public String currency, pin;
        public BigDecimal creditLimit, outstanding;
        public List<CardTransaction> transactions = new ArrayList<>();
        public List<GetLimitRisk> risks = new ArrayList<>();

        BigDecimal available() {
            return creditLimit.subtract(outstanding);
        }
    }

    /** A movement of a card: a positive amount is spent with the card, a negative one paid to it. */
    public static class CardTransaction {
        public String id, date, code, type, merchant, merchantId, country;
        public BigDecimal amount;
        public boolean installable;
        public Integer installmentPeriod;
    }

    public static class InstallmentOption {
        public int period;
        public BigDecimal interestRate, fees;
    }

    public static class PrepaidCard {
        public String customerNo, cardNumber, firstName, nameOnCard, expiryDate, status, currency;
        public BigDecimal balance;
        public List<CardTransaction> transactions = new ArrayList<>();
    }

    public static class Loyalty {
        public String customerNo, currency;
        public long points;
        public BigDecimal pointValue;
        public List<PointsEntry> statement = new ArrayList<>();
        public List<PointsEntry> expired = new ArrayList<>();
    }

    public static class PointsEntry {
        public String date, currency, transferTo;
        public long points;
        public BigDecimal amount;
    }

    public static void register(BankServer server) {
        Bank bank = server.bank;
        Data data = bank.part("cards", Data.class);
        registerDebit(server, bank, data);
        registerCredit(server, bank, data);
        registerInstallments(server, data);
        PrepaidCardHandlers.register(server, data);
        LoyaltyHandlers.register(server, data);

        // The accounts a card may be paid from or pay to
        server.onSession("cards/accountList", r -> SessionHandlers.accounts(bank, r.customer()));

        // A text table by its id, as the card status screens ask for it
        server.onSession("textTab/getTextTabNo", r -> {
            List<TextTabDT> rows = new ArrayList<>();
            Matcher in = Pattern.compile("TAB_ENT\\s+IN\\s*\\(([^)]*)\\)", Pattern.CASE_INSENSITIVE)
                    .matcher(r.get("whereSt") == null ? "" : r.get("whereSt"));
            List<String> wanted = in.find() ? List.of(in.group(1).replace("'", "").split("\\s*,\\s*")) : null;
            for (Bank.TextRow row : bank.textTables.getOrDefault(r.get("tabId"), Collections.emptyList())) {
                if (wanted == null || wanted.contains(row.tabEnt)) {
                    TextTabDT dt = new TextTabDT();
                    dt.setTabEng(row.tabEnt);
                    dt.setDescription(row.description);
                    rows.add(dt);
                }
            }
            return SessionHandlers.ok(dt(TextTabRespDT.class, "textTabDt", rows));
        });
    }

    // ------------------------------------------------------------------ debit cards

    private static void registerDebit(BankServer server, Bank bank, Data data) {
        server.onSession("debitCardsqb/getDebitCards", r -> {
            ArrayList<CardsDT> list = new ArrayList<>();
            for (DebitCard c : data.debit) {
                if (c.customerNo.equals(r.customer().customerNo)) {
                    list.add(dt(CardsDT.class, "shadowAccount", c.shadowAccount, "hashCardNumber", c.hashCardNumber,
                            "cardHolderName", c.cardHolderName, "expiryDate", c.expiryDate, "cardTrack", c.cardTrack,
                            "cardStatus", c.cardStatus, "blocked", c.blocked, "primaryAccount", c.primaryAccount));
                }
            }
            return SessionHandlers.ok(dt(CardsRespDT.class, "cardsDt", list));
        });

        server.onSession("debitCardsqb/changeCardStatus", r -> {
            DebitCard card = debitCard(data, r.customer(), r.get("cardNumber"));
            boolean block = "11".equals(r.get("blocked"));
            if (!block && !"10".equals(r.get("blocked"))) {
                throw new BankServer.Refusal("40", "Choose the new status of the card.");
            }
            if (block == "Yes".equals(card.blocked)) {
                throw new BankServer.Refusal("41", "The card is already " + (block ? "blocked." : "active."));
            }
            card.blocked = block ? "Yes" : "No";
            card.cardStatus = block ? "Blocked" : "Active";
            return message("The card " + card.hashCardNumber + " is now " + card.cardStatus.toLowerCase() + ".");
        });

        server.onSession("debitCardsqb/getSecondaryAccount", r -> {
            DebitCard card = debitCard(data, r.customer(), r.get("cardNumber"));
            List<QBAccountDT> canAdd = new ArrayList<>(), linked = new ArrayList<>();
            for (Bank.Account a : r.customer().accounts) {
                if (card.linkedAccounts.contains(a.number)) {
                    linked.add(qbAccount(a));
                } else if (!a.number.equals(card.primaryAccount)) {
                    canAdd.add(qbAccount(a));
                }
            }
            return SessionHandlers.ok(dt(QBAccountRespDT.class, "accountList", canAdd, "secAccountList", linked));
        });

        server.onSession("debitCardsqb/getPrimaryAccount", r -> {
            DebitCard card = debitCard(data, r.customer(), r.get("cardNumber"));
            List<QBAccountDT> list = new ArrayList<>();
            for (Bank.Account a : r.customer().accounts) {
                if (!a.number.equals(card.primaryAccount)) {
                    list.add(qbAccount(a));
                }
            }
            return SessionHandlers.ok(dt(QBAccountRespDT.class, "accountList", list));
        });

        server.onSession("debitCardsqb/addRemoveAccount", r -> {
            DebitCard card = debitCard(data, r.customer(), r.get("cardNumber"));
            if (!"Active".equals(card.cardStatus)) {
                throw new BankServer.Refusal("42", "The card is not active.");
            }
            String account = bank.account(r.customer(), String.valueOf(r.get("primaryAccount"))).number;
            if ("Y".equals(r.get("primaryAccountFlag"))) {
                card.linkedAccounts.remove(account);
                card.primaryAccount = account;
                return message("Account " + account + " is now the card's primary account.");
            }
            if ("Y".equals(r.get("deleteFlag"))) {
                if (!card.linkedAccounts.remove(account)) {
                    throw new BankServer.Refusal("43", "Account " + account + " is not linked to the card.");
                }
                return message("Account " + account + " was removed from the card.");
            }
            if (account.equals(card.primaryAccount) || card.linkedAccounts.contains(account)) {
                throw new BankServer.Refusal("44", "Account " + account + " is already linked to the card.");
            }
            card.linkedAccounts.add(account);
            return message("Account " + account + " was added to the card.");
        });
    }

    static DebitCard debitCard(Data data, Bank.Customer c, String shadowAccount) throws BankServer.Refusal {
        for (DebitCard card : data.debit) {
            if (card.customerNo.equals(c.customerNo) && card.shadowAccount.equals(shadowAccount)) {
                return card;
            }
        }
        throw new BankServer.Refusal("45", "The card is not one of yours.");
    }

    private static QBAccountDT qbAccount(Bank.Account a) {
        return dt(QBAccountDT.class, "primaryAccount", a.number, "formatedAccount", a.number + " " + a.currency);
    }

    // ------------------------------------------------------------------ credit cards

    private static void registerCredit(BankServer server, Bank bank, Data data) {
        server.onSession("cardsqb/cardsListNew", r -> cardList(bank, data, r.customer(), "2", "3"));
        server.onSession("cardsqb/activeCardsNew", r -> cardList(bank, data, r.customer(), "2"));
        server.onSession("cardsqb/cardListStatusNew", r -> cardList(bank, data, r.customer(), "2", "3"));

        server.onSession("cardsqb/cardAccountInquiryNew", r -> {
            CreditCard c = creditCard(data, r.customer(), r.get("token"));
            AccTypeUser account = dt(AccTypeUser.class, "currencyDesc", c.currency, "creditLimit", Bank.format(c.creditLimit),
                    "available", Bank.format(c.available()), "overLimitStatus", Bank.format(c.outstanding),
                    "dueAmount", Bank.format(c.outstanding.multiply(new BigDecimal("0.05")).setScale(3, RoundingMode.HALF_UP)),
                    "authorizedCumul", Bank.format(BigDecimal.ZERO));
            return cardOk(dt(CardAccountInquiryResponseNew.class, "accTypeUserArray", Map.of("accTypeUser", List.of(account))));
        });

        server.onSession("cardsqb/transListWithMerchintNew", r -> {
            CreditCard c = historyOf(bank, data, r.customer(), r.get("cardNumber"));
            List<CardTransaction> found = between(c.transactions, r.get("dateFrom"), r.get("dateTo"));
            List<TransWithMerlistType2User> rows = new ArrayList<>();
            for (CardTransaction t : found) {
                String amount = Bank.format(t.amount.abs());
                rows.add(dt(TransWithMerlistType2User.class, "merchantName", t.merchant, "transCode", t.id,
                        "transType", t.amount.signum() < 0 ? "1" : "2", "transDate", appDate(t.date),
                        "transAmount", amount, "transCurrDesc", c.currency, "transBillAmount", amount, "transBillCurrDesc", c.currency));
            }
            return cardOk(dt(TransactionListWithMerchintResponseNew.class, "transWithMerlistType2UserArray",
                    Map.of("transWithMerlistType2User", rows)));
        });

        server.onSession("cardsqb/cardStatusChangeNew", r -> {
            CreditCard c = creditCard(data, r.customer(), r.get("token"));
            if (!"2".equals(r.get("status")) && !"3".equals(r.get("status"))) {
                throw new BankServer.Refusal("40", "Choose the new status of the card.");
            }
            if (r.get("status").equals(c.status)) {
                throw new BankServer.Refusal("41", "The card already has this status.");
            }
            c.status = r.get("status");
            CardStatusChangeResponse resp = new CardStatusChangeResponse();
            resp.setErrorCode(CARD_OK);
            resp.setErrorMessage("The card " + c.hashCardNumber + " is now " + statusDesc(bank, c.status).toLowerCase() + ".");
            return resp;
        });

        // Pay the card from an account: the amount is taken from the account, in its currency.
        server.onSession("cardsqb/rlTimePayConf", r -> settlement(bank, data, r, false));
        server.onSession("cardsqb/rlTimePaySucc", r -> settlement(bank, data, r, true));
        // Transfer from the card to an account: the amount is taken from the card, in its currency.
        server.onSession("cardsqb/rlTimeDbtConf", r -> cardToAccount(bank, data, r, false));
        server.onSession("cardsqb/rlTimeDbtSucc", r -> cardToAccount(bank, data, r, true));

        server.onSession("quds/get-epin", r -> {
            CreditCard c = creditCard(data, r.customer(), r.get("pan"));
            if (!server.checkOtp(r.customer().userName + "|M01PIN10", SessionHandlers.decode(r.get("otpPass")))) {
                throw new BankServer.Refusal("5522", "The code is wrong.");
            }
            return SessionHandlers.ok(dt(ShowPinResponse.class, "ePin",
                    Base64.getEncoder().encodeToString(c.pin.getBytes(StandardCharsets.UTF_8))));
        });

        server.onSession("rajhi-cards/card-info", r -> {
            creditCard(data, r.customer(), r.get("cardNum"));
            return SessionHandlers.ok(new CardInformationRespDT());
        });
        server.onSession("rajhi-cards/card-full-details", r -> {
            creditCard(data, r.customer(), r.get("cardNum"));
            return SessionHandlers.ok(dt(CardFullDetailsRespDT.class, "cardFullDetList", List.of()));
        });
        server.onSession("rajhi-cards/get-limit-risk", r -> {
            CreditCard c = creditCard(data, r.customer(), r.get("cardNum"));
            return SessionHandlers.ok(dt(GetCardRiskLimitRespDT.class, "getLimitRisk", c.risks));
        });
        server.onSession("rajhi-cards/set-limit-risk", r -> setRisk(data, r));
    }

    private static GenericResponse<CardListResponseNew> cardList(Bank bank, Data data, Bank.Customer customer, String... statuses) {
        List<CardsTypeUser> list = new ArrayList<>();
        for (CreditCard c : data.credit) {
            if (c.customerNo.equals(customer.customerNo) && List.of(statuses).contains(c.status)) {
                list.add(dt(CardsTypeUser.class, "cardNumber", c.cardNumber, "hashCardNumber", c.hashCardNumber,
                        "nameOnCard", c.nameOnCard, "cardType", c.cardType, "program", c.program, "expiryDate", c.expiryDate,
                        "status", c.status, "statusDesc", statusDesc(bank, c.status)));
            }
        }
        return cardOk(dt(CardListResponseNew.class, "cardTypeTabP", Map.of("cardsTypeUser", list)));
    }

    static String statusDesc(Bank bank, String status) {
        for (Bank.TextRow row : bank.textTables.getOrDefault("1949", Collections.emptyList())) {
            if (row.tabEnt.equals(status)) {
                return row.description;
            }
        }
        return status;
    }

    /** A credit card, or a debit card as one whose movements are its primary account's. */
    private static CreditCard historyOf(Bank bank, Data data, Bank.Customer customer, String number) throws BankServer.Refusal {
        for (DebitCard d : data.debit) {
            if (d.customerNo.equals(customer.customerNo) && d.shadowAccount.equals(number)) {
                Bank.Account account = bank.account(customer, d.primaryAccount);
                CreditCard c = new CreditCard();
                c.currency = account.currency;
                for (Bank.Movement m : account.movements) {
                    c.transactions.add(transaction(m.reference, "", m.description, m.amount.negate()));
                    c.transactions.get(c.transactions.size() - 1).date = m.date;
                }
                return c;
            }
        }
        return creditCard(data, customer, number);
    }

    /** A credit card of the customer by its number, or by its masked number with or without spaces. */
    static CreditCard creditCard(Data data, Bank.Customer customer, String number) throws BankServer.Refusal {
        for (CreditCard c : data.credit) {
            if (c.customerNo.equals(customer.customerNo) && (c.cardNumber.equals(number)
                    || c.hashCardNumber.equals(number) || c.hashCardNumber.replace(" ", "").equals(number))) {
                return c;
            }
        }
        throw new BankServer.Refusal("45", "The card is not one of yours.");
    }

    private static CardPaymentConfRespDT settlement(Bank bank, Data data, BankServer.Request r, boolean confirm) throws Exception {
        CreditCard card = creditCard(data, r.customer(), r.get("cardNumber"));
        Bank.Account account = bank.account(r.customer(), String.valueOf(r.get("accFrom")));
        BigDecimal amount = amount(r.get("payAmount"));
        BigDecimal toCard = bank.convert(amount, account.currency, card.currency).setScale(3, RoundingMode.HALF_UP);
        if (toCard.compareTo(card.outstanding) > 0) {
            throw new BankServer.Refusal("52", "The amount is more than what is due on the card (" + Bank.format(card.outstanding) + " " + card.currency + ").");
        }
        if (confirm) {
            checkTransferPassword(r.customer(), r.get("traPass"));
            String ref = bank.nextReference();
            bank.debit(account, amount, "Card payment " + card.hashCardNumber, ref);
            card.outstanding = card.outstanding.subtract(toCard);
            card.transactions.add(transaction(ref, "Payment", "Payment from " + account.number, toCard.negate()));
        } else if (account.balance.compareTo(amount) < 0) {
            throw new BankServer.Refusal("51", "The balance of account " + account.number + " is not enough.");
        }
        return payment(bank, card, account.number, account.currency, amount, card.currency, toCard,
                confirm ? "The card was paid." : null);
    }

    private static CardPaymentConfRespDT cardToAccount(Bank bank, Data data, BankServer.Request r, boolean confirm) throws Exception {
        CreditCard card = creditCard(data, r.customer(), r.get("cardNumber"));
        if (!"2".equals(card.status)) {
            throw new BankServer.Refusal("42", "The card is not active.");
        }
        Bank.Account account = bank.account(r.customer(), String.valueOf(r.get("accFrom")));
        BigDecimal amount = amount(r.get("payAmount"));
        if (amount.compareTo(card.available()) > 0) {
            throw new BankServer.Refusal("51", "The amount is more than the card's available limit (" + Bank.format(card.available()) + " " + card.currency + ").");
        }
        BigDecimal toAccount = bank.convert(amount, card.currency, account.currency).setScale(3, RoundingMode.HALF_UP);
        if (confirm) {
            checkTransferPassword(r.customer(), r.get("traPass"));
            String ref = bank.nextReference();
            card.outstanding = card.outstanding.add(amount);
            card.transactions.add(transaction(ref, "Transfer", "Transfer to " + account.number, amount));
            bank.credit(account, toAccount, "Transfer from card " + card.hashCardNumber, ref);
        }
        return payment(bank, card, card.cardNumber, card.currency, amount, account.currency, toAccount,
                confirm ? "The amount was transferred to account " + account.number + "." : null);
    }

    private static CardPaymentConfRespDT payment(Bank bank, CreditCard card, String from, String fromCurrency, BigDecimal debit,
                                                 String toCurrency, BigDecimal target, String message) {
        return SessionHandlers.ok(dt(CardPaymentConfRespDT.class, "errorMessage", message, "creditAcc", card.cardNumber,
                "debitAmt", Bank.format(debit), "fromCurrCode", fromCurrency, "targitAmt", Bank.format(target),
                "toCurrCode", toCurrency, "cxrRate", target.divide(debit, 6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
    }

    private static ResponseCommonDT setRisk(Data data, BankServer.Request r) throws Exception {
        CreditCard card = creditCard(data, r.customer(), r.get("cardNum"));
        String tranCode = r.get("transCode") == null ? "" : r.get("transCode");
        GetLimitRisk risk = null;
        for (GetLimitRisk k : card.risks) {
            if (k.getRecordCode().equals(r.get("recordCode"))
                    || (k.getTranCode().equals(tranCode) && k.getInternetMailOrder().equalsIgnoreCase(r.get("netMailOrder")))) {
                risk = k;
            }
        }
        if (risk == null) {
            risk = dt(GetLimitRisk.class, "recordCode", "R" + (card.risks.size() + 1), "internetMailOrder", r.get("netMailOrder"),
                    "periodicityCode", r.get("periodicityCode"), "tranCode", tranCode,
                    "minTranAmt", orZero(r.get("minAmtByTrans")), "maxTranAmt", orZero(r.get("maxAmtByTrans")),
                    "maxCumulAmtByPeriod", "", "contactlessFlag", "N");
        }
        JsonObject o = GSON.toJsonTree(risk).getAsJsonObject();
        if (r.get("maxAmtCumulByPeriod") != null) {
            BigDecimal limit = "0".equals(r.get("maxAmtCumulByPeriod")) ? BigDecimal.ZERO : amount(r.get("maxAmtCumulByPeriod"));
            if (limit.compareTo(new BigDecimal(o.get("maxTranAmt").getAsString())) > 0) {
                throw new BankServer.Refusal("46", "The limit is more than the card allows (" + o.get("maxTranAmt").getAsString() + ").");
            }
            o.addProperty("maxCumulAmtByPeriod", limit.signum() == 0 ? "" : limit.stripTrailingZeros().toPlainString());
        } else {
            o.addProperty("contactlessFlag", "Y".equals(r.get("contactlessFlag")) ? "Y" : "N");
        }
        int at = card.risks.indexOf(risk);
        if (at < 0) {
            card.risks.add(GSON.fromJson(o, GetLimitRisk.class));
        } else {
            card.risks.set(at, GSON.fromJson(o, GetLimitRisk.class));
        }
        return message("The card's settings were saved.");
    }

    private static String orZero(String amount) {
        return amount == null || amount.isEmpty() ? "0" : amount;
    }

    // ------------------------------------------------------------------ online installments

    private static void registerInstallments(BankServer server, Data data) {
        server.onSession("online-installment/transactions-by-cardNumber", r -> {
            CreditCard c = creditCard(data, r.customer(), r.get("cardNumber"));
            List<TransactionByCardInfo> list = new ArrayList<>();
            for (CardTransaction t : c.transactions) {
                if (t.installable && t.installmentPeriod == null) {
                    list.add(dt(TransactionByCardInfo.class, "id", t.id, "merchantId", t.merchantId, "merchantName", t.merchant,
                            "merchantCountry", t.country, "billingAmount", Bank.format(t.amount), "billingCurrency", c.currency,
                            "mobileNumber", r.customer().mobile, "transactionDateTime", appDate(t.date)));
                }
            }
            TransByCardNumResp resp = new TransByCardNumResp();
            resp.setTransactionByCardInfo(list);
            return SessionHandlers.ok(resp);
        });

        // By a transaction's id: its installment options; by an option's id: that option.
        server.onSession("online-installment/installments-by-transaction-id", r -> {
            String id = r.get("transactionId");
            List<TransByIDInfo> list = new ArrayList<>();
            for (InstallmentOption o : installable(data, r.customer(), id)) {
                TransByIDInfo info = option(data, r.customer(), id, o);
                if (!id.contains("-") || info.getId().equals(id)) {
                    list.add(info);
                }
            }
            TransByIDResp resp = new TransByIDResp();
            resp.setTransByIDInfo(list);
            return SessionHandlers.ok(resp);
        });

        server.onSession("online-installment/choose-installment-option", r -> {
            String optionId = r.get("installmentId");
            String transactionId = r.get("transactionId");
            for (InstallmentOption o : installable(data, r.customer(), transactionId)) {
                if ((transactionId + "-" + o.period).equals(optionId)) {
                    CreditCard card = cardOf(data, r.customer(), transactionId);
                    CardTransaction t = find(card, transactionId);
                    t.installmentPeriod = o.period;
                    card.outstanding = card.outstanding.add(o.fees);
                    card.transactions.add(transaction(t.id + "-F", "Fee", "Installment fees " + t.merchant, o.fees));
                    return message("The transaction will be paid in " + o.period + " monthly installments.");
                }
            }
            throw new BankServer.Refusal("47", "Choose one of the installment options.");
        });
    }

    /** The options of a transaction (given by its id or by one of its options' ids) that may still be split. */
    private static List<InstallmentOption> installable(Data data, Bank.Customer customer, String id) throws BankServer.Refusal {
        String transactionId = id == null ? "" : id.split("-")[0];
        CardTransaction t = find(cardOf(data, customer, transactionId), transactionId);
        if (!t.installable || t.installmentPeriod != null) {
            throw new BankServer.Refusal("48", "This transaction can't be paid in installments.");
        }
        return data.installmentOptions;
    }

    private static TransByIDInfo option(Data data, Bank.Customer customer, String id, InstallmentOption o) throws BankServer.Refusal {
        String transactionId = id.split("-")[0];
        BigDecimal amount = find(cardOf(data, customer, transactionId), transactionId).amount;
        BigDecimal period = BigDecimal.valueOf(o.period);
        BigDecimal total = amount.add(amount.multiply(o.interestRate).multiply(period).divide(new BigDecimal(100), 3, RoundingMode.HALF_UP));
        return dt(TransByIDInfo.class, "id", transactionId + "-" + o.period, "period", String.valueOf(o.period),
                "interestRate", o.interestRate.toPlainString() + "%", "optionCode", "P" + o.period, "planId", "PLAN" + o.period,
                "monthlyRate", Bank.format(total.divide(period, 3, RoundingMode.HALF_UP)), "fees", Bank.format(o.fees));
    }

    private static CreditCard cardOf(Data data, Bank.Customer customer, String transactionId) throws BankServer.Refusal {
        for (CreditCard c : data.credit) {
            if (c.customerNo.equals(customer.customerNo)) {
                for (CardTransaction t : c.transactions) {
                    if (t.id.equals(transactionId)) {
                        return c;
                    }
                }
            }
        }
        throw new BankServer.Refusal("49", "No such transaction on your cards.");
    }

    private static CardTransaction find(CreditCard card, String id) {
        for (CardTransaction t : card.transactions) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ shared

    /** One of the app's data classes, filled from field names and values by Gson. */
    static <T> T dt(Class<T> type, Object... fieldsAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            if (fieldsAndValues[i + 1] != null) {
                o.add((String) fieldsAndValues[i], GSON.toJsonTree(fieldsAndValues[i + 1]));
            }
        }
        return GSON.fromJson(o, type);
    }

    static <T> GenericResponse<T> cardOk(T data) {
        GenericResponse<T> resp = new GenericResponse<>();
        resp.setErrorCode(CARD_OK);
        resp.setErrorMessage("");
        resp.setResponseData(data);
        return resp;
    }

    static ResponseCommonDT message(String text) {
        ResponseCommonDT resp = new ResponseCommonDT();
        resp.setErrorMessage(text);
        return SessionHandlers.ok(resp);
    }

    static BigDecimal amount(String text) throws BankServer.Refusal {
        try {
            BigDecimal a = new BigDecimal(text.replace(",", "").trim()).setScale(3, RoundingMode.HALF_UP);
            if (a.signum() > 0) {
                return a;
            }
        } catch (RuntimeException e) {
            // not a number: refused below
        }
        throw new BankServer.Refusal("30", "The amount must be a number more than zero.");
    }

    static void checkTransferPassword(Bank.Customer c, String password) throws BankServer.Refusal {
        if (!SettingsHandlers.transferPassword(c, password)) {
            throw new BankServer.Refusal("31", "The transfer password is wrong.");
        }
    }

    static CardTransaction transaction(String id, String type, String merchant, BigDecimal amount) {
        CardTransaction t = new CardTransaction();
        t.id = id;
        t.date = Bank.today();
        t.code = type.equals("Payment") ? "21000" : "05000";
        t.type = type;
        t.merchant = merchant;
        t.amount = amount;
        return t;
    }

    /** A yyyy-MM-dd date as the app shows and parses it: dd/MM/yyyy. */
    static String appDate(String isoDate) {
        return isoDate.substring(8, 10) + "/" + isoDate.substring(5, 7) + "/" + isoDate.substring(0, 4);
    }

    /**
     * The movements between two dates given as the app sends them (d/M/yyyy), newest first; with
     * no dates, the last five.
     */
    static List<CardTransaction> between(List<CardTransaction> all, String from, String to) throws BankServer.Refusal {
        List<CardTransaction> out = new ArrayList<>();
        String first = from == null || from.isEmpty() ? null : isoDate(from);
        String last = to == null || to.isEmpty() ? null : isoDate(to);
        for (CardTransaction t : all) {
            if ((first == null || t.date.compareTo(first) >= 0) && (last == null || t.date.compareTo(last) <= 0)) {
                out.add(0, t);
            }
        }
        return first == null && last == null && out.size() > 5 ? out.subList(0, 5) : out;
    }

    static String isoDate(String appDate) throws BankServer.Refusal {
        try {
            SimpleDateFormat in = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            in.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(in.parse(appDate));
        } catch (ParseException | RuntimeException e) {
            throw new BankServer.Refusal("32", "The date " + appDate + " is not valid.");
        }
    }
}
