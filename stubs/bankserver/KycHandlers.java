package bankserver;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.client.ClientProfileRespDT;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static bankserver.SessionHandlers.ok;

/**
 * The bank server's answers for know-your-customer: the customer's KYC record, the lists its
 * fields are picked from, and its update (by the KYC steps or the customer information screens).
 * An update keeps the codes sent, describes them from the lists (refusing a code that no list
 * holds), keeps dates as dd/MM/yyyy, refuses an expired ID document, changes the customer's mobile number and e-mail, and ends the
 * dashboard's KYC warning. The records and lists live in the "kyc" section of bank-data.json;
 * SessionHandlers' KYC warning and personal details are answered from the same record.
 */
public class KycHandlers {

    /**
     * The "kyc" section of the data file: the lists, as KycListsRespDT names them (with the
     * employment types, which the app offers as buttons), and a record per customer number.
     */
    public static class KycData {
        public JsonObject lists = new JsonObject();
        public Map<String, JsonObject> customers = new HashMap<>();
    }

    /** Each coded field of a record, the field that describes it and the list it comes from. */
    private static final String[][] DESCRIBED = {
            {"prefix", "prefixDesc", "titles"},
            {"nationality", "nationalityDesc", "countries"},
            {"secondNationality", "secondNationalityDesc", "countries"},
            {"idType", "idTypeDesc", "idTypes"},
            {"idIssueCountry", "idIssueCountryDesc", "countries"},
            {"group", "groupDesc", "groups"},
            {"resident", "residentDesc", "resiStatuseList"},
            {"accommodationType", "accommodationTypeDesc", "accommodations"},
            {"country", "countryResidencyDesc", "countries"},
            {"socialStatus", "socialStatusDesc", "martStatuseList"},
            {"educationStatus", "educationStatusDesc", "edulevels"},
            {"typeOfEmployment", "typeOfEmploymentDesc", "employmentTypes"},
            {"profession", "professionDesc", "profs"},
            {"countryOfWork", "countryOfWorkDesc", "countries"},
            {"governate", "governateDesc", "governates"},
            {"cityLocationCode", "cityDesc", "city"},
    };

    /** The update's names for the record's fields where the two differ. */
    private static final Map<String, String> RENAMED = new HashMap<>();
    private static final Set<String> RECORD_FIELDS = new HashSet<>();

    static {
        String[] renamed = {"countryOfResidency", "country", "governorateCode", "governate", "otherLangStreet", "otherStreet",
                "addLineOne", "addressLineOne", "addLineTwo", "addressLineTwo",
                "otherAddLineOne", "otherAddressLineOne", "otherAddLineTwo", "otherAddressLineTwo"};
        for (int i = 0; i < renamed.length; i += 2) {
            RENAMED.put(renamed[i], renamed[i + 1]);
        }
        for (Field f : KycRespDT.class.getDeclaredFields()) {
            RECORD_FIELDS.add(f.getName());
        }
    }

    private static final Gson GSON = new Gson();

    public static void register(BankServer server) {
        Bank bank = server.bank;

        server.onSession("kYC/getCustomerInfo", r -> kycData(bank, r.customer()));

        server.onSession("kYC/getKycLists", r -> ok(GSON.fromJson(data(bank).lists, KycListsRespDT.class)));

        server.onSession("kYC/editCustomerInfo", r -> {
            Bank.Customer c = r.customer();
            KycData data = data(bank);
            synchronized (data) {
                JsonObject rec = record(bank, c).deepCopy();
                rec.addProperty("mobileNumber", c.mobile);
                rec.addProperty("email", c.email);
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    String field = RENAMED.getOrDefault(e.getKey(), e.getKey());
                    if (RECORD_FIELDS.contains(field) && e.getValue().isJsonPrimitive()) {
                        rec.add(field, e.getValue());
                    }
                }
                first(rec, r.json, "benefData", "benefFullName");
                first(rec, r.json, "politicalData", "poliFullName", "poliIncome", "poliJobDesc");
                first(rec, r.json, "fatcaDate", "americanFlag", "socSecNum", "taxNum", "nameUSPas");
                // "0" or "1" answers whether the customer is a US person or a politically exposed one; "-" leaves it.
                String fatca = r.get("fatcaValue");
                if ("0".equals(fatca) || "1".equals(fatca)) {
                    rec.getAsJsonArray("fatcaDate").get(0).getAsJsonObject().addProperty("americanFlag", fatca);
                }
                if ("0".equals(r.get("politicalValue"))) {
                    rec.getAsJsonArray("politicalData").set(0, new JsonObject());
                }
                for (String date : new String[]{"idIssueDate", "mainDocExpDate", "dateOfBirth"}) {
                    if (text(rec, date) != null) {
                        rec.addProperty(date, text(rec, date).replace('-', '/'));
                    }
                }
                String expiry = text(rec, "mainDocExpDate");
                SimpleDateFormat days = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                if (expiry != null && !expiry.isEmpty() && days.parse(expiry).before(days.parse(days.format(new Date())))) {
                    throw new BankServer.Refusal("62", "Your ID document expired on " + expiry + ". Please renew it before updating your information.");
                }
                describe(data, rec);
                data.customers.put(c.customerNo, rec);
                c.mobile = text(rec, "mobileNumber");
                c.email = text(rec, "email");
                c.kycWarning = "0";
            }
            ResponseCommonDT resp = new ResponseCommonDT();
            resp.setErrorMessage("Your information has been updated.");
            return ok(resp);
        });
    }

    /** The customer's KYC record as the app reads it, with each code described. */
    public static KycRespDT kycData(Bank bank, Bank.Customer c) throws BankServer.Refusal {
        KycData data = data(bank);
        synchronized (data) {
            JsonObject rec = record(bank, c).deepCopy();
            rec.addProperty("mobileNumber", c.mobile);
            rec.addProperty("email", c.email);
            describe(data, rec);
            return ok(GSON.fromJson(rec, KycRespDT.class));
        }
    }

    /** Fills the personal details' nationality, telephone number and address from the KYC record. */
    public static void personalDetails(Bank bank, Bank.Customer c, ClientProfileRespDT resp) throws BankServer.Refusal {
        KycRespDT kyc = kycData(bank, c);
        resp.setNationality(kyc.getNationality());
        resp.setSecondNationality(kyc.getSecondNationality());
        resp.setNationDesc(kyc.getNationalityDesc());
        for (Bank.TextRow row : bank.textTables.getOrDefault("10", Collections.emptyList())) {
            if (row.tabEnt.equals(kyc.getNationality())) {
                resp.setNationDesc(row.description);
            }
        }
        resp.setTelNum(kyc.getTelephoneNumber());
        resp.setAddress(join(", ", join(" ", kyc.getBuildingNumber(), kyc.getStreet()), kyc.getCity(), kyc.getCountryResidencyDesc()));
    }

    private static KycData data(Bank bank) {
        return bank.part("kyc", KycData.class);
    }

    private static JsonObject record(Bank bank, Bank.Customer c) {
        return data(bank).customers.getOrDefault(c.customerNo, new JsonObject());
    }

    /** Puts each non-empty value sent into the first entry of the record's list, making one if there is none. */
    private static void first(JsonObject rec, JsonObject sent, String list, String... fields) {
        if (!rec.has(list) || !rec.get(list).isJsonArray() || rec.getAsJsonArray(list).size() == 0) {
            rec.add(list, new JsonArray());
            rec.getAsJsonArray(list).add(new JsonObject());
        }
        JsonObject entry = rec.getAsJsonArray(list).get(0).getAsJsonObject();
        for (String f : fields) {
            if (sent.has(f) && sent.get(f).isJsonPrimitive() && !sent.get(f).getAsString().isEmpty()) {
                entry.add(f, sent.get(f));
            }
        }
    }

    /** Sets the description of each code from its list; a code that no list holds is refused. */
    private static void describe(KycData data, JsonObject rec) throws BankServer.Refusal {
        for (String[] d : DESCRIBED) {
            String code = text(rec, d[0]);
            if (code == null || code.isEmpty()) {
                continue;
            }
            String desc = null;
            JsonArray list = data.lists.has(d[2]) ? data.lists.getAsJsonArray(d[2]) : new JsonArray();
            for (JsonElement item : list) {
                if (code.equals(text(item.getAsJsonObject(), "tabEng"))) {
                    desc = text(item.getAsJsonObject(), "description");
                }
            }
            if (desc == null) {
                throw new BankServer.Refusal("63", "The value " + code + " of " + d[0] + " is not one the bank offers.");
            }
            rec.addProperty(d[1], desc);
        }
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The parts that are not empty, joined by the separator. */
    private static String join(String separator, String... parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                out.append(out.length() == 0 ? "" : separator).append(part);
            }
        }
        return out.toString();
    }
}
