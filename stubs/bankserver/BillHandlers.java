package bankserver;

import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.efawatercom.datatransfer.MyWcBills;
import com.bratavik.efawatercom.datatransfer.MyWcDeno;
import com.bratavik.efawatercom.datatransfer.MyWcEnum;
import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.common.QudsJawalTopupNewPaymentRespDT;
import com.bratavik.mobile.payments.dt.HadaraInvoice;
import com.bratavik.mobile.payments.dt.JawalInvoices;
import com.bratavik.mobile.payments.dt.PaltelInvoice;
import com.bratavik.mobile.payments.dt.QudsBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsHadaraBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsHadaraCommonResponseDT;
import com.bratavik.mobile.payments.dt.QudsJawalCommonResponseDT;
import com.bratavik.mobile.payments.dt.QudsJawalNewPaymentRespDT;
import com.bratavik.mobile.payments.dt.QudsNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsPaltelNewPaymentRespDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentRespDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountPickerCardRespDT;
import com.bratavik.ws.datatransfer.settlement.CreditCardListSetRespDT;
import com.bratavik.ws.datatransfer.settlement.CreditCardSettlementDT;
import com.bratavik.ws.efawatercom.BillInquiryRespDT;
import com.bratavik.ws.efawatercom.BillersRespDT;
import com.bratavik.ws.efawatercom.GetRegBillingRespDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static bankserver.SessionHandlers.decode;
import static bankserver.SessionHandlers.ok;

/**
 * The bank server's answers for bill payments: eFawateercom (categories, billers, service types,
 * bill inquiry, registered bills, postpaid and prepaid payment), the Quds billers (Jawal, Hadara
 * and Paltel invoices, the codes that verify a number, payment and Jawal top-up) and the
 * settlement of a credit card from an account. Its data is the "bills" section of
 * bank-data.json: a paid bill is no longer due, a paid invoice is no longer listed, and every
 * payment is a movement of the account it is paid from.
 */
public class BillHandlers {

    public static class Bills {
        public List<MyWcEnum> categories = new ArrayList<>();
        public List<Biller> billers = new ArrayList<>();
        public List<DueBill> dueBills = new ArrayList<>();
        /** Registered bills by customer number. */
        public Map<String, List<Registered>> registered = new HashMap<>();
        /** The fee of a Quds payment, in ILS. */
        public BigDecimal qudsFee;
        public List<Invoice> jawal = new ArrayList<>();
        public List<Invoice> hadara = new ArrayList<>();
        public List<Invoice> paltel = new ArrayList<>();
        /** Prepaid Jawal lines and their balance in ILS. */
        public Map<String, BigDecimal> jawalLines = new HashMap<>();
        public List<Card> creditCards = new ArrayList<>();
        /** Payments confirmed and waiting for their last step: prepaid validation codes, Jawal orders. */
        public transient Map<String, Pending> pending = new ConcurrentHashMap<>();
        /** "customer|number" of each Jawal or Hadara number whose code the customer entered. */
        public transient Set<String> verified = ConcurrentHashMap.newKeySet();
    }

    public static class Biller {
        public String code, desc, category;
        public boolean prepaid;
        public List<Service> services = new ArrayList<>();
    }

    public static class Service {
        public String code, desc, label;
        /** "02": the bill's month is part of its number; "03": it may be; other values: it is not. */
        public String dateRule = "01";
        public boolean billingNoFlag;
        public BigDecimal fees = BigDecimal.ZERO;
        public ArrayList<MyWcDeno> denominations = new ArrayList<>();
    }

    public static class DueBill {
        public String biller, service, billingNo, period, billNo, currency;
        public BigDecimal due, fees, min;
        public boolean allowPart;

        BigDecimal lower() {
            return due.signum() == 0 ? due : allowPart ? min.min(due) : due;
        }
    }

    public static class Registered {
        public String biller, service, billingNo, nickName;
    }

    public static class Invoice {
        public String number, idNum, invoiceNumber, cycle, billCycle, dueDate;
        public BigDecimal amount;
        public boolean paid;
    }

    public static class Card {
        public String customerNo, card, name, companyCode, type, currency;
        public BigDecimal limit, owed;
    }

    public static class Pending {
        public String customerNo, biller, service, billingNo;
        public BigDecimal amount, fees;
        public Invoice invoice;
    }

    public static void register(BankServer server) {
        Bank bank = server.bank;
        Bills b = bank.part("bills", Bills.class);


        // ---------------------------------------------------------------- eFawateercom
        server.onSession("madfuatCom/categoryList", r -> {
            boolean prepaid = "Prepaid".equals(r.get("projectModel"));
            ArrayList<MyWcEnum> list = new ArrayList<>();
            for (MyWcEnum category : b.categories) {
                for (Biller biller : b.billers) {
                    if (biller.prepaid == prepaid && biller.category.equals(category.getCode())) {
                        list.add(category);
                        break;
                    }
                }
            }
            BillersRespDT resp = new BillersRespDT();
            resp.setWcEnumList(list);
            return ok(resp);
        });

        server.onSession("madfuatCom/billerList", r -> {
            boolean prepaid = "Prepaid".equals(r.get("projectModel"));
            ArrayList<MyWcEnum> list = new ArrayList<>();
            for (Biller biller : b.billers) {
                if (biller.prepaid == prepaid && biller.category.equals(r.get("categoryCode"))) {
                    list.add(item(biller.code, biller.desc));
                }
            }
            BillersRespDT resp = new BillersRespDT();
            resp.setWcEnumList(list);
            return ok(resp);
        });

        server.onSession("madfuatCom/serviceType", r -> {
            ArrayList<MyWcSrviceType> list = new ArrayList<>();
            for (Service s : biller(b, r.get("billerCode")).services) {
                MyWcSrviceType t = new MyWcSrviceType();
                t.setCode(s.code);
                t.setDesc(s.desc);
                t.setLabel(s.label);
                t.setMEnMsg(s.dateRule);
                list.add(t);
            }
            ServiceTypeRespDT resp = new ServiceTypeRespDT();
            resp.setWcSrviceTypeList(list);
            return ok(resp);
        });

        server.onSession("madfuatCom/getDenomination", r -> {
            Service s = service(biller(b, r.get("billerCode")), r.get("serviceType"));
            MyWcSrviceType resp = new MyWcSrviceType();
            resp.setBillingNoFlag(s.billingNoFlag);
            resp.setDenoFlag(!s.denominations.isEmpty());
            resp.setDenominationList(new ArrayList<>(s.denominations));
            resp.setErrorCode("0");
            return resp;
        });

        server.onSession("madfuatCom/getBillInquiry", r -> {
            ArrayList<MyWcBill> list = new ArrayList<>();
            DueBill bill = dueBill(b, r.get("billerCode"), r.get("serviceType"), r.get("billingNo"));
            if (bill != null) {
                MyWcBill dt = new MyWcBill();
                dt.setBillNo(bill.billNo);
                dt.setServiceType(bill.service);
                dt.setDueAmount(amount(bill.due));
                dt.setFeesAmt(amount(bill.fees));
                dt.setMCurrency(bill.currency);
                dt.setAllowPart(bill.allowPart);
                dt.setLower(amount(bill.lower()));
                dt.setUpper(amount(bill.due));
                list.add(dt);
            }
            BillInquiryRespDT resp = new BillInquiryRespDT();
            resp.setInqRefNo(bank.nextReference());
            resp.setWcBillInquiryList(list);
            return ok(resp);
        });

        server.onSession("madfuatCom/getRegBills", r -> {
            ArrayList<MyWcBills> list = new ArrayList<>();
            for (Registered reg : b.registered.getOrDefault(r.customer().customerNo, new ArrayList<>())) {
                MyWcBills dt = new MyWcBills();
                dt.setBillerCode(reg.biller);
                dt.setBillerDesc(biller(b, reg.biller).desc);
                dt.setServiceType(reg.service);
                dt.setBillingNo(reg.billingNo);
                dt.setNickName(reg.nickName);
                list.add(dt);
            }
            GetRegBillingRespDT resp = new GetRegBillingRespDT();
            resp.setRegBillsList(list);
            return ok(resp);
        });

        server.onSession("madfuatCom/regNewBills", r -> {
            service(biller(b, r.get("billerCode")), r.get("serviceType"));
            List<Registered> mine = b.registered.computeIfAbsent(r.customer().customerNo, k -> new ArrayList<>());
            for (Registered reg : mine) {
                if (reg.biller.equals(r.get("billerCode")) && reg.service.equals(r.get("serviceType"))
                        && reg.billingNo.equals(r.get("billingNo"))) {
                    throw new BankServer.Refusal("36", "This bill is already registered as " + reg.nickName + ".");
                }
            }
            Registered reg = new Registered();
            reg.biller = r.get("billerCode");
            reg.service = r.get("serviceType");
            reg.billingNo = r.get("billingNo");
            reg.nickName = r.get("nickName");
            mine.add(reg);
            com.bratavik.efawatercom.datatransfer.ResponseCommonDT resp = new com.bratavik.efawatercom.datatransfer.ResponseCommonDT();
            resp.setErrorCode("0");
            resp.setErrorMessage("The bill " + reg.nickName + " is registered.");
            return resp;
        });

        BankServer.Handler confirm = r -> {
            Bank.Account account = bank.account(r.customer(), decode(r.get("accountNum")));
            PayBillsConfRespDT resp = new PayBillsConfRespDT();
            BigDecimal paid;
            BigDecimal fees;
            String currency;
            if ("Prepaid".equals(r.get("projectModel"))) {
                Biller biller = biller(b, r.get("billerCode"));
                Service s = service(biller, r.get("serviceType"));
                Pending p = new Pending();
                p.customerNo = r.customer().customerNo;
                p.biller = biller.desc;
                p.service = s.desc;
                if ("1".equals(r.get("denoFlag"))) {
                    paid = null;
                    for (MyWcDeno deno : s.denominations) {
                        if (deno.getCode().equals(r.get("denomValue"))) {
                            paid = new BigDecimal(deno.getCode());
                        }
                    }
                    if (paid == null) {
                        throw new BankServer.Refusal("37", "Choose one of the denominations offered.");
                    }
                } else {
                    paid = number(r.get("paidAmount"));
                    positive(paid);
                }
                p.billingNo = "1".equals(r.get("billFlag")) ? decode(r.get("billingNo")) : "";
                if (s.billingNoFlag && p.billingNo.isEmpty()) {
                    throw new BankServer.Refusal("38", "Enter the number to recharge.");
                }
                fees = s.fees;
                currency = "JOD";
                p.amount = paid;
                p.fees = fees;
                String code = bank.nextReference();
                b.pending.put(code, p);
                resp.setValidationCode(code);
                resp.setErrorCode("0");
                resp.setDueAmount(amount(paid.add(fees)));
                resp.setCurrDesc(currency);
                resp.setToCurDesc(account.currency);
            } else {
                DueBill bill = dueBill(b, r.get("billerCode"), r.get("serviceType"), decode(r.get("billingNo")));
                if (bill == null) {
                    throw new BankServer.Refusal("32", "No bill was found for this number.");
                }
                paid = number(r.get("paidAmount"));
                fees = bill.fees;
                checkLimits(bill, paid.add(fees));
                currency = bill.currency;
                // The bank asks for the transaction password of this payment.
                resp.setErrorCode("509");
                resp.setDueAmount(amount(bill.due));
                resp.setToCurDesc(currency);
                resp.setCurrDesc(account.currency);
            }
            resp.setErrorMessage("");
            resp.setPaidAmountFormat(amount(paid));
            resp.setFeesAmount(amount(fees));
            if (!currency.equals(account.currency)) {
                resp.setCxrRate(bank.convert(BigDecimal.ONE, currency, account.currency).toPlainString());
                resp.setTargetAmount(amount(bank.convert(paid.add(fees), currency, account.currency)));
            }
            return resp;
        };
        server.onSession("madfuatCom/payBillConf", confirm);
        server.onSession("madfuatCom/payBillConfDiffCurr", confirm);

        server.onSession("madfuatCom/payBillSucc", r -> {
            Bank.Customer c = r.customer();
            if (!SettingsHandlers.transferPassword(c, decode(r.get("transPassword")))) {
                throw new BankServer.Refusal("12", "The transaction password is wrong.");
            }
            Bank.Account account = bank.account(c, decode(r.get("accountNum")));
            PayBillsSuccRespDT resp = new PayBillsSuccRespDT();
            String reference = bank.nextReference();
            BigDecimal total;
            if ("Prepaid".equals(r.get("projectModel"))) {
                Pending p = b.pending.get(String.valueOf(r.get("validationCode")));
                if (p == null || !p.customerNo.equals(c.customerNo)) {
                    throw new BankServer.Refusal("35", "This payment was not confirmed. Start it again.");
                }
                total = p.amount.add(p.fees);
                bank.debit(account, bank.convert(total, "JOD", account.currency),
                        "Prepaid " + p.biller + " " + p.service + " " + p.billingNo, reference);
                b.pending.remove(r.get("validationCode"));
                resp.setPaidAmountFormat(amount(p.amount));
                resp.setFeesAmountFormat(amount(p.fees));
                resp.setDueAmountFormat(amount(total));
            } else {
                DueBill bill = dueBill(b, r.get("billerCode"), r.get("serviceType"), decode(r.get("billingNo")));
                if (bill == null || !bill.billNo.equals(decode(r.get("billNo")))) {
                    throw new BankServer.Refusal("32", "No bill was found for this number.");
                }
                BigDecimal paid = number(r.get("paidAmount"));
                total = paid.add(bill.fees);
                checkLimits(bill, total);
                bank.debit(account, bank.convert(total, bill.currency, account.currency),
                        "Bill " + biller(b, bill.biller).desc + " " + bill.billNo, reference);
                resp.setDueAmountFormat(amount(bill.due));
                bill.due = bill.due.subtract(total);
                resp.setPaidAmountFormat(amount(paid));
                resp.setFeesAmountFormat(amount(bill.fees));
            }
            resp.setTraId(reference);
            resp.setTotalAmount(amount(total));
            resp.setErrorMessage("The payment is done, reference " + reference + ".");
            resp.setErrorCode("0");
            return resp;
        });

        // ---------------------------------------------------------------- Quds: Jawal
        server.onSession("quds-payment/pin-request", r -> {
            server.newOtp(r.customer().userName + "|jawal|" + r.get("msisdn"));
            return ok(new QudsJawalCommonResponseDT());
        });

        server.onSession("quds-payment/validate-pin", r -> {
            QudsJawalCommonResponseDT resp = new QudsJawalCommonResponseDT();
            if (!server.checkOtp(r.customer().userName + "|jawal|" + r.get("msisdn"), r.get("pin"))) {
                resp.setErrorCode("1");
                resp.setErrorMessage("The code is wrong.");
                return resp;
            }
            b.verified.add(r.customer().customerNo + "|" + r.get("msisdn"));
            return ok(resp);
        });

        server.onSession("quds-payment/Get-open-invoices", r -> {
            if (!b.verified.contains(r.customer().customerNo + "|" + r.get("msisdn"))) {
                throw new BankServer.Refusal("42", "Enter the code sent to this number first.");
            }
            List<JawalInvoices> list = new ArrayList<>();
            for (Invoice inv : open(b.jawal, r.get("msisdn"))) {
                JawalInvoices dt = new JawalInvoices();
                dt.setMsisdn(inv.number);
                dt.setInvoiceNumber(inv.invoiceNumber);
                dt.setCycle(inv.cycle);
                dt.setDueDate(inv.dueDate);
                dt.setAmount(ils(inv.amount));
                dt.setOutstandingAmount(ils(inv.amount));
                dt.setTotalAmount(ils(inv.amount));
                list.add(dt);
            }
            QudsBillsListRespDT resp = new QudsBillsListRespDT();
            resp.setBillerNumber("997");
            resp.setBills(list);
            return ok(resp);
        });

        server.onSession("quds-payment/create-payment", r -> {
            QudsNewPaymentReqDT req = r.as(QudsNewPaymentReqDT.class);
            Pending p = new Pending();
            p.customerNo = r.customer().customerNo;
            p.invoice = invoice(b.jawal, req.getMsisdn(), req.getTransactionDetails().get(0).getInvoiceNumber());
            Bank.Account account = bank.account(r.customer(), decode(req.getAccountNum()));
            String order = bank.nextReference();
            b.pending.put(order, p);
            QudsJawalNewPaymentRespDT resp = new QudsJawalNewPaymentRespDT();
            resp.setResult(order);
            resp.setOtpFlag(false);
            resp.setInvoiceAmt(ils(p.invoice.amount));
            resp.setFeesAmt(ils(b.qudsFee));
            resp.setTotAmt(amount(total(bank, b, p.invoice.amount, account)));
            resp.setFromCurDesc(account.currency);
            resp.setToCurDesc("ILS");
            return ok(resp);
        });

        server.onSession("quds-payment/confirm-payment", r -> {
            QudsJawalNewPaymentRespDT resp = new QudsJawalNewPaymentRespDT();
            try {
                Pending p = b.pending.get(String.valueOf(r.get("orderid")));
                if (p == null || p.invoice == null || !p.customerNo.equals(r.customer().customerNo)) {
                    throw new BankServer.Refusal("35", "This payment was not confirmed. Start it again.");
                }
                pay(bank, b, r, p.invoice, "Jawal invoice ");
                b.pending.remove(r.get("orderid"));
                resp.setResult(r.get("orderid"));
                return ok(resp);
            } catch (BankServer.Refusal e) {
                resp.setErrorCode(e.code);
                resp.setResult(e.getMessage());
                return resp;
            }
        });

        server.onSession("quds-payment/check-validation-topup", r -> {
            if (!b.jawalLines.containsKey(r.get("telNum"))) {
                throw new BankServer.Refusal("41", r.get("telNum") + " is not a Jawal line.");
            }
            BigDecimal paid = number(r.get("paidAmount"));
            positive(paid);
            return ok(quote(bank, b, r, paid));
        });

        server.onSession("quds-payment/top-up", r -> {
            String line = r.get("msisdn");
            if (!b.jawalLines.containsKey(line)) {
                throw new BankServer.Refusal("41", line + " is not a Jawal line.");
            }
            Invoice topUp = new Invoice();
            topUp.amount = number(r.get("amount"));
            topUp.invoiceNumber = line;
            positive(topUp.amount);
            pay(bank, b, r, topUp, "Jawal top-up ");
            b.jawalLines.merge(line, topUp.amount, BigDecimal::add);
            return ok(new QudsJawalTopupNewPaymentRespDT());
        });

        // ---------------------------------------------------------------- Quds: Hadara
        server.onSession("quds-payment/get-open-invoices-hadarah", r -> hadaraInvoices(b, r));

        server.onSession("quds-payment/send-pin-hadarah", r -> {
            server.newOtp(r.customer().userName + "|hadara|" + r.get("phoneNo"));
            return ok(new QudsHadaraCommonResponseDT());
        });

        server.onSession("quds-payment/verify-customer-hadarah", r -> {
            if (!server.checkOtp(r.customer().userName + "|hadara|" + r.get("phoneNo"), r.get("pinCode"))) {
                QudsHadaraBillsListRespDT resp = ok(new QudsHadaraBillsListRespDT());
                resp.setCode("1");
                resp.setMessageDesc("The code is wrong.");
                return resp;
            }
            b.verified.add(r.customer().customerNo + "|" + r.get("phoneNo"));
            return hadaraInvoices(b, r);
        });

        server.onSession("quds-payment/check-validation-hadarah",
                r -> ok(quote(bank, b, r, invoice(b.hadara, r.get("telNum"), r.get("invoiceNum")).amount)));

        server.onSession("quds-payment/pay-invoice-hadarah", r -> {
            pay(bank, b, r, invoice(b.hadara, r.get("phoneNo"), r.get("invoiceNumber")), "Hadara invoice ");
            QudsHadaraCommonResponseDT resp = ok(new QudsHadaraCommonResponseDT());
            resp.setCode("0");
            return resp;
        });

        // ---------------------------------------------------------------- Quds: Paltel
        server.onSession("quds-payment/get-invoices-paltel", r -> {
            List<PaltelInvoice> list = new ArrayList<>();
            boolean line = false;
            for (Invoice inv : b.paltel) {
                if (inv.number.equals(r.get("telNum"))) {
                    if (!inv.idNum.equals(r.get("idNum"))) {
                        throw new BankServer.Refusal("43", "The ID number does not match this line.");
                    }
                    line = true;
                }
            }
            if (!line) {
                throw new BankServer.Refusal("44", r.get("telNum") + " is not a Paltel line.");
            }
            for (Invoice inv : open(b.paltel, r.get("telNum"))) {
                PaltelInvoice dt = new PaltelInvoice();
                dt.setInvoiceNumber(inv.invoiceNumber);
                dt.setBillCycle(inv.billCycle);
                dt.setBillAmount(ils(inv.amount));
                dt.setAmountToPay(ils(inv.amount));
                list.add(dt);
            }
            QudsPaltelBillsListRespDT resp = new QudsPaltelBillsListRespDT();
            resp.setBillerNumber("995");
            resp.setInvoices(list);
            return ok(resp);
        });

        server.onSession("quds-payment/check-validation-paltel",
                r -> ok(quote(bank, b, r, invoice(b.paltel, r.get("telNum"), r.get("invoiceNum")).amount)));

        server.onSession("quds-payment/pay-invoices-paltel", r -> {
            QudsPaltelNewPaymentRespDT resp = new QudsPaltelNewPaymentRespDT();
            try {
                resp.setReference_Number(pay(bank, b, r, invoice(b.paltel, r.get("telNum"), r.get("invoiceNum")), "Paltel invoice "));
                resp.setResponseCode("0");
                return ok(resp);
            } catch (BankServer.Refusal e) {
                resp.setResponseCode(e.code);
                resp.setResponseMessage(e.getMessage());
                return resp;
            }
        });

        // ---------------------------------------------------------------- credit card settlement
        server.onSession("creditCartSettlement/getCreditCardList", r -> {
            ArrayList<CreditCardSettlementDT> list = new ArrayList<>();
            for (Card card : b.creditCards) {
                if (card.customerNo.equals(r.customer().customerNo)) {
                    CreditCardSettlementDT dt = new CreditCardSettlementDT();
                    dt.setCard(card.card);
                    dt.setCardNoHashed(mask(card.card));
                    dt.setCardName(card.name);
                    dt.setCompCode(card.companyCode);
                    dt.setCardLimit(amount(card.limit));
                    dt.setCurrencyDesc(card.currency);
                    list.add(dt);
                }
            }
            CreditCardListSetRespDT resp = new CreditCardListSetRespDT();
            resp.setCreditCardSettlementList(list);
            return ok(resp);
        });

        server.onSession("creditCartSettlement/getAccountCreditCard", r -> {
            Card card = card(b, r);
            List<AccountDT> list = new ArrayList<>();
            for (Bank.Account a : r.customer().accounts) {
                if (a.currency.equals(card.currency)) {
                    list.add(SessionHandlers.account(bank, a));
                }
            }
            AccountPickerCardRespDT resp = new AccountPickerCardRespDT();
            resp.setAccountPickerList(list);
            resp.setCardNumHide(mask(card.card));
            resp.setCardLimit(amount(card.limit));
            resp.setCardType(card.type);
            resp.setBalance(amount(card.owed));
            return ok(resp);
        });

        server.onSession("creditCartSettlement/confirmCreditCardSett", r -> {
            Bank.Customer c = r.customer();
            // The settlement screen asks for the login password.
            if (!c.password.equals(r.get("transPassword"))) {
                throw new BankServer.Refusal("12", "The password is wrong.");
            }
            Card card = card(b, r);
            BigDecimal paid = number(r.get("amount"));
            Bank.Account account = bank.account(c, r.get("accountNumber"));
            String reference = bank.nextReference();
            bank.debit(account, bank.convert(paid, card.currency, account.currency),
                    "Credit card settlement " + mask(card.card), reference);
            card.owed = card.owed.subtract(paid);
            ResponseCommonDT resp = new ResponseCommonDT();
            resp.setErrorMessage("The card " + mask(card.card) + " is paid " + amount(paid) + " " + card.currency
                    + ", reference " + reference + ".");
            return ok(resp);
        });
    }

    private static MyWcEnum item(String code, String desc) {
        MyWcEnum e = new MyWcEnum();
        e.setCode(code);
        e.setDesc(desc);
        return e;
    }

    static Biller biller(Bills b, String code) throws BankServer.Refusal {
        for (Biller biller : b.billers) {
            if (biller.code.equals(code)) {
                return biller;
            }
        }
        throw new BankServer.Refusal("31", "Unknown biller " + code + ".");
    }

    static Service service(Biller biller, String code) throws BankServer.Refusal {
        for (Service s : biller.services) {
            if (s.code.equals(code)) {
                return s;
            }
        }
        throw new BankServer.Refusal("31", biller.desc + " has no service " + code + ".");
    }

    /** The bill of the number; a service whose month is part of the number is found with it only. */
    static DueBill dueBill(Bills b, String biller, String service, String billingNo) throws BankServer.Refusal {
        String dateRule = service(biller(b, biller), service).dateRule;
        for (DueBill bill : b.dueBills) {
            if (bill.biller.equals(biller) && bill.service.equals(service)
                    && ((!"02".equals(dateRule) && bill.billingNo.equals(billingNo))
                    || (!"01".equals(dateRule) && (bill.billingNo + bill.period).equals(billingNo)))) {
                return bill;
            }
        }
        return null;
    }

    /** A bill is paid with its fees within its limits, and once settled it is no longer due. */
    static void checkLimits(DueBill bill, BigDecimal total) throws BankServer.Refusal {
        if (bill.due.signum() == 0) {
            throw new BankServer.Refusal("34", "This bill is already settled.");
        }
        if (total.compareTo(bill.lower()) < 0 || total.compareTo(bill.due) > 0) {
            throw new BankServer.Refusal("33", "The amount is out of the range " + amount(bill.lower()) + " - "
                    + amount(bill.due) + ".");
        }
    }

    static List<Invoice> open(List<Invoice> invoices, String number) {
        List<Invoice> list = new ArrayList<>();
        for (Invoice inv : invoices) {
            if (inv.number.equals(number) && !inv.paid) {
                list.add(inv);
            }
        }
        return list;
    }

    static Invoice invoice(List<Invoice> invoices, String number, String invoiceNumber) throws BankServer.Refusal {
        for (Invoice inv : open(invoices, number)) {
            if (inv.invoiceNumber.equals(invoiceNumber)) {
                return inv;
            }
        }
        throw new BankServer.Refusal("45", "Invoice " + invoiceNumber + " is not open.");
    }

    private static QudsHadaraBillsListRespDT hadaraInvoices(Bills b, BankServer.Request r) {
        String phone = r.get("phoneNo");
        QudsHadaraBillsListRespDT resp = ok(new QudsHadaraBillsListRespDT());
        boolean known = false;
        for (Invoice inv : b.hadara) {
            known |= inv.number.equals(phone);
        }
        if (!known) {
            resp.setCode("1");
            resp.setMessageDesc(phone + " has no Hadara subscription.");
        } else if (!b.verified.contains(r.customer().customerNo + "|" + phone)) {
            resp.setCode("8");
            resp.setMessageDesc("Enter the code sent to this number.");
        } else {
            List<HadaraInvoice> list = new ArrayList<>();
            for (Invoice inv : open(b.hadara, phone)) {
                HadaraInvoice dt = new HadaraInvoice();
                dt.setInvoiceNumber(inv.invoiceNumber);
                dt.setInvoiceAmount(ils(inv.amount));
                dt.setRemainingAmount(ils(inv.amount));
                list.add(dt);
            }
            resp.setCode("0");
            resp.setBillerNumber("996");
            resp.setInvoices(list);
        }
        return resp;
    }

    /** What a Quds payment of the amount costs from the account chosen, with the fee. */
    private static QudsPaltelValidatePaymentRespDT quote(Bank bank, Bills b, BankServer.Request r, BigDecimal paid)
            throws BankServer.Refusal {
        Bank.Account account = bank.account(r.customer(), decode(r.get("accountNum")));
        QudsPaltelValidatePaymentRespDT resp = new QudsPaltelValidatePaymentRespDT();
        resp.setOtpFlag(false);
        resp.setInvoiceAmt(ils(paid));
        resp.setFeesAmt(ils(b.qudsFee));
        resp.setCurDesc("ILS");
        resp.setToCurDesc("ILS");
        resp.setBillerCode(r.get("billerCode"));
        resp.setTotAmt(amount(total(bank, b, paid, account)));
        resp.setFromCurDesc(account.currency);
        return resp;
    }

    private static BigDecimal total(Bank bank, Bills b, BigDecimal ils, Bank.Account account) {
        return bank.convert(ils.add(b.qudsFee), "ILS", account.currency).setScale(3, RoundingMode.HALF_UP);
    }

    /** Pays a Quds invoice with the transfer password: the account is debited and the invoice closed. */
    private static String pay(Bank bank, Bills b, BankServer.Request r, Invoice inv, String description)
            throws BankServer.Refusal {
        Bank.Customer c = r.customer();
        if (!SettingsHandlers.transferPassword(c, decode(r.get("otpPass")))) {
            throw new BankServer.Refusal("12", "The transfer password is wrong.");
        }
        Bank.Account account = bank.account(c, decode(r.get("accountNum")));
        String reference = bank.nextReference();
        bank.debit(account, total(bank, b, inv.amount, account), description + inv.invoiceNumber, reference);
        inv.paid = true;
        return reference;
    }

    private static Card card(Bills b, BankServer.Request r) throws BankServer.Refusal {
        for (Card card : b.creditCards) {
            if (card.card.equals(r.get("card")) && card.customerNo.equals(r.customer().customerNo)) {
                return card;
            }
        }
        throw new BankServer.Refusal("46", "This card is not one of yours.");
    }

    private static String mask(String card) {
        return card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4);
    }

    private static BigDecimal number(String text) throws BankServer.Refusal {
        try {
            return new BigDecimal(text.replace(",", "").trim());
        } catch (RuntimeException e) {
            throw new BankServer.Refusal("30", "The amount " + text + " is not a number.");
        }
    }

    private static void positive(BigDecimal amount) throws BankServer.Refusal {
        if (amount.signum() <= 0) {
            throw new BankServer.Refusal("30", "The amount must be more than zero.");
        }
    }

    private static String amount(BigDecimal value) {
        return value.setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    private static String ils(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
