package bankserver;

import com.bratavik.ws.datatransfer.LoginRespDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassRespDT;
import com.bratavik.ws.datatransfer.client.ClientProfileRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The bank server's answers for the start of the app: login (with a code by SMS for a device the
 * customer has not used before), logout, the authority check of a function, the text tables,
 * the accounts of the dashboard, the personal details, the KYC warning and the transfer password
 * check.
 */
public class SessionHandlers {

    public static void register(BankServer server) {
        Bank bank = server.bank;

        server.on("login/newLoginAPI", r -> {
            String userName = decode(r.get("clientId"));
            Bank.Customer c = bank.customerByUser(userName);
            if (c == null || !c.password.equals(decode(r.get("password")))) {
                throw new BankServer.Refusal("10", "The user name or password is wrong.");
            }
            String device = r.get("deviceName") == null ? "" : r.get("deviceName");
            if (!c.devices.isEmpty() && !c.devices.contains(device)) {
                String otp = r.get("channelId");
                String key = c.userName + "|login";
                if (otp == null || otp.isEmpty()) {
                    server.newOtp(key);
                    throw new BankServer.Refusal("55555", "This device is new: enter the code sent to your mobile.");
                }
                if (!server.checkOtp(key, otp)) {
                    throw new BankServer.Refusal("5522", "The code is wrong.");
                }
            }
            if (!c.devices.contains(device)) {
                c.devices.add(device);
            }
            LoginRespDT resp = new LoginRespDT();
            resp.setErrorCode(c.mustChangePassword ? "1240" : "0");
            resp.setErrorMessage("");
            resp.setCustomerNo(c.customerNo);
            resp.setBranchCode(c.branchCode);
            resp.setSesstionNum(server.openSession(c));
            resp.setUserName(c.name);
            resp.setLastLoginDate(c.lastLogin);
            resp.setBioToken(bioToken(c, device));
            resp.setNatNum(c.natNum);
            resp.setUserEmail(c.email);
            c.lastLogin = Bank.today();
            return resp;
        });

        server.onSession("clientAuthority/logoutFromMobileN", r -> {
            server.closeSession(r.customer());
            return ok(new ResponseCommonDT());
        });

        server.onSession("clientAuthority/getClientAuthorityN", r -> {
            if (r.customer().deniedFunctions.contains(r.get("functionName"))) {
                throw new BankServer.Refusal("20", "This service is not available to you.");
            }
            return ok(new ResponseCommonDT());
        });

        server.onSession("textTab/getTextTabNew", r -> {
            ArrayList<TextTabAllParamsDT> rows = new ArrayList<>();
            for (Map.Entry<String, List<Bank.TextRow>> table : bank.textTables.entrySet()) {
                for (Bank.TextRow row : table.getValue()) {
                    TextTabAllParamsDT dt = new TextTabAllParamsDT();
                    dt.setTabId(table.getKey());
                    dt.setTabEnt(row.tabEnt);
                    dt.setDescription(row.description);
                    dt.setCurrencyCode(row.currencyCode);
                    rows.add(dt);
                }
            }
            TextTabAllParamsRespDT resp = new TextTabAllParamsRespDT();
            resp.setTextTabAllParamsDt(rows);
            return ok(resp);
        });

        server.onSession("accounts/getAccountsListNew", r -> accounts(bank, r.customer()));

        server.onSession("profile/getPersonalDetailsNew2", r -> {
            Bank.Customer c = r.customer();
            ClientProfileRespDT resp = new ClientProfileRespDT();
            resp.setMobileNum(c.mobile);
            resp.setUserEmail(c.email);
            resp.setNationalityNum(c.natNum);
            resp.setBiometricParFlag("1");
            resp.setBiometricClientFlag("0");
            KycHandlers.personalDetails(bank, c, resp);
            return ok(resp);
        });

        server.onSession("kYC/getWarningPara", r -> {
            KycRespDT resp = KycHandlers.kycData(bank, r.customer());
            resp.setWarningFlag(r.customer().kycWarning);
            resp.setLoginFlag("0");
            return ok(resp);
        });

        server.onSession("profile/checkTraPass", r -> {
            Bank.Customer c = r.customer();
            ChackTraPassRespDT resp = new ChackTraPassRespDT();
            if (c.mustSetTransferPassword) {
                resp.setErrorCode("1");
                resp.setGlobalPar("GLOBAL_SETTRA_PASS");
            } else if (c.pendingMessage != null) {
                resp.setErrorCode("1");
                resp.setGlobalPar("GLOBAL_MESSAGE_PAGE");
                resp.setTextMsg(c.pendingMessage);
                c.pendingMessage = null;
            } else {
                resp.setErrorCode("0");
            }
            return resp;
        });
    }

    /** The customer's accounts, with their total in the preferred currency. */
    public static AccountRespDT accounts(Bank bank, Bank.Customer c) {
        List<AccountDT> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Bank.Account a : c.accounts) {
            list.add(account(bank, a));
            total = total.add(bank.convert(a.balance, a.currency, c.preferredCurrency));
        }
        AccountRespDT resp = new AccountRespDT();
        resp.setAccountList(list);
        resp.setPrefTotal(Bank.format(total));
        resp.setPrefCurrDesc(c.preferredCurrency);
        return ok(resp);
    }

    public static AccountDT account(Bank bank, Bank.Account a) {
        AccountDT dt = new AccountDT();
        dt.setAccountNumber(a.number);
        dt.setIbanBan(a.iban);
        // the name, then the currency: the pickers read the currency from its last three letters,
        // RenameAccount the nickname from what comes before its last space
        dt.setDesEng((a.nickname != null && !a.nickname.isEmpty() ? a.nickname : a.type) + " " + a.currency);
        dt.setCurrencyDesc(a.currency);
        Bank.Rate rate = bank.rate(a.currency);
        dt.setCurrencyCode(rate == null ? a.currency : rate.code);
        dt.setCurrentBalance(Bank.format(a.balance));
        dt.setAvailableBalance(Bank.format(a.balance));
        return dt;
    }

    public static <T extends ResponseCommonDT> T ok(T resp) {
        resp.setErrorCode("0");
        if (resp.getErrorMessage() == null) {
            resp.setErrorMessage("");
        }
        return resp;
    }

    /** The token of the customer on the device, for the fingerprint login and biometric transfers. */
    static String bioToken(Bank.Customer c, String device) {
        return Base64.getEncoder().encodeToString((c.userName + "|" + device).getBytes(StandardCharsets.UTF_8));
    }

    static String decode(String base64) {
        if (base64 == null) {
            return "";
        }
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }
}
