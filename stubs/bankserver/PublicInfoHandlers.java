package bankserver;

import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.applicationinfo.ApplicationInfoRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;
import com.bratavik.ws.datatransfer.applicationinfo.InformationRespDT;

import java.util.ArrayList;
import java.util.Map;

import static bankserver.SessionHandlers.ok;

/**
 * The bank server's answers for the public information that anyone may read: the exchange rates,
 * branches and ATMs, the bank's contacts and the FAQs of the home screen's bottom bar (one data
 * mode each), and the products, offers and loan picture pages. They come from the "publicInfo"
 * section of bank-data.json and from the bank's rates.
 */
public class PublicInfoHandlers {

    /** The "publicInfo" section of the data. */
    static class PublicInfo {
        ArrayList<BranchDT> branchList = new ArrayList<>();
        ArrayList<AtmsDT> atmList = new ArrayList<>();
        ArrayList<BankInfoDT> bankInfoList = new ArrayList<>();
        ArrayList<FAQsDT> faqList = new ArrayList<>();
        /** Pages by data mode: "6" products, "7" offers, "23" the loan picture. */
        Map<String, String> information;
    }

    public static void register(BankServer server) {
        Bank bank = server.bank;

        // Data modes: "1" FAQs, "2" ATMs and branches, "3" contacts, "4" currencies. The rates
        // always come, as the app reads them first whatever the mode.
        server.on("generalInfo/getAppInfo", r -> {
            PublicInfo info = info(bank);
            String mode = String.valueOf(r.get("dataMode"));
            ApplicationInfoRespDT resp = new ApplicationInfoRespDT();
            ArrayList<CurrencyDT> currencies = new ArrayList<>();
            for (Bank.Rate rate : bank.rates) {
                CurrencyDT dt = new CurrencyDT();
                dt.setCurCode(rate.code);
                dt.setAltCurCode(rate.currency);
                dt.setDescription(rate.description);
                dt.setBuyRate(rate.buy.toPlainString());
                dt.setSellRate(rate.sell.toPlainString());
                dt.setMidRate(rate.mid.toPlainString());
                currencies.add(dt);
            }
            resp.setCurrencyDTList(currencies);
            resp.setFaqList(mode.equals("1") ? info.faqList : null);
            resp.setAtmList(mode.equals("2") ? info.atmList : null);
            resp.setBranchList(mode.equals("2") ? info.branchList : null);
            resp.setBankInfoList(mode.equals("3") ? info.bankInfoList : null);
            return ok(resp);
        });

        server.on("generalInfo/retraveMobileType", r -> {
            String text = info(bank).information.get(r.get("dataMode"));
            if (text == null) {
                throw new BankServer.Refusal("40", "There is no information of this kind.");
            }
            InformationRespDT resp = new InformationRespDT();
            resp.setText(text);
            return ok(resp);
        });
    }

    static PublicInfo info(Bank bank) {
        return bank.part("publicInfo", PublicInfo.class);
    }

    /** The name of the branch with the code, or null. */
    static String branchName(Bank bank, String branchCode) {
        for (BranchDT b : info(bank).branchList) {
            if (b.getBranchCode().equals(branchCode)) {
                return b.getBranchName();
            }
        }
        return null;
    }
}
