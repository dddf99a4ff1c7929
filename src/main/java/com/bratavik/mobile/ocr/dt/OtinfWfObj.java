/*
 * Holds one flat record of over three hundred String values that Gson maps to and from JSON, each
 * field tagged with a @SerializedName key spelled exactly like the field and with @Expose. Every
 * field starts as an empty string, so a new or partly filled object holds null only where a setter
 * or the incoming JSON puts it. Callers reach the values only through plain getters and setters,
 * which store and return the reference unchanged, with no parsing, trimming, validation or
 * coupling between fields. toString renders a leading subset of the fields in declaration order
 * and masks password.
 */
package com.bratavik.mobile.ocr.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class declares no constructor, so the implicit public no-argument one runs every field
 * initializer. Gson uses that constructor when it deserializes, which is why a key absent from the
 * JSON keeps its empty-string value instead of becoming null. Java serialization relies on a
 * serialVersionUID the JVM computes from the class shape, so adding, removing or retyping a field
 * makes instances serialized before the change fail to deserialize.
 */
public class OtinfWfObj implements Serializable {

    @SerializedName("braCode")
    @Expose
    private String braCode = "";

    /**
     * cusNum is stored on its own. No method here derives or checks it against cheDig, cusSeq,
     * oldCusNum or cusBraCode, so each keeps exactly the text it was given.
     */
    @SerializedName("cusNum")
    @Expose
    private String cusNum = "";

    @SerializedName("cheDig")
    @Expose
    private String cheDig = "";

    /**
     * categoryType, relType, seqType and the other code-like fields accept any text. No enum or
     * allowed set is enforced, so an unknown code passes through deserialization and serialization
     * unchanged.
     */
    @SerializedName("categoryType")
    @Expose
    private String categoryType = "";

    @SerializedName("relType")
    @Expose
    private String relType = "";

    @SerializedName("seqType")
    @Expose
    private String seqType = "";

    @SerializedName("cusSeq")
    @Expose
    private String cusSeq = "";

    @SerializedName("lanInd")
    @Expose
    private String lanInd = "";

    @SerializedName("titCode")
    @Expose
    private String titCode = "";

    /**
     * Dates here and throughout, such as birDate, idExpiryDate and the many fields ending in Date,
     * are plain Strings. No format is imposed and nothing parses them, so "2020-01-31" and
     * "31/01/2020" are both stored as given. The empty string is the unset value.
     */
    @SerializedName("dateOpen")
    @Expose
    private String dateOpen = "";

    @SerializedName("resiCode")
    @Expose
    private String resiCode = "";

    @SerializedName("nationality")
    @Expose
    private String nationality = "";

    @SerializedName("socSecNum")
    @Expose
    private String socSecNum = "";

    @SerializedName("ecoSec")
    @Expose
    private String ecoSec = "";

    @SerializedName("cusClass")
    @Expose
    private String cusClass = "";

    @SerializedName("typeOfDep")
    @Expose
    private String typeOfDep = "";

    /**
     * password is written by Gson under the key password like every other exposed field, so its
     * text appears in JSON output; only toString masks it. The mask tests for null, not emptiness,
     * so the empty default still prints as *** there.
     */
    @SerializedName("password")
    @Expose
    private String password = "";

    /**
     * Amounts and counts such as autAmt and numOfCardIss are also Strings. Gson reads a JSON
     * number for a String field as its text, so 1500 becomes "1500". It writes the value back
     * quoted, so after a round trip these keys carry JSON strings instead of numbers.
     */
    @SerializedName("autAmt")
    @Expose
    private String autAmt = "";

    @SerializedName("autLvl")
    @Expose
    private String autLvl = "";

    @SerializedName("numOfCardIss")
    @Expose
    private String numOfCardIss = "";

    @SerializedName("birDate")
    @Expose
    private String birDate = "";

    @SerializedName("natNum")
    @Expose
    private String natNum = "";

    /**
     * idType belongs to the first group of id fields. idType and idExpiryDate here are separate
     * from proIdType, idDate, idExpDate and idNum declared much later; the two groups use their
     * own keys and are never reconciled.
     */
    @SerializedName("idType")
    @Expose
    private String idType = "";

    /**
     * idExpiryDate and idExpDate are distinct keys backed by distinct fields, so filling one
     * leaves the other at its own value, the empty default unless something set it.
     */
    @SerializedName("idExpiryDate")
    @Expose
    private String idExpiryDate = "";

    @SerializedName("oldCusNum")
    @Expose
    private String oldCusNum = "";

    /**
     * Flag fields such as diaryFlag and, later, buildFlag, pepFlag, ofacFlag, appFlag and dcpFlag
     * are text, not booleans. Gson reads a JSON true or false for a String field as the text
     * "true" or "false" and writes it back as a quoted string.
     */
    @SerializedName("diaryFlag")
    @Expose
    private String diaryFlag = "";

    /**
     * nameLine1, nameLine2 and cusShoName are kept apart from firstName, lastName and nickName. No
     * method composes a display name from the parts or splits a line into them.
     */
    @SerializedName("nameLine1")
    @Expose
    private String nameLine1 = "";

    @SerializedName("nameLine2")
    @Expose
    private String nameLine2 = "";

    @SerializedName("cusShoName")
    @Expose
    private String cusShoName = "";

    /**
     * addLine1 and addLine2 sit beside the finer address fields declared later (street, streetNo,
     * buildNum, blockNo, flatNum, distingAdd). Setting either side never fills or clears the
     * other.
     */
    @SerializedName("addLine1")
    @Expose
    private String addLine1 = "";

    @SerializedName("addLine2")
    @Expose
    private String addLine2 = "";

    @SerializedName("poBoxNum")
    @Expose
    private String poBoxNum = "";

    @SerializedName("cityLocCode")
    @Expose
    private String cityLocCode = "";

    @SerializedName("postcode")
    @Expose
    private String postcode = "";

    /**
     * telNum holds phone text exactly as given. The prefix and extension values (phoneCprefix,
     * phoneExt) are separate fields further down, so no full number is ever assembled here; the
     * same holds for telNum2, mobNum, mobNum2, srvcMob1, srvcMob2 and faxNum.
     */
    @SerializedName("telNum")
    @Expose
    private String telNum = "";

    @SerializedName("birthPlace")
    @Expose
    private String birthPlace = "";

    @SerializedName("couOfResi")
    @Expose
    private String couOfResi = "";

    @SerializedName("state")
    @Expose
    private String state = "";

    @SerializedName("province")
    @Expose
    private String province = "";

    @SerializedName("district")
    @Expose
    private String district = "";

    @SerializedName("town")
    @Expose
    private String town = "";

    @SerializedName("regNum")
    @Expose
    private String regNum = "";

    @SerializedName("mothName")
    @Expose
    private String mothName = "";

    /**
     * custMgr, preCustMgr and dateMgrAllo are independent. Changing custMgr through its setter
     * neither moves the old value into preCustMgr nor updates dateMgrAllo.
     */
    @SerializedName("custMgr")
    @Expose
    private String custMgr = "";

    @SerializedName("preCustMgr")
    @Expose
    private String preCustMgr = "";

    @SerializedName("dateMgrAllo")
    @Expose
    private String dateMgrAllo = "";

    @SerializedName("email")
    @Expose
    private String email = "";

    @SerializedName("mobNum")
    @Expose
    private String mobNum = "";

    @SerializedName("telNum2")
    @Expose
    private String telNum2 = "";

    @SerializedName("faxNum")
    @Expose
    private String faxNum = "";

    @SerializedName("blaRef")
    @Expose
    private String blaRef = "";

    @SerializedName("delDate")
    @Expose
    private String delDate = "";

    /**
     * rqstSource and rqstId are ordinary exposed fields. They are serialized like the rest and
     * take no part in toString beyond their own entries.
     */
    @SerializedName("rqstSource")
    @Expose
    private String rqstSource = "";

    @SerializedName("rqstId")
    @Expose
    private String rqstId = "";

    /**
     * Fields prefixed oth mirror fields declared earlier, such as othNameLine1 with nameLine1,
     * othAddLine1 with addLine1 and othStreet with street. Each is its own JSON key, and nothing
     * copies values between a field and its oth counterpart in either direction.
     */
    @SerializedName("othNameLine1")
    @Expose
    private String othNameLine1 = "";


    @SerializedName("othNameLine2")
    @Expose
    private String othNameLine2 = "";

    @SerializedName("othCusShoName")
    @Expose
    private String othCusShoName = "";

    @SerializedName("othAddLine1")
    @Expose
    private String othAddLine1 = "";

    @SerializedName("othAddLine2")
    @Expose
    private String othAddLine2 = "";

    /**
     * secondNat is stored beside nationality and, near the end, cusNat. The three are separate
     * keys; none is filled from another.
     */
    @SerializedName("secondNat")
    @Expose
    private String secondNat = "";

    /**
     * street and streetNo are two keys, as are buildNum and buildFlag. The class keeps no rule
     * between them, so one can be set while the other stays empty.
     */
    @SerializedName("street")
    @Expose
    private String street = "";

    @SerializedName("buildNum")
    @Expose
    private String buildNum = "";

    @SerializedName("distingAdd")
    @Expose
    private String distingAdd = "";

    @SerializedName("flatNum")
    @Expose
    private String flatNum = "";

    /**
     * mobNum2 is independent of mobNum, srvcMob1 and srvcMob2. Nothing checks for duplicates, so
     * the same number can sit in all of them.
     */
    @SerializedName("mobNum2")
    @Expose
    private String mobNum2 = "";

    @SerializedName("srvcMob1")
    @Expose
    private String srvcMob1 = "";

    @SerializedName("srvcMob2")
    @Expose
    private String srvcMob2 = "";

    @SerializedName("streetNo")
    @Expose
    private String streetNo = "";

    @SerializedName("blockNo")
    @Expose
    private String blockNo = "";

    @SerializedName("buildFlag")
    @Expose
    private String buildFlag = "";

    @SerializedName("othStreet")
    @Expose
    private String othStreet = "";

    @SerializedName("othBuildNum")
    @Expose
    private String othBuildNum = "";

    @SerializedName("othDistingAdd")
    @Expose
    private String othDistingAdd = "";

    @SerializedName("othFlatNum")
    @Expose
    private String othFlatNum = "";

    /**
     * firstName and lastName are the only name parts without a number suffix. Their oth
     * counterparts follow, while fatherName1, fatherName2 and gfatherName are declared much
     * further down.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName = "";

    @SerializedName("lastName")
    @Expose
    private String lastName = "";

    /**
     * The oth name-part fields (othFirstName, othGfatherName, othFatherName1, othLastName) have no
     * othFatherName2. Each is serialized under its own key with no link to the non-oth parts.
     */
    @SerializedName("othFirstName")
    @Expose
    private String othFirstName = "";

    @SerializedName("othGfatherName")
    @Expose
    private String othGfatherName = "";

    @SerializedName("othFatherName1")
    @Expose
    private String othFatherName1 = "";

    @SerializedName("othLastName")
    @Expose
    private String othLastName = "";

    @SerializedName("prvCusInd")
    @Expose
    private String prvCusInd = "";

    /**
     * Pairs ending in Oth, such as typeOfEmp with typeOfEmpOth and later souOfFunds with
     * souOfFundsOth, legEntityType with legEntTypeOth and employerType with employerTypeOth, are
     * independent. Changing the main field neither clears nor requires the Oth text.
     */
    @SerializedName("typeOfEmp")
    @Expose
    private String typeOfEmp = "";

    @SerializedName("typeOfEmpOth")
    @Expose
    private String typeOfEmpOth = "";

    /**
     * employName, busAdd, empCode and profCode stand apart from the emp-prefixed contact fields
     * declared near the end (empCity, empZipCode, empPhoneNumber, empEmail and others). They share
     * no storage.
     */
    @SerializedName("employName")
    @Expose
    private String employName = "";

    @SerializedName("busAdd")
    @Expose
    private String busAdd = "";

    @SerializedName("empCode")
    @Expose
    private String empCode = "";

    @SerializedName("profCode")
    @Expose
    private String profCode = "";

    @SerializedName("dateOfEmploy")
    @Expose
    private String dateOfEmploy = "";

    @SerializedName("prvEmployName")
    @Expose
    private String prvEmployName = "";

    /**
     * annSal and monthlySal are not derived from each other. Setting monthlySal to "1000" leaves
     * annSal at whatever it already held, not "12000".
     */
    @SerializedName("annSal")
    @Expose
    private String annSal = "";

    @SerializedName("monthlySal")
    @Expose
    private String monthlySal = "";

    @SerializedName("busTit")
    @Expose
    private String busTit = "";

    /**
     * custType is a String code like the rest. Nothing in this class switches on it, so fields
     * that may only matter for one kind of record are still present and serialized for every
     * record.
     */
    @SerializedName("custType")
    @Expose
    private String custType = "";

    @SerializedName("empStats")
    @Expose
    private String empStats = "";

    /**
     * taxId, fiscalAdd1, fiscalAdd2 and statisticalIdNo are plain text with no format check.
     * fiscalAdd1 and fiscalAdd2 are kept separately from addLine1 and addLine2.
     */
    @SerializedName("taxId")
    @Expose
    private String taxId = "";

    @SerializedName("fiscalAdd1")
    @Expose
    private String fiscalAdd1 = "";

    @SerializedName("fiscalAdd2")
    @Expose
    private String fiscalAdd2 = "";

    @SerializedName("statisticalIdNo")
    @Expose
    private String statisticalIdNo = "";

    @SerializedName("ctryOfCs")
    @Expose
    private String ctryOfCs = "";

    @SerializedName("crDate")
    @Expose
    private String crDate = "";

    @SerializedName("eduLvl")
    @Expose
    private String eduLvl = "";

    @SerializedName("gender")
    @Expose
    private String gender = "";

    @SerializedName("mrtlSta")
    @Expose
    private String mrtlSta = "";

    /**
     * fatherName1 and fatherName2 are two separate keys. The class neither joins nor splits them,
     * and gfatherName near the end is a further independent field.
     */
    @SerializedName("fatherName1")
    @Expose
    private String fatherName1 = "";

    @SerializedName("fatherName2")
    @Expose
    private String fatherName2 = "";

    /**
     * wifeName1, wifeName2 and spouseBDate are independent; spouseBDate is date text with no
     * format rule, like the other dates.
     */
    @SerializedName("wifeName1")
    @Expose
    private String wifeName1 = "";

    @SerializedName("wifeName2")
    @Expose
    private String wifeName2 = "";

    @SerializedName("spouseBDate")
    @Expose
    private String spouseBDate = "";

    /**
     * noOfChild is free text that nothing ties to the child fields. With noOfChild "2", all five
     * child name and birth-date pairs are still serialized, the unused ones as empty strings, and
     * a noOfChild of "7" is accepted as is.
     */
    @SerializedName("noOfChild")
    @Expose
    private String noOfChild = "";

    /**
     * Exactly five name and birth-date pairs exist, child1 through child5, held as flat fields
     * rather than a list. A sixth child therefore has no place without adding fields, keys and
     * accessors.
     */
    @SerializedName("child1Name")
    @Expose
    private String child1Name = "";

    @SerializedName("child1BDate")
    @Expose
    private String child1BDate = "";

    @SerializedName("child2Name")
    @Expose
    private String child2Name = "";

    @SerializedName("child2BDate")
    @Expose
    private String child2BDate = "";

    @SerializedName("child3Name")
    @Expose
    private String child3Name = "";

    @SerializedName("child3BDate")
    @Expose
    private String child3BDate = "";

    @SerializedName("child4Name")
    @Expose
    private String child4Name = "";

    @SerializedName("child4BDate")
    @Expose
    private String child4BDate = "";

    @SerializedName("child5Name")
    @Expose
    private String child5Name = "";

    @SerializedName("child5BDate")
    @Expose
    private String child5BDate = "";

    /**
     * religion and deathDate are stored like every other field. deathDate follows the unformatted
     * date-text rule.
     */
    @SerializedName("religion")
    @Expose
    private String religion = "";

    @SerializedName("deathDate")
    @Expose
    private String deathDate = "";

    /**
     * Numbered pairs start here (realEstate1 and realEstate2, finAsset1 and finAsset2, and so on
     * through others1 and others2). Each number is its own key, and nothing orders, sums or
     * compares the two values of a pair.
     */
    @SerializedName("realEstate1")
    @Expose
    private String realEstate1 = "";

    @SerializedName("realEstate2")
    @Expose
    private String realEstate2 = "";

    @SerializedName("finAsset1")
    @Expose
    private String finAsset1 = "";

    @SerializedName("finAsset2")
    @Expose
    private String finAsset2 = "";

    @SerializedName("depWithBank1")
    @Expose
    private String depWithBank1 = "";

    @SerializedName("depWithBank2")
    @Expose
    private String depWithBank2 = "";

    @SerializedName("equitySecurity1")
    @Expose
    private String equitySecurity1 = "";

    @SerializedName("equitySecurity2")
    @Expose
    private String equitySecurity2 = "";

    @SerializedName("nonEquitySecurity1")
    @Expose
    private String nonEquitySecurity1 = "";

    @SerializedName("nonEquitySecurity2")
    @Expose
    private String nonEquitySecurity2 = "";

    @SerializedName("souNetWorth1")
    @Expose
    private String souNetWorth1 = "";

    @SerializedName("souNetWorth2")
    @Expose
    private String souNetWorth2 = "";

    /**
     * econOwn, custPerOthBnks, custFinData and the bankrupt flag and date are independent. Setting
     * custBankruptFlag does not touch custBankruptDate.
     */
    @SerializedName("econOwn")
    @Expose
    private String econOwn = "";

    @SerializedName("custPerOthBnks")
    @Expose
    private String custPerOthBnks = "";

    @SerializedName("custFinData")
    @Expose
    private String custFinData = "";

    @SerializedName("custBankruptFlag")
    @Expose
    private String custBankruptFlag = "";

    @SerializedName("custBankruptDate")
    @Expose
    private String custBankruptDate = "";

    /**
     * fromBus and otherSou are text fields. Nothing here checks that otherSou is filled only in
     * some cases.
     */
    @SerializedName("fromBus")
    @Expose
    private String fromBus = "";

    @SerializedName("otherSou")
    @Expose
    private String otherSou = "";

    /**
     * acctPur and otherAcctPur follow the same main-and-other pattern as the Oth pairs. They stay
     * unlinked in both directions.
     */
    @SerializedName("acctPur")
    @Expose
    private String acctPur = "";

    @SerializedName("otherAcctPur")
    @Expose
    private String otherAcctPur = "";

    /**
     * compInf1 through compInf4 are four fixed slots, each with its own key. Values are never
     * shifted between slots when one is emptied.
     */
    @SerializedName("compInf1")
    @Expose
    private String compInf1 = "";

    @SerializedName("compInf2")
    @Expose
    private String compInf2 = "";

    @SerializedName("compInf3")
    @Expose
    private String compInf3 = "";

    @SerializedName("compInf4")
    @Expose
    private String compInf4 = "";

    @SerializedName("moreDep1")
    @Expose
    private String moreDep1 = "";

    @SerializedName("moreDep2")
    @Expose
    private String moreDep2 = "";

    @SerializedName("houPerLoan1")
    @Expose
    private String houPerLoan1 = "";

    @SerializedName("houPerLoan2")
    @Expose
    private String houPerLoan2 = "";

    @SerializedName("creditCard1")
    @Expose
    private String creditCard1 = "";

    @SerializedName("creditCard2")
    @Expose
    private String creditCard2 = "";

    @SerializedName("atm1")
    @Expose
    private String atm1 = "";

    @SerializedName("atm2")
    @Expose
    private String atm2 = "";

    @SerializedName("others1")
    @Expose
    private String others1 = "";

    @SerializedName("others2")
    @Expose
    private String others2 = "";

    @SerializedName("paySource")
    @Expose
    private String paySource = "";

    @SerializedName("payTraFlag")
    @Expose
    private String payTraFlag = "";

    /**
     * openAcctReq, contract, specimenSign, ids, evedOfProff and otherLegal hold whatever text they
     * receive. Their names are used verbatim as JSON keys, so the spelling of evedOfProff is part
     * of the wire format.
     */
    @SerializedName("openAcctReq")
    @Expose
    private String openAcctReq = "";

    @SerializedName("contract")
    @Expose
    private String contract = "";

    @SerializedName("specimenSign")
    @Expose
    private String specimenSign = "";

    @SerializedName("ids")
    @Expose
    private String ids = "";

    @SerializedName("evedOfProff")
    @Expose
    private String evedOfProff = "";

    @SerializedName("otherLegal")
    @Expose
    private String otherLegal = "";

    /**
     * recomFlag1 to recomFlag3 are three separate text flags. No method combines them into one
     * result.
     */
    @SerializedName("recomFlag1")
    @Expose
    private String recomFlag1 = "";

    @SerializedName("recomFlag2")
    @Expose
    private String recomFlag2 = "";

    @SerializedName("recomFlag3")
    @Expose
    private String recomFlag3 = "";

    /**
     * Approval, remarks and approval-date trios exist for two roles (acctOfficerApprov with
     * officerRemarks and officerApproveDate, then braManApprov with braManRemarks and
     * braManApproveDate). Setting an approval neither stamps its date nor checks order against the
     * other role's fields.
     */
    @SerializedName("acctOfficerApprov")
    @Expose
    private String acctOfficerApprov = "";

    @SerializedName("officerRemarks")
    @Expose
    private String officerRemarks = "";

    @SerializedName("officerApproveDate")
    @Expose
    private String officerApproveDate = "";

    @SerializedName("braManApprov")
    @Expose
    private String braManApprov = "";

    @SerializedName("braManRemarks")
    @Expose
    private String braManRemarks = "";

    @SerializedName("braManApproveDate")
    @Expose
    private String braManApproveDate = "";

    /**
     * ref1 to ref3 each pair with telRef1 to telRef3 by number only. Filling a ref does not
     * require its telRef.
     */
    @SerializedName("ref1")
    @Expose
    private String ref1 = "";

    @SerializedName("telRef1")
    @Expose
    private String telRef1 = "";

    @SerializedName("ref2")
    @Expose
    private String ref2 = "";

    @SerializedName("telRef2")
    @Expose
    private String telRef2 = "";

    @SerializedName("ref3")
    @Expose
    private String ref3 = "";

    @SerializedName("telRef3")
    @Expose
    private String telRef3 = "";

    /**
     * licenseNo, annSales, incorpDate, noOfEmp and legalStatCode are Strings too. noOfEmp and
     * annSales are therefore counts and amounts in text form, read from JSON numbers as their
     * literal text.
     */
    @SerializedName("licenseNo")
    @Expose
    private String licenseNo = "";

    @SerializedName("annSales")
    @Expose
    private String annSales = "";

    @SerializedName("incorpDate")
    @Expose
    private String incorpDate = "";

    @SerializedName("noOfEmp")
    @Expose
    private String noOfEmp = "";

    @SerializedName("legalStatCode")
    @Expose
    private String legalStatCode = "";

    @SerializedName("relationships")
    @Expose
    private String relationships = "";

    @SerializedName("crRating")
    @Expose
    private String crRating = "";

    @SerializedName("geoArea")
    @Expose
    private String geoArea = "";

    @SerializedName("custRelBank")
    @Expose
    private String custRelBank = "";

    /**
     * Segment fields from here each have a matching date field (drLvlSeg with drLvlDate, busAgeSeg
     * with busAgeDate, revenueSeg with revenueSegDate, and onward to profitSeg with
     * profitSegDate). The date is set separately and does not move when the segment changes.
     */
    @SerializedName("drLvlSeg")
    @Expose
    private String drLvlSeg = "";

    @SerializedName("drLvlDate")
    @Expose
    private String drLvlDate = "";

    @SerializedName("busAgeSeg")
    @Expose
    private String busAgeSeg = "";

    @SerializedName("busAgeDate")
    @Expose
    private String busAgeDate = "";

    @SerializedName("compBusAct")
    @Expose
    private String compBusAct = "";

    @SerializedName("revenueSeg")
    @Expose
    private String revenueSeg = "";

    @SerializedName("revenueSegDate")
    @Expose
    private String revenueSegDate = "";

    @SerializedName("empCountSeg")
    @Expose
    private String empCountSeg = "";

    @SerializedName("empCountSegDate")
    @Expose
    private String empCountSegDate = "";

    @SerializedName("grthRateSeg")
    @Expose
    private String grthRateSeg = "";

    @SerializedName("grthRateSegDate")
    @Expose
    private String grthRateSegDate = "";

    @SerializedName("capSeg")
    @Expose
    private String capSeg = "";

    @SerializedName("capSegDate")
    @Expose
    private String capSegDate = "";

    /**
     * compCapital sits between the segment pairs but has no date partner. It is stored as given,
     * like capSeg beside it.
     */
    @SerializedName("compCapital")
    @Expose
    private String compCapital = "";

    @SerializedName("profitSeg")
    @Expose
    private String profitSeg = "";

    @SerializedName("profitSegDate")
    @Expose
    private String profitSegDate = "";

    /**
     * lifeCycleStats, estDate and disDate are independent. Nothing checks that disDate comes after
     * estDate, which as text would only compare by characters anyway.
     */
    @SerializedName("lifeCycleStats")
    @Expose
    private String lifeCycleStats = "";

    @SerializedName("estDate")
    @Expose
    private String estDate = "";

    @SerializedName("disDate")
    @Expose
    private String disDate = "";

    /**
     * drClassSeg and custGradeSeg have no date partner, unlike the segment fields above them.
     */
    @SerializedName("drClassSeg")
    @Expose
    private String drClassSeg = "";

    @SerializedName("custGradeSeg")
    @Expose
    private String custGradeSeg = "";

    @SerializedName("cusSwiCode")
    @Expose
    private String cusSwiCode = "";

    @SerializedName("cusAdv")
    @Expose
    private String cusAdv = "";

    /**
     * totBorrAmtOther and the rate fields (intObligRate, extRateAgency, extObligRate, rateCurCode,
     * rateType) are text with no numeric parsing. A value like "3.5" is kept exactly, including
     * any surrounding spaces.
     */
    @SerializedName("totBorrAmtOther")
    @Expose
    private String totBorrAmtOther = "";

    @SerializedName("intObligRate")
    @Expose
    private String intObligRate = "";

    @SerializedName("extRateAgency")
    @Expose
    private String extRateAgency = "";

    @SerializedName("extObligRate")
    @Expose
    private String extObligRate = "";

    @SerializedName("rateCurCode")
    @Expose
    private String rateCurCode = "";

    @SerializedName("rateType")
    @Expose
    private String rateType = "";

    @SerializedName("cenRiskNum")
    @Expose
    private String cenRiskNum = "";

    @SerializedName("stopPayDate")
    @Expose
    private String stopPayDate = "";

    /**
     * proIdType, idDate, idExpDate and idNum form the second id group, beside idType and
     * idExpiryDate declared earlier. Each is serialized under its own key.
     */
    @SerializedName("proIdType")
    @Expose
    private String proIdType = "";

    @SerializedName("idDate")
    @Expose
    private String idDate = "";

    @SerializedName("idExpDate")
    @Expose
    private String idExpDate = "";

    @SerializedName("idNum")
    @Expose
    private String idNum = "";

    /**
     * riskClassFlag and riskAssignDate are independent. Setting the flag does not stamp
     * riskAssignDate.
     */
    @SerializedName("riskClassFlag")
    @Expose
    private String riskClassFlag = "";

    @SerializedName("riskAssignDate")
    @Expose
    private String riskAssignDate = "";

    /**
     * Phone numbers are split across prefix and extension fields for several contacts
     * (busPhoneCprefix and busPhoneExt here, phoneCprefix and phoneExt next, empPhoneCprefix,
     * empPhoneNumber and empPhoneExt after). The class never joins them.
     */
    @SerializedName("busPhoneCprefix")
    @Expose
    private String busPhoneCprefix = "";

    @SerializedName("busPhoneExt")
    @Expose
    private String busPhoneExt = "";

    /**
     * zipCode is separate from postcode and from empZipCode. Each has its own key and getter.
     */
    @SerializedName("zipCode")
    @Expose
    private String zipCode = "";

    @SerializedName("phoneCprefix")
    @Expose
    private String phoneCprefix = "";

    @SerializedName("phoneExt")
    @Expose
    private String phoneExt = "";

    /**
     * The emp-prefixed fields from empCity to empEmail describe a second address and contact set.
     * They are stored apart from the main address and phone fields and never copied from them.
     */
    @SerializedName("empCity")
    @Expose
    private String empCity = "";

    @SerializedName("empZipCode")
    @Expose
    private String empZipCode = "";

    @SerializedName("empCountryCode")
    @Expose
    private String empCountryCode = "";

    @SerializedName("empState")
    @Expose
    private String empState = "";

    @SerializedName("empPhoneCprefix")
    @Expose
    private String empPhoneCprefix = "";

    @SerializedName("empPhoneNumber")
    @Expose
    private String empPhoneNumber = "";

    @SerializedName("empPhoneExt")
    @Expose
    private String empPhoneExt = "";

    @SerializedName("empEmail")
    @Expose
    private String empEmail = "";

    /**
     * ecoSec2 and ecoSubSec are separate keys from ecoSec declared near the top. No method checks
     * that a sub value fits its parent.
     */
    @SerializedName("ecoSec2")
    @Expose
    private String ecoSec2 = "";

    @SerializedName("ecoSubSec")
    @Expose
    private String ecoSubSec = "";

    @SerializedName("areaId")
    @Expose
    private String areaId = "";

    /**
     * pepFlag, ofacFlag and ofacCntry are plain text. Nothing requires ofacCntry to be set when
     * ofacFlag is.
     */
    @SerializedName("pepFlag")
    @Expose
    private String pepFlag = "";

    @SerializedName("ofacFlag")
    @Expose
    private String ofacFlag = "";

    @SerializedName("ofacCntry")
    @Expose
    private String ofacCntry = "";

    @SerializedName("annNetProf")
    @Expose
    private String annNetProf = "";

    @SerializedName("incorpPlace")
    @Expose
    private String incorpPlace = "";

    /**
     * souOfFunds and souOfFundsOth follow the main-and-other pattern, independent of souInitDep
     * and initDepType below.
     */
    @SerializedName("souOfFunds")
    @Expose
    private String souOfFunds = "";

    @SerializedName("souOfFundsOth")
    @Expose
    private String souOfFundsOth = "";

    /**
     * initDepAmt is an amount held as text, so "1,000" and "1000" are both kept as given with no
     * normalising.
     */
    @SerializedName("initDepAmt")
    @Expose
    private String initDepAmt = "";

    @SerializedName("souInitDep")
    @Expose
    private String souInitDep = "";

    @SerializedName("initDepType")
    @Expose
    private String initDepType = "";

    /**
     * annIncome, otherAnnIncome, incomeDetl and otherIncomeDetl are four separate keys. No total
     * income is computed from them.
     */
    @SerializedName("annIncome")
    @Expose
    private String annIncome = "";

    @SerializedName("otherAnnIncome")
    @Expose
    private String otherAnnIncome = "";

    @SerializedName("incomeDetl")
    @Expose
    private String incomeDetl = "";

    @SerializedName("otherIncomeDetl")
    @Expose
    private String otherIncomeDetl = "";

    @SerializedName("primBusLoc")
    @Expose
    private String primBusLoc = "";

    /**
     * riskLvl is stored beside the four component levels operRiskLvl, custRiskLvl, geoRiskLvl and
     * prdctRiskLvl declared later. No method computes riskLvl from them; each is set on its own,
     * and riskRateJust is likewise free text.
     */
    @SerializedName("riskLvl")
    @Expose
    private String riskLvl = "";

    @SerializedName("riskRateJust")
    @Expose
    private String riskRateJust = "";

    /**
     * legEntityType with legEntTypeOth, typeOfBus, yrsInBus and busOperDesc are text. yrsInBus is
     * a number in text form with no range check.
     */
    @SerializedName("legEntityType")
    @Expose
    private String legEntityType = "";

    @SerializedName("legEntTypeOth")
    @Expose
    private String legEntTypeOth = "";

    @SerializedName("typeOfBus")
    @Expose
    private String typeOfBus = "";

    @SerializedName("yrsInBus")
    @Expose
    private String yrsInBus = "";

    @SerializedName("busOperDesc")
    @Expose
    private String busOperDesc = "";

    /**
     * custOverviewFlag and custOverview are independent. custOverview can hold text while the flag
     * is empty, and the reverse.
     */
    @SerializedName("custOverviewFlag")
    @Expose
    private String custOverviewFlag = "";

    @SerializedName("custOverview")
    @Expose
    private String custOverview = "";

    @SerializedName("remarks")
    @Expose
    private String remarks = "";

    /**
     * The anticiUsg fields are separate text values per channel. Any number of them can be filled
     * at once; nothing treats them as mutually exclusive.
     */
    @SerializedName("anticiUsgCash")
    @Expose
    private String anticiUsgCash = "";

    @SerializedName("anticiUsgChequ")
    @Expose
    private String anticiUsgChequ = "";

    @SerializedName("anticiUsgInst")
    @Expose
    private String anticiUsgInst = "";

    @SerializedName("anticiUsgInstOthers")
    @Expose
    private String anticiUsgInstOthers = "";

    @SerializedName("anticiUsgIntTrans")
    @Expose
    private String anticiUsgIntTrans = "";

    @SerializedName("anticiUsgExtTrans")
    @Expose
    private String anticiUsgExtTrans = "";

    @SerializedName("wireTransPur")
    @Expose
    private String wireTransPur = "";

    /**
     * depAmtCash through noWithRemt form a grid over the suffixes Cash, Instchq, Fndt and Remt,
     * with depAmt and with fields beside noDep and noWith fields. Each cell is its own key, and no
     * cell is computed from another.
     */
    @SerializedName("depAmtCash")
    @Expose
    private String depAmtCash = "";

    @SerializedName("depAmtInstchq")
    @Expose
    private String depAmtInstchq = "";

    @SerializedName("depAmtFndt")
    @Expose
    private String depAmtFndt = "";

    @SerializedName("depAmtRemt")
    @Expose
    private String depAmtRemt = "";

    @SerializedName("noDepCash")
    @Expose
    private String noDepCash = "";

    @SerializedName("noDepInstchq")
    @Expose
    private String noDepInstchq = "";

    @SerializedName("noDepFndt")
    @Expose
    private String noDepFndt = "";

    @SerializedName("noDepRemt")
    @Expose
    private String noDepRemt = "";

    @SerializedName("withCash")
    @Expose
    private String withCash = "";

    @SerializedName("withInstchq")
    @Expose
    private String withInstchq = "";

    @SerializedName("withFndt")
    @Expose
    private String withFndt = "";

    @SerializedName("withRemt")
    @Expose
    private String withRemt = "";

    @SerializedName("noWithCash")
    @Expose
    private String noWithCash = "";

    @SerializedName("noWithInstchq")
    @Expose
    private String noWithInstchq = "";

    @SerializedName("noWithFndt")
    @Expose
    private String noWithFndt = "";

    @SerializedName("noWithRemt")
    @Expose
    private String noWithRemt = "";

    /**
     * The totals withTotAmtDr, depTotAmtCr, withTotNoTxnDr and depTotNoTxnCr are stored, not
     * summed. With depAmtCash "100" and depAmtRemt "50", depTotAmtCr keeps whatever was set rather
     * than "150", so callers must keep totals consistent themselves.
     */
    @SerializedName("withTotAmtDr")
    @Expose
    private String withTotAmtDr = "";

    @SerializedName("depTotAmtCr")
    @Expose
    private String depTotAmtCr = "";

    @SerializedName("withTotNoTxnDr")
    @Expose
    private String withTotNoTxnDr = "";

    @SerializedName("depTotNoTxnCr")
    @Expose
    private String depTotNoTxnCr = "";

    @SerializedName("operRiskLvl")
    @Expose
    private String operRiskLvl = "";

    @SerializedName("custRiskLvl")
    @Expose
    private String custRiskLvl = "";

    @SerializedName("geoRiskLvl")
    @Expose
    private String geoRiskLvl = "";

    @SerializedName("prdctRiskLvl")
    @Expose
    private String prdctRiskLvl = "";

    /**
     * empMob, nickName, employerType and employerTypeOth are stored like the rest. empMob is apart
     * from empPhoneNumber and from mobNum.
     */
    @SerializedName("empMob")
    @Expose
    private String empMob = "";

    @SerializedName("nickName")
    @Expose
    private String nickName = "";

    @SerializedName("employerType")
    @Expose
    private String employerType = "";

    @SerializedName("employerTypeOth")
    @Expose
    private String employerTypeOth = "";

    /**
     * lineOfBus and disburseSec are free text alongside typeOfBus, with no link between them.
     */
    @SerializedName("lineOfBus")
    @Expose
    private String lineOfBus = "";

    @SerializedName("disburseSec")
    @Expose
    private String disburseSec = "";

    /**
     * cusNat is a third nationality-like key beside nationality and secondNat. idIssCountry below
     * is also independent of all three.
     */
    @SerializedName("cusNat")
    @Expose
    private String cusNat = "";

    @SerializedName("idIssCountry")
    @Expose
    private String idIssCountry = "";

    /**
     * gfatherName is declared here, far from firstName and the father name fields. Its position
     * only affects field order, which the toString entries follow only up to noOfChild.
     */
    @SerializedName("gfatherName")
    @Expose
    private String gfatherName = "";

    @SerializedName("lastRevDate")
    @Expose
    private String lastRevDate = "";

    /**
     * appFlag, tellId and updTime are not maintained automatically. updTime changes only when a
     * caller or the incoming JSON supplies a value, never as a side effect of another setter.
     */
    @SerializedName("appFlag")
    @Expose
    private String appFlag = "";

    @SerializedName("tellId")
    @Expose
    private String tellId = "";

    @SerializedName("updTime")
    @Expose
    private String updTime = "";

    @SerializedName("dcpFlag")
    @Expose
    private String dcpFlag = "";

    /**
     * ebankServc is text. A list of services, if sent, must be encoded by the caller into this one
     * string.
     */
    @SerializedName("ebankServc")
    @Expose
    private String ebankServc = "";

    /**
     * cusBraCode is a separate key from braCode at the top of the class. The two are never
     * compared or copied.
     */
    @SerializedName("cusBraCode")
    @Expose
    private String cusBraCode = "";

    @SerializedName("opeType")
    @Expose
    private String opeType = "";

    /**
     * Getters and setters below run in alphabetical order of field name, not declaration order. A
     * new field's accessors go in their sorted place, while the field itself follows declaration
     * order. Each getter returns the stored reference as is: the empty default when nothing was
     * set, or null after a setter received null.
     */
    public String getAcctOfficerApprov() {
        return acctOfficerApprov;
    }

    public String getAcctPur() {
        return acctPur;
    }

    public String getAddLine1() {
        return addLine1;
    }

    public String getAddLine2() {
        return addLine2;
    }

    public String getAnnIncome() {
        return annIncome;
    }

    public String getAnnNetProf() {
        return annNetProf;
    }

    public String getAnnSal() {
        return annSal;
    }

    public String getAnnSales() {
        return annSales;
    }

    public String getAnticiUsgCash() {
        return anticiUsgCash;
    }

    public String getAnticiUsgChequ() {
        return anticiUsgChequ;
    }

    public String getAnticiUsgExtTrans() {
        return anticiUsgExtTrans;
    }

    public String getAnticiUsgInst() {
        return anticiUsgInst;
    }

    public String getAnticiUsgInstOthers() {
        return anticiUsgInstOthers;
    }

    public String getAnticiUsgIntTrans() {
        return anticiUsgIntTrans;
    }

    public String getAppFlag() {
        return appFlag;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAtm1() {
        return atm1;
    }

    public String getAtm2() {
        return atm2;
    }

    public String getAutAmt() {
        return autAmt;
    }

    public String getAutLvl() {
        return autLvl;
    }

    public String getBirDate() {
        return birDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getBlaRef() {
        return blaRef;
    }

    public String getBlockNo() {
        return blockNo;
    }

    public String getBraCode() {
        return braCode;
    }

    public String getBraManApprov() {
        return braManApprov;
    }

    public String getBraManApproveDate() {
        return braManApproveDate;
    }

    public String getBraManRemarks() {
        return braManRemarks;
    }

    public String getBuildFlag() {
        return buildFlag;
    }

    public String getBuildNum() {
        return buildNum;
    }

    public String getBusAdd() {
        return busAdd;
    }

    public String getBusAgeDate() {
        return busAgeDate;
    }

    public String getBusAgeSeg() {
        return busAgeSeg;
    }

    public String getBusOperDesc() {
        return busOperDesc;
    }

    public String getBusPhoneCprefix() {
        return busPhoneCprefix;
    }

    public String getBusPhoneExt() {
        return busPhoneExt;
    }

    public String getBusTit() {
        return busTit;
    }

    public String getCapSeg() {
        return capSeg;
    }

    public String getCapSegDate() {
        return capSegDate;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCenRiskNum() {
        return cenRiskNum;
    }

    public String getCheDig() {
        return cheDig;
    }

    public String getChild1BDate() {
        return child1BDate;
    }

    public String getChild1Name() {
        return child1Name;
    }

    public String getChild2BDate() {
        return child2BDate;
    }

    public String getChild2Name() {
        return child2Name;
    }

    public String getChild3BDate() {
        return child3BDate;
    }

    public String getChild3Name() {
        return child3Name;
    }

    public String getChild4BDate() {
        return child4BDate;
    }

    public String getChild4Name() {
        return child4Name;
    }

    public String getChild5BDate() {
        return child5BDate;
    }

    public String getChild5Name() {
        return child5Name;
    }

    public String getCityLocCode() {
        return cityLocCode;
    }

    public String getCompBusAct() {
        return compBusAct;
    }

    public String getCompCapital() {
        return compCapital;
    }

    public String getCompInf1() {
        return compInf1;
    }

    public String getCompInf2() {
        return compInf2;
    }

    public String getCompInf3() {
        return compInf3;
    }

    public String getCompInf4() {
        return compInf4;
    }

    public String getContract() {
        return contract;
    }

    public String getCouOfResi() {
        return couOfResi;
    }

    public String getCrDate() {
        return crDate;
    }

    public String getCrRating() {
        return crRating;
    }

    public String getCreditCard1() {
        return creditCard1;
    }

    public String getCreditCard2() {
        return creditCard2;
    }

    public String getCtryOfCs() {
        return ctryOfCs;
    }

    public String getCusAdv() {
        return cusAdv;
    }

    public String getCusBraCode() {
        return cusBraCode;
    }

    public String getCusClass() {
        return cusClass;
    }

    public String getCusNat() {
        return cusNat;
    }

    public String getCusNum() {
        return cusNum;
    }

    public String getCusSeq() {
        return cusSeq;
    }

    public String getCusShoName() {
        return cusShoName;
    }

    public String getCusSwiCode() {
        return cusSwiCode;
    }

    public String getCustBankruptDate() {
        return custBankruptDate;
    }

    public String getCustBankruptFlag() {
        return custBankruptFlag;
    }

    public String getCustFinData() {
        return custFinData;
    }

    public String getCustGradeSeg() {
        return custGradeSeg;
    }

    public String getCustMgr() {
        return custMgr;
    }

    public String getCustOverview() {
        return custOverview;
    }

    public String getCustOverviewFlag() {
        return custOverviewFlag;
    }

    public String getCustPerOthBnks() {
        return custPerOthBnks;
    }

    public String getCustRelBank() {
        return custRelBank;
    }

    public String getCustRiskLvl() {
        return custRiskLvl;
    }

    public String getCustType() {
        return custType;
    }

    public String getDateMgrAllo() {
        return dateMgrAllo;
    }

    public String getDateOfEmploy() {
        return dateOfEmploy;
    }

    public String getDateOpen() {
        return dateOpen;
    }

    public String getDcpFlag() {
        return dcpFlag;
    }

    public String getDeathDate() {
        return deathDate;
    }

    public String getDelDate() {
        return delDate;
    }

    public String getDepAmtCash() {
        return depAmtCash;
    }

    public String getDepAmtFndt() {
        return depAmtFndt;
    }

    public String getDepAmtInstchq() {
        return depAmtInstchq;
    }

    public String getDepAmtRemt() {
        return depAmtRemt;
    }

    public String getDepTotAmtCr() {
        return depTotAmtCr;
    }

    public String getDepTotNoTxnCr() {
        return depTotNoTxnCr;
    }

    public String getDepWithBank1() {
        return depWithBank1;
    }

    public String getDepWithBank2() {
        return depWithBank2;
    }

    public String getDiaryFlag() {
        return diaryFlag;
    }

    public String getDisDate() {
        return disDate;
    }

    public String getDisburseSec() {
        return disburseSec;
    }

    public String getDistingAdd() {
        return distingAdd;
    }

    public String getDistrict() {
        return district;
    }

    public String getDrClassSeg() {
        return drClassSeg;
    }

    public String getDrLvlDate() {
        return drLvlDate;
    }

    public String getDrLvlSeg() {
        return drLvlSeg;
    }

    public String getEbankServc() {
        return ebankServc;
    }

    public String getEcoSec() {
        return ecoSec;
    }

    public String getEcoSec2() {
        return ecoSec2;
    }

    public String getEcoSubSec() {
        return ecoSubSec;
    }

    public String getEconOwn() {
        return econOwn;
    }

    public String getEduLvl() {
        return eduLvl;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpCity() {
        return empCity;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpCountSeg() {
        return empCountSeg;
    }

    public String getEmpCountSegDate() {
        return empCountSegDate;
    }

    public String getEmpCountryCode() {
        return empCountryCode;
    }

    public String getEmpEmail() {
        return empEmail;
    }

    public String getEmpMob() {
        return empMob;
    }

    public String getEmpPhoneCprefix() {
        return empPhoneCprefix;
    }

    public String getEmpPhoneExt() {
        return empPhoneExt;
    }

    public String getEmpPhoneNumber() {
        return empPhoneNumber;
    }

    public String getEmpState() {
        return empState;
    }

    public String getEmpStats() {
        return empStats;
    }

    public String getEmpZipCode() {
        return empZipCode;
    }

    public String getEmployName() {
        return employName;
    }

    public String getEmployerType() {
        return employerType;
    }

    public String getEmployerTypeOth() {
        return employerTypeOth;
    }

    public String getEquitySecurity1() {
        return equitySecurity1;
    }

    public String getEquitySecurity2() {
        return equitySecurity2;
    }

    public String getEstDate() {
        return estDate;
    }

    public String getEvedOfProff() {
        return evedOfProff;
    }

    public String getExtObligRate() {
        return extObligRate;
    }

    public String getExtRateAgency() {
        return extRateAgency;
    }

    public String getFatherName1() {
        return fatherName1;
    }

    public String getFatherName2() {
        return fatherName2;
    }

    public String getFaxNum() {
        return faxNum;
    }

    public String getFinAsset1() {
        return finAsset1;
    }

    public String getFinAsset2() {
        return finAsset2;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFiscalAdd1() {
        return fiscalAdd1;
    }

    public String getFiscalAdd2() {
        return fiscalAdd2;
    }

    public String getFlatNum() {
        return flatNum;
    }

    public String getFromBus() {
        return fromBus;
    }

    public String getGender() {
        return gender;
    }

    public String getGeoArea() {
        return geoArea;
    }

    public String getGeoRiskLvl() {
        return geoRiskLvl;
    }

    public String getGfatherName() {
        return gfatherName;
    }

    public String getGrthRateSeg() {
        return grthRateSeg;
    }

    public String getGrthRateSegDate() {
        return grthRateSegDate;
    }

    public String getHouPerLoan1() {
        return houPerLoan1;
    }

    public String getHouPerLoan2() {
        return houPerLoan2;
    }

    public String getIdDate() {
        return idDate;
    }

    public String getIdExpDate() {
        return idExpDate;
    }

    /**
     * Reads only idExpiryDate; idExpDate is reached through getIdExpDate.
     */
    public String getIdExpiryDate() {
        return idExpiryDate;
    }

    public String getIdIssCountry() {
        return idIssCountry;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIdType() {
        return idType;
    }

    public String getIds() {
        return ids;
    }

    public String getIncomeDetl() {
        return incomeDetl;
    }

    public String getIncorpDate() {
        return incorpDate;
    }

    public String getIncorpPlace() {
        return incorpPlace;
    }

    public String getInitDepAmt() {
        return initDepAmt;
    }

    public String getInitDepType() {
        return initDepType;
    }

    public String getIntObligRate() {
        return intObligRate;
    }

    public String getLanInd() {
        return lanInd;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastRevDate() {
        return lastRevDate;
    }

    public String getLegEntTypeOth() {
        return legEntTypeOth;
    }

    public String getLegEntityType() {
        return legEntityType;
    }

    public String getLegalStatCode() {
        return legalStatCode;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getLifeCycleStats() {
        return lifeCycleStats;
    }

    public String getLineOfBus() {
        return lineOfBus;
    }

    public String getMobNum() {
        return mobNum;
    }

    public String getMobNum2() {
        return mobNum2;
    }

    public String getMonthlySal() {
        return monthlySal;
    }

    public String getMoreDep1() {
        return moreDep1;
    }

    public String getMoreDep2() {
        return moreDep2;
    }

    public String getMothName() {
        return mothName;
    }

    public String getMrtlSta() {
        return mrtlSta;
    }

    public String getNameLine1() {
        return nameLine1;
    }

    public String getNameLine2() {
        return nameLine2;
    }

    public String getNatNum() {
        return natNum;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNoDepCash() {
        return noDepCash;
    }

    public String getNoDepFndt() {
        return noDepFndt;
    }

    public String getNoDepInstchq() {
        return noDepInstchq;
    }

    public String getNoDepRemt() {
        return noDepRemt;
    }

    /**
     * Returns the stored text, not a number. Callers parsing it must handle the empty default, for
     * which Integer.parseInt throws NumberFormatException.
     */
    public String getNoOfChild() {
        return noOfChild;
    }

    public String getNoOfEmp() {
        return noOfEmp;
    }

    public String getNoWithCash() {
        return noWithCash;
    }

    public String getNoWithFndt() {
        return noWithFndt;
    }

    public String getNoWithInstchq() {
        return noWithInstchq;
    }

    public String getNoWithRemt() {
        return noWithRemt;
    }

    public String getNonEquitySecurity1() {
        return nonEquitySecurity1;
    }

    public String getNonEquitySecurity2() {
        return nonEquitySecurity2;
    }

    public String getNumOfCardIss() {
        return numOfCardIss;
    }

    public String getOfacCntry() {
        return ofacCntry;
    }

    public String getOfacFlag() {
        return ofacFlag;
    }

    public String getOfficerApproveDate() {
        return officerApproveDate;
    }

    public String getOfficerRemarks() {
        return officerRemarks;
    }

    public String getOldCusNum() {
        return oldCusNum;
    }

    public String getOpeType() {
        return opeType;
    }

    public String getOpenAcctReq() {
        return openAcctReq;
    }

    public String getOperRiskLvl() {
        return operRiskLvl;
    }

    public String getOthAddLine1() {
        return othAddLine1;
    }

    public String getOthAddLine2() {
        return othAddLine2;
    }

    public String getOthBuildNum() {
        return othBuildNum;
    }

    public String getOthCusShoName() {
        return othCusShoName;
    }

    public String getOthDistingAdd() {
        return othDistingAdd;
    }

    public String getOthFatherName1() {
        return othFatherName1;
    }

    public String getOthFirstName() {
        return othFirstName;
    }

    public String getOthFlatNum() {
        return othFlatNum;
    }

    public String getOthGfatherName() {
        return othGfatherName;
    }

    public String getOthLastName() {
        return othLastName;
    }

    public String getOthNameLine1() {
        return othNameLine1;
    }

    public String getOthNameLine2() {
        return othNameLine2;
    }

    public String getOthStreet() {
        return othStreet;
    }

    public String getOtherAcctPur() {
        return otherAcctPur;
    }

    public String getOtherAnnIncome() {
        return otherAnnIncome;
    }

    public String getOtherIncomeDetl() {
        return otherIncomeDetl;
    }

    public String getOtherLegal() {
        return otherLegal;
    }

    public String getOtherSou() {
        return otherSou;
    }

    public String getOthers1() {
        return others1;
    }

    public String getOthers2() {
        return others2;
    }

    /**
     * Returns the stored password text unmasked, unlike toString.
     */
    public String getPassword() {
        return password;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getPayTraFlag() {
        return payTraFlag;
    }

    public String getPepFlag() {
        return pepFlag;
    }

    public String getPhoneCprefix() {
        return phoneCprefix;
    }

    public String getPhoneExt() {
        return phoneExt;
    }

    public String getPoBoxNum() {
        return poBoxNum;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getPrdctRiskLvl() {
        return prdctRiskLvl;
    }

    public String getPreCustMgr() {
        return preCustMgr;
    }

    public String getPrimBusLoc() {
        return primBusLoc;
    }

    public String getProIdType() {
        return proIdType;
    }

    public String getProfCode() {
        return profCode;
    }

    public String getProfitSeg() {
        return profitSeg;
    }

    public String getProfitSegDate() {
        return profitSegDate;
    }

    public String getProvince() {
        return province;
    }

    public String getPrvCusInd() {
        return prvCusInd;
    }

    public String getPrvEmployName() {
        return prvEmployName;
    }

    public String getRateCurCode() {
        return rateCurCode;
    }

    public String getRateType() {
        return rateType;
    }

    public String getRealEstate1() {
        return realEstate1;
    }

    public String getRealEstate2() {
        return realEstate2;
    }

    public String getRecomFlag1() {
        return recomFlag1;
    }

    public String getRecomFlag2() {
        return recomFlag2;
    }

    public String getRecomFlag3() {
        return recomFlag3;
    }

    public String getRef1() {
        return ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public String getRegNum() {
        return regNum;
    }

    public String getRelType() {
        return relType;
    }

    public String getRelationships() {
        return relationships;
    }

    public String getReligion() {
        return religion;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getResiCode() {
        return resiCode;
    }

    public String getRevenueSeg() {
        return revenueSeg;
    }

    public String getRevenueSegDate() {
        return revenueSegDate;
    }

    public String getRiskAssignDate() {
        return riskAssignDate;
    }

    public String getRiskClassFlag() {
        return riskClassFlag;
    }

    /**
     * Returns only the stored riskLvl. It does not consult the four component risk-level fields.
     */
    public String getRiskLvl() {
        return riskLvl;
    }

    public String getRiskRateJust() {
        return riskRateJust;
    }

    public String getRqstId() {
        return rqstId;
    }

    public String getRqstSource() {
        return rqstSource;
    }

    public String getSecondNat() {
        return secondNat;
    }

    public String getSeqType() {
        return seqType;
    }

    public String getSocSecNum() {
        return socSecNum;
    }

    public String getSouInitDep() {
        return souInitDep;
    }

    public String getSouNetWorth1() {
        return souNetWorth1;
    }

    public String getSouNetWorth2() {
        return souNetWorth2;
    }

    public String getSouOfFunds() {
        return souOfFunds;
    }

    public String getSouOfFundsOth() {
        return souOfFundsOth;
    }

    public String getSpecimenSign() {
        return specimenSign;
    }

    public String getSpouseBDate() {
        return spouseBDate;
    }

    public String getSrvcMob1() {
        return srvcMob1;
    }

    public String getSrvcMob2() {
        return srvcMob2;
    }

    public String getState() {
        return state;
    }

    public String getStatisticalIdNo() {
        return statisticalIdNo;
    }

    public String getStopPayDate() {
        return stopPayDate;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getTelNum() {
        return telNum;
    }

    public String getTelNum2() {
        return telNum2;
    }

    public String getTelRef1() {
        return telRef1;
    }

    public String getTelRef2() {
        return telRef2;
    }

    public String getTelRef3() {
        return telRef3;
    }

    public String getTellId() {
        return tellId;
    }

    public String getTitCode() {
        return titCode;
    }

    public String getTotBorrAmtOther() {
        return totBorrAmtOther;
    }

    public String getTown() {
        return town;
    }

    public String getTypeOfBus() {
        return typeOfBus;
    }

    public String getTypeOfDep() {
        return typeOfDep;
    }

    public String getTypeOfEmp() {
        return typeOfEmp;
    }

    public String getTypeOfEmpOth() {
        return typeOfEmpOth;
    }

    public String getUpdTime() {
        return updTime;
    }

    public String getWifeName1() {
        return wifeName1;
    }

    public String getWifeName2() {
        return wifeName2;
    }

    public String getWireTransPur() {
        return wireTransPur;
    }

    public String getWithCash() {
        return withCash;
    }

    public String getWithFndt() {
        return withFndt;
    }

    public String getWithInstchq() {
        return withInstchq;
    }

    public String getWithRemt() {
        return withRemt;
    }

    public String getWithTotAmtDr() {
        return withTotAmtDr;
    }

    public String getWithTotNoTxnDr() {
        return withTotNoTxnDr;
    }

    public String getYrsInBus() {
        return yrsInBus;
    }

    /**
     * Reads zipCode only; postcode and empZipCode have their own getters.
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * Each setter stores its argument unchanged, null included, with no trimming, length or format
     * check and no effect on other fields. A null stored this way replaces the empty default and
     * is left out of Gson output unless the Gson instance serializes nulls. toString prints it as
     * null.
     */
    public void setAcctOfficerApprov(String acctOfficerApprov) {
        this.acctOfficerApprov = acctOfficerApprov;
    }

    public void setAcctPur(String acctPur) {
        this.acctPur = acctPur;
    }

    public void setAddLine1(String addLine1) {
        this.addLine1 = addLine1;
    }

    public void setAddLine2(String addLine2) {
        this.addLine2 = addLine2;
    }

    public void setAnnIncome(String annIncome) {
        this.annIncome = annIncome;
    }

    public void setAnnNetProf(String annNetProf) {
        this.annNetProf = annNetProf;
    }

    public void setAnnSal(String annSal) {
        this.annSal = annSal;
    }

    public void setAnnSales(String annSales) {
        this.annSales = annSales;
    }

    public void setAnticiUsgCash(String anticiUsgCash) {
        this.anticiUsgCash = anticiUsgCash;
    }

    public void setAnticiUsgChequ(String anticiUsgChequ) {
        this.anticiUsgChequ = anticiUsgChequ;
    }

    public void setAnticiUsgExtTrans(String anticiUsgExtTrans) {
        this.anticiUsgExtTrans = anticiUsgExtTrans;
    }

    public void setAnticiUsgInst(String anticiUsgInst) {
        this.anticiUsgInst = anticiUsgInst;
    }

    public void setAnticiUsgInstOthers(String anticiUsgInstOthers) {
        this.anticiUsgInstOthers = anticiUsgInstOthers;
    }

    public void setAnticiUsgIntTrans(String anticiUsgIntTrans) {
        this.anticiUsgIntTrans = anticiUsgIntTrans;
    }

    public void setAppFlag(String appFlag) {
        this.appFlag = appFlag;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAtm1(String atm1) {
        this.atm1 = atm1;
    }

    public void setAtm2(String atm2) {
        this.atm2 = atm2;
    }

    public void setAutAmt(String autAmt) {
        this.autAmt = autAmt;
    }

    public void setAutLvl(String autLvl) {
        this.autLvl = autLvl;
    }

    public void setBirDate(String birDate) {
        this.birDate = birDate;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setBlaRef(String blaRef) {
        this.blaRef = blaRef;
    }

    public void setBlockNo(String blockNo) {
        this.blockNo = blockNo;
    }

    public void setBraCode(String braCode) {
        this.braCode = braCode;
    }

    public void setBraManApprov(String braManApprov) {
        this.braManApprov = braManApprov;
    }

    public void setBraManApproveDate(String braManApproveDate) {
        this.braManApproveDate = braManApproveDate;
    }

    public void setBraManRemarks(String braManRemarks) {
        this.braManRemarks = braManRemarks;
    }

    public void setBuildFlag(String buildFlag) {
        this.buildFlag = buildFlag;
    }

    public void setBuildNum(String buildNum) {
        this.buildNum = buildNum;
    }

    public void setBusAdd(String busAdd) {
        this.busAdd = busAdd;
    }

    public void setBusAgeDate(String busAgeDate) {
        this.busAgeDate = busAgeDate;
    }

    public void setBusAgeSeg(String busAgeSeg) {
        this.busAgeSeg = busAgeSeg;
    }

    public void setBusOperDesc(String busOperDesc) {
        this.busOperDesc = busOperDesc;
    }

    public void setBusPhoneCprefix(String busPhoneCprefix) {
        this.busPhoneCprefix = busPhoneCprefix;
    }

    public void setBusPhoneExt(String busPhoneExt) {
        this.busPhoneExt = busPhoneExt;
    }

    public void setBusTit(String busTit) {
        this.busTit = busTit;
    }

    public void setCapSeg(String capSeg) {
        this.capSeg = capSeg;
    }

    public void setCapSegDate(String capSegDate) {
        this.capSegDate = capSegDate;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCenRiskNum(String cenRiskNum) {
        this.cenRiskNum = cenRiskNum;
    }

    public void setCheDig(String cheDig) {
        this.cheDig = cheDig;
    }

    public void setChild1BDate(String child1BDate) {
        this.child1BDate = child1BDate;
    }

    public void setChild1Name(String child1Name) {
        this.child1Name = child1Name;
    }

    public void setChild2BDate(String child2BDate) {
        this.child2BDate = child2BDate;
    }

    public void setChild2Name(String child2Name) {
        this.child2Name = child2Name;
    }

    public void setChild3BDate(String child3BDate) {
        this.child3BDate = child3BDate;
    }

    public void setChild3Name(String child3Name) {
        this.child3Name = child3Name;
    }

    public void setChild4BDate(String child4BDate) {
        this.child4BDate = child4BDate;
    }

    public void setChild4Name(String child4Name) {
        this.child4Name = child4Name;
    }

    public void setChild5BDate(String child5BDate) {
        this.child5BDate = child5BDate;
    }

    public void setChild5Name(String child5Name) {
        this.child5Name = child5Name;
    }

    public void setCityLocCode(String cityLocCode) {
        this.cityLocCode = cityLocCode;
    }

    public void setCompBusAct(String compBusAct) {
        this.compBusAct = compBusAct;
    }

    public void setCompCapital(String compCapital) {
        this.compCapital = compCapital;
    }

    public void setCompInf1(String compInf1) {
        this.compInf1 = compInf1;
    }

    public void setCompInf2(String compInf2) {
        this.compInf2 = compInf2;
    }

    public void setCompInf3(String compInf3) {
        this.compInf3 = compInf3;
    }

    public void setCompInf4(String compInf4) {
        this.compInf4 = compInf4;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setCouOfResi(String couOfResi) {
        this.couOfResi = couOfResi;
    }

    public void setCrDate(String crDate) {
        this.crDate = crDate;
    }

    public void setCrRating(String crRating) {
        this.crRating = crRating;
    }

    public void setCreditCard1(String creditCard1) {
        this.creditCard1 = creditCard1;
    }

    public void setCreditCard2(String creditCard2) {
        this.creditCard2 = creditCard2;
    }

    public void setCtryOfCs(String ctryOfCs) {
        this.ctryOfCs = ctryOfCs;
    }

    public void setCusAdv(String cusAdv) {
        this.cusAdv = cusAdv;
    }

    public void setCusBraCode(String cusBraCode) {
        this.cusBraCode = cusBraCode;
    }

    public void setCusClass(String cusClass) {
        this.cusClass = cusClass;
    }

    public void setCusNat(String cusNat) {
        this.cusNat = cusNat;
    }

    public void setCusNum(String cusNum) {
        this.cusNum = cusNum;
    }

    public void setCusSeq(String cusSeq) {
        this.cusSeq = cusSeq;
    }

    public void setCusShoName(String cusShoName) {
        this.cusShoName = cusShoName;
    }

    public void setCusSwiCode(String cusSwiCode) {
        this.cusSwiCode = cusSwiCode;
    }

    public void setCustBankruptDate(String custBankruptDate) {
        this.custBankruptDate = custBankruptDate;
    }

    /**
     * Only custBankruptFlag changes; custBankruptDate keeps its value.
     */
    public void setCustBankruptFlag(String custBankruptFlag) {
        this.custBankruptFlag = custBankruptFlag;
    }

    public void setCustFinData(String custFinData) {
        this.custFinData = custFinData;
    }

    public void setCustGradeSeg(String custGradeSeg) {
        this.custGradeSeg = custGradeSeg;
    }

    /**
     * Only custMgr changes; preCustMgr and dateMgrAllo keep their values.
     */
    public void setCustMgr(String custMgr) {
        this.custMgr = custMgr;
    }

    public void setCustOverview(String custOverview) {
        this.custOverview = custOverview;
    }

    public void setCustOverviewFlag(String custOverviewFlag) {
        this.custOverviewFlag = custOverviewFlag;
    }

    public void setCustPerOthBnks(String custPerOthBnks) {
        this.custPerOthBnks = custPerOthBnks;
    }

    public void setCustRelBank(String custRelBank) {
        this.custRelBank = custRelBank;
    }

    public void setCustRiskLvl(String custRiskLvl) {
        this.custRiskLvl = custRiskLvl;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public void setDateMgrAllo(String dateMgrAllo) {
        this.dateMgrAllo = dateMgrAllo;
    }

    public void setDateOfEmploy(String dateOfEmploy) {
        this.dateOfEmploy = dateOfEmploy;
    }

    public void setDateOpen(String dateOpen) {
        this.dateOpen = dateOpen;
    }

    public void setDcpFlag(String dcpFlag) {
        this.dcpFlag = dcpFlag;
    }

    public void setDeathDate(String deathDate) {
        this.deathDate = deathDate;
    }

    public void setDelDate(String delDate) {
        this.delDate = delDate;
    }

    public void setDepAmtCash(String depAmtCash) {
        this.depAmtCash = depAmtCash;
    }

    public void setDepAmtFndt(String depAmtFndt) {
        this.depAmtFndt = depAmtFndt;
    }

    public void setDepAmtInstchq(String depAmtInstchq) {
        this.depAmtInstchq = depAmtInstchq;
    }

    public void setDepAmtRemt(String depAmtRemt) {
        this.depAmtRemt = depAmtRemt;
    }

    /**
     * Stores the total as given; the per-channel dep fields are neither read nor updated.
     */
    public void setDepTotAmtCr(String depTotAmtCr) {
        this.depTotAmtCr = depTotAmtCr;
    }

    public void setDepTotNoTxnCr(String depTotNoTxnCr) {
        this.depTotNoTxnCr = depTotNoTxnCr;
    }

    public void setDepWithBank1(String depWithBank1) {
        this.depWithBank1 = depWithBank1;
    }

    public void setDepWithBank2(String depWithBank2) {
        this.depWithBank2 = depWithBank2;
    }

    public void setDiaryFlag(String diaryFlag) {
        this.diaryFlag = diaryFlag;
    }

    public void setDisDate(String disDate) {
        this.disDate = disDate;
    }

    public void setDisburseSec(String disburseSec) {
        this.disburseSec = disburseSec;
    }

    public void setDistingAdd(String distingAdd) {
        this.distingAdd = distingAdd;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDrClassSeg(String drClassSeg) {
        this.drClassSeg = drClassSeg;
    }

    public void setDrLvlDate(String drLvlDate) {
        this.drLvlDate = drLvlDate;
    }

    public void setDrLvlSeg(String drLvlSeg) {
        this.drLvlSeg = drLvlSeg;
    }

    public void setEbankServc(String ebankServc) {
        this.ebankServc = ebankServc;
    }

    public void setEcoSec(String ecoSec) {
        this.ecoSec = ecoSec;
    }

    public void setEcoSec2(String ecoSec2) {
        this.ecoSec2 = ecoSec2;
    }

    public void setEcoSubSec(String ecoSubSec) {
        this.ecoSubSec = ecoSubSec;
    }

    public void setEconOwn(String econOwn) {
        this.econOwn = econOwn;
    }

    public void setEduLvl(String eduLvl) {
        this.eduLvl = eduLvl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpCity(String empCity) {
        this.empCity = empCity;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpCountSeg(String empCountSeg) {
        this.empCountSeg = empCountSeg;
    }

    public void setEmpCountSegDate(String empCountSegDate) {
        this.empCountSegDate = empCountSegDate;
    }

    public void setEmpCountryCode(String empCountryCode) {
        this.empCountryCode = empCountryCode;
    }

    public void setEmpEmail(String empEmail) {
        this.empEmail = empEmail;
    }

    public void setEmpMob(String empMob) {
        this.empMob = empMob;
    }

    public void setEmpPhoneCprefix(String empPhoneCprefix) {
        this.empPhoneCprefix = empPhoneCprefix;
    }

    public void setEmpPhoneExt(String empPhoneExt) {
        this.empPhoneExt = empPhoneExt;
    }

    public void setEmpPhoneNumber(String empPhoneNumber) {
        this.empPhoneNumber = empPhoneNumber;
    }

    public void setEmpState(String empState) {
        this.empState = empState;
    }

    public void setEmpStats(String empStats) {
        this.empStats = empStats;
    }

    public void setEmpZipCode(String empZipCode) {
        this.empZipCode = empZipCode;
    }

    public void setEmployName(String employName) {
        this.employName = employName;
    }

    public void setEmployerType(String employerType) {
        this.employerType = employerType;
    }

    public void setEmployerTypeOth(String employerTypeOth) {
        this.employerTypeOth = employerTypeOth;
    }

    public void setEquitySecurity1(String equitySecurity1) {
        this.equitySecurity1 = equitySecurity1;
    }

    public void setEquitySecurity2(String equitySecurity2) {
        this.equitySecurity2 = equitySecurity2;
    }

    public void setEstDate(String estDate) {
        this.estDate = estDate;
    }

    public void setEvedOfProff(String evedOfProff) {
        this.evedOfProff = evedOfProff;
    }

    public void setExtObligRate(String extObligRate) {
        this.extObligRate = extObligRate;
    }

    public void setExtRateAgency(String extRateAgency) {
        this.extRateAgency = extRateAgency;
    }

    public void setFatherName1(String fatherName1) {
        this.fatherName1 = fatherName1;
    }

    public void setFatherName2(String fatherName2) {
        this.fatherName2 = fatherName2;
    }

    public void setFaxNum(String faxNum) {
        this.faxNum = faxNum;
    }

    public void setFinAsset1(String finAsset1) {
        this.finAsset1 = finAsset1;
    }

    public void setFinAsset2(String finAsset2) {
        this.finAsset2 = finAsset2;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFiscalAdd1(String fiscalAdd1) {
        this.fiscalAdd1 = fiscalAdd1;
    }

    public void setFiscalAdd2(String fiscalAdd2) {
        this.fiscalAdd2 = fiscalAdd2;
    }

    public void setFlatNum(String flatNum) {
        this.flatNum = flatNum;
    }

    public void setFromBus(String fromBus) {
        this.fromBus = fromBus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGeoArea(String geoArea) {
        this.geoArea = geoArea;
    }

    public void setGeoRiskLvl(String geoRiskLvl) {
        this.geoRiskLvl = geoRiskLvl;
    }

    public void setGfatherName(String gfatherName) {
        this.gfatherName = gfatherName;
    }

    public void setGrthRateSeg(String grthRateSeg) {
        this.grthRateSeg = grthRateSeg;
    }

    public void setGrthRateSegDate(String grthRateSegDate) {
        this.grthRateSegDate = grthRateSegDate;
    }

    public void setHouPerLoan1(String houPerLoan1) {
        this.houPerLoan1 = houPerLoan1;
    }

    public void setHouPerLoan2(String houPerLoan2) {
        this.houPerLoan2 = houPerLoan2;
    }

    public void setIdDate(String idDate) {
        this.idDate = idDate;
    }

    public void setIdExpDate(String idExpDate) {
        this.idExpDate = idExpDate;
    }

    /**
     * Writes only idExpiryDate; idExpDate, under the separate key idExpDate, keeps its own value.
     */
    public void setIdExpiryDate(String idExpiryDate) {
        this.idExpiryDate = idExpiryDate;
    }

    public void setIdIssCountry(String idIssCountry) {
        this.idIssCountry = idIssCountry;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setIncomeDetl(String incomeDetl) {
        this.incomeDetl = incomeDetl;
    }

    public void setIncorpDate(String incorpDate) {
        this.incorpDate = incorpDate;
    }

    public void setIncorpPlace(String incorpPlace) {
        this.incorpPlace = incorpPlace;
    }

    public void setInitDepAmt(String initDepAmt) {
        this.initDepAmt = initDepAmt;
    }

    public void setInitDepType(String initDepType) {
        this.initDepType = initDepType;
    }

    public void setIntObligRate(String intObligRate) {
        this.intObligRate = intObligRate;
    }

    public void setLanInd(String lanInd) {
        this.lanInd = lanInd;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastRevDate(String lastRevDate) {
        this.lastRevDate = lastRevDate;
    }

    public void setLegEntTypeOth(String legEntTypeOth) {
        this.legEntTypeOth = legEntTypeOth;
    }

    public void setLegEntityType(String legEntityType) {
        this.legEntityType = legEntityType;
    }

    public void setLegalStatCode(String legalStatCode) {
        this.legalStatCode = legalStatCode;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setLifeCycleStats(String lifeCycleStats) {
        this.lifeCycleStats = lifeCycleStats;
    }

    public void setLineOfBus(String lineOfBus) {
        this.lineOfBus = lineOfBus;
    }

    public void setMobNum(String mobNum) {
        this.mobNum = mobNum;
    }

    public void setMobNum2(String mobNum2) {
        this.mobNum2 = mobNum2;
    }

    /**
     * Stores monthlySal only; annSal is not recalculated.
     */
    public void setMonthlySal(String monthlySal) {
        this.monthlySal = monthlySal;
    }

    public void setMoreDep1(String moreDep1) {
        this.moreDep1 = moreDep1;
    }

    public void setMoreDep2(String moreDep2) {
        this.moreDep2 = moreDep2;
    }

    public void setMothName(String mothName) {
        this.mothName = mothName;
    }

    public void setMrtlSta(String mrtlSta) {
        this.mrtlSta = mrtlSta;
    }

    public void setNameLine1(String nameLine1) {
        this.nameLine1 = nameLine1;
    }

    public void setNameLine2(String nameLine2) {
        this.nameLine2 = nameLine2;
    }

    public void setNatNum(String natNum) {
        this.natNum = natNum;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoDepCash(String noDepCash) {
        this.noDepCash = noDepCash;
    }

    public void setNoDepFndt(String noDepFndt) {
        this.noDepFndt = noDepFndt;
    }

    public void setNoDepInstchq(String noDepInstchq) {
        this.noDepInstchq = noDepInstchq;
    }

    public void setNoDepRemt(String noDepRemt) {
        this.noDepRemt = noDepRemt;
    }

    /**
     * Accepts any text, so "7" is stored though only five child pairs exist. The child fields are
     * left untouched.
     */
    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public void setNoOfEmp(String noOfEmp) {
        this.noOfEmp = noOfEmp;
    }

    public void setNoWithCash(String noWithCash) {
        this.noWithCash = noWithCash;
    }

    public void setNoWithFndt(String noWithFndt) {
        this.noWithFndt = noWithFndt;
    }

    public void setNoWithInstchq(String noWithInstchq) {
        this.noWithInstchq = noWithInstchq;
    }

    public void setNoWithRemt(String noWithRemt) {
        this.noWithRemt = noWithRemt;
    }

    public void setNonEquitySecurity1(String nonEquitySecurity1) {
        this.nonEquitySecurity1 = nonEquitySecurity1;
    }

    public void setNonEquitySecurity2(String nonEquitySecurity2) {
        this.nonEquitySecurity2 = nonEquitySecurity2;
    }

    public void setNumOfCardIss(String numOfCardIss) {
        this.numOfCardIss = numOfCardIss;
    }

    public void setOfacCntry(String ofacCntry) {
        this.ofacCntry = ofacCntry;
    }

    public void setOfacFlag(String ofacFlag) {
        this.ofacFlag = ofacFlag;
    }

    public void setOfficerApproveDate(String officerApproveDate) {
        this.officerApproveDate = officerApproveDate;
    }

    public void setOfficerRemarks(String officerRemarks) {
        this.officerRemarks = officerRemarks;
    }

    public void setOldCusNum(String oldCusNum) {
        this.oldCusNum = oldCusNum;
    }

    public void setOpeType(String opeType) {
        this.opeType = opeType;
    }

    public void setOpenAcctReq(String openAcctReq) {
        this.openAcctReq = openAcctReq;
    }

    public void setOperRiskLvl(String operRiskLvl) {
        this.operRiskLvl = operRiskLvl;
    }

    public void setOthAddLine1(String othAddLine1) {
        this.othAddLine1 = othAddLine1;
    }

    public void setOthAddLine2(String othAddLine2) {
        this.othAddLine2 = othAddLine2;
    }

    public void setOthBuildNum(String othBuildNum) {
        this.othBuildNum = othBuildNum;
    }

    public void setOthCusShoName(String othCusShoName) {
        this.othCusShoName = othCusShoName;
    }

    public void setOthDistingAdd(String othDistingAdd) {
        this.othDistingAdd = othDistingAdd;
    }

    public void setOthFatherName1(String othFatherName1) {
        this.othFatherName1 = othFatherName1;
    }

    public void setOthFirstName(String othFirstName) {
        this.othFirstName = othFirstName;
    }

    public void setOthFlatNum(String othFlatNum) {
        this.othFlatNum = othFlatNum;
    }

    public void setOthGfatherName(String othGfatherName) {
        this.othGfatherName = othGfatherName;
    }

    public void setOthLastName(String othLastName) {
        this.othLastName = othLastName;
    }

    public void setOthNameLine1(String othNameLine1) {
        this.othNameLine1 = othNameLine1;
    }

    public void setOthNameLine2(String othNameLine2) {
        this.othNameLine2 = othNameLine2;
    }

    public void setOthStreet(String othStreet) {
        this.othStreet = othStreet;
    }

    public void setOtherAcctPur(String otherAcctPur) {
        this.otherAcctPur = otherAcctPur;
    }

    public void setOtherAnnIncome(String otherAnnIncome) {
        this.otherAnnIncome = otherAnnIncome;
    }

    public void setOtherIncomeDetl(String otherIncomeDetl) {
        this.otherIncomeDetl = otherIncomeDetl;
    }

    public void setOtherLegal(String otherLegal) {
        this.otherLegal = otherLegal;
    }

    public void setOtherSou(String otherSou) {
        this.otherSou = otherSou;
    }

    public void setOthers1(String others1) {
        this.others1 = others1;
    }

    public void setOthers2(String others2) {
        this.others2 = others2;
    }

    /**
     * Stores the password text as given. Gson writes it under the key password, and toString shows
     * *** for any non-null value, including an empty string.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setPayTraFlag(String payTraFlag) {
        this.payTraFlag = payTraFlag;
    }

    public void setPepFlag(String pepFlag) {
        this.pepFlag = pepFlag;
    }

    public void setPhoneCprefix(String phoneCprefix) {
        this.phoneCprefix = phoneCprefix;
    }

    public void setPhoneExt(String phoneExt) {
        this.phoneExt = phoneExt;
    }

    public void setPoBoxNum(String poBoxNum) {
        this.poBoxNum = poBoxNum;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPrdctRiskLvl(String prdctRiskLvl) {
        this.prdctRiskLvl = prdctRiskLvl;
    }

    public void setPreCustMgr(String preCustMgr) {
        this.preCustMgr = preCustMgr;
    }

    public void setPrimBusLoc(String primBusLoc) {
        this.primBusLoc = primBusLoc;
    }

    public void setProIdType(String proIdType) {
        this.proIdType = proIdType;
    }

    public void setProfCode(String profCode) {
        this.profCode = profCode;
    }

    public void setProfitSeg(String profitSeg) {
        this.profitSeg = profitSeg;
    }

    public void setProfitSegDate(String profitSegDate) {
        this.profitSegDate = profitSegDate;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPrvCusInd(String prvCusInd) {
        this.prvCusInd = prvCusInd;
    }

    public void setPrvEmployName(String prvEmployName) {
        this.prvEmployName = prvEmployName;
    }

    public void setRateCurCode(String rateCurCode) {
        this.rateCurCode = rateCurCode;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void setRealEstate1(String realEstate1) {
        this.realEstate1 = realEstate1;
    }

    public void setRealEstate2(String realEstate2) {
        this.realEstate2 = realEstate2;
    }

    public void setRecomFlag1(String recomFlag1) {
        this.recomFlag1 = recomFlag1;
    }

    public void setRecomFlag2(String recomFlag2) {
        this.recomFlag2 = recomFlag2;
    }

    public void setRecomFlag3(String recomFlag3) {
        this.recomFlag3 = recomFlag3;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public void setRegNum(String regNum) {
        this.regNum = regNum;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    public void setRelationships(String relationships) {
        this.relationships = relationships;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setResiCode(String resiCode) {
        this.resiCode = resiCode;
    }

    public void setRevenueSeg(String revenueSeg) {
        this.revenueSeg = revenueSeg;
    }

    public void setRevenueSegDate(String revenueSegDate) {
        this.revenueSegDate = revenueSegDate;
    }

    public void setRiskAssignDate(String riskAssignDate) {
        this.riskAssignDate = riskAssignDate;
    }

    public void setRiskClassFlag(String riskClassFlag) {
        this.riskClassFlag = riskClassFlag;
    }

    /**
     * Stores the given level directly. operRiskLvl, custRiskLvl, geoRiskLvl and prdctRiskLvl are
     * neither read nor changed.
     */
    public void setRiskLvl(String riskLvl) {
        this.riskLvl = riskLvl;
    }

    public void setRiskRateJust(String riskRateJust) {
        this.riskRateJust = riskRateJust;
    }

    public void setRqstId(String rqstId) {
        this.rqstId = rqstId;
    }

    public void setRqstSource(String rqstSource) {
        this.rqstSource = rqstSource;
    }

    public void setSecondNat(String secondNat) {
        this.secondNat = secondNat;
    }

    public void setSeqType(String seqType) {
        this.seqType = seqType;
    }

    public void setSocSecNum(String socSecNum) {
        this.socSecNum = socSecNum;
    }

    public void setSouInitDep(String souInitDep) {
        this.souInitDep = souInitDep;
    }

    public void setSouNetWorth1(String souNetWorth1) {
        this.souNetWorth1 = souNetWorth1;
    }

    public void setSouNetWorth2(String souNetWorth2) {
        this.souNetWorth2 = souNetWorth2;
    }

    public void setSouOfFunds(String souOfFunds) {
        this.souOfFunds = souOfFunds;
    }

    public void setSouOfFundsOth(String souOfFundsOth) {
        this.souOfFundsOth = souOfFundsOth;
    }

    public void setSpecimenSign(String specimenSign) {
        this.specimenSign = specimenSign;
    }

    public void setSpouseBDate(String spouseBDate) {
        this.spouseBDate = spouseBDate;
    }

    public void setSrvcMob1(String srvcMob1) {
        this.srvcMob1 = srvcMob1;
    }

    public void setSrvcMob2(String srvcMob2) {
        this.srvcMob2 = srvcMob2;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatisticalIdNo(String statisticalIdNo) {
        this.statisticalIdNo = statisticalIdNo;
    }

    public void setStopPayDate(String stopPayDate) {
        this.stopPayDate = stopPayDate;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public void setTelNum2(String telNum2) {
        this.telNum2 = telNum2;
    }

    public void setTelRef1(String telRef1) {
        this.telRef1 = telRef1;
    }

    public void setTelRef2(String telRef2) {
        this.telRef2 = telRef2;
    }

    public void setTelRef3(String telRef3) {
        this.telRef3 = telRef3;
    }

    public void setTellId(String tellId) {
        this.tellId = tellId;
    }

    public void setTitCode(String titCode) {
        this.titCode = titCode;
    }

    public void setTotBorrAmtOther(String totBorrAmtOther) {
        this.totBorrAmtOther = totBorrAmtOther;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setTypeOfBus(String typeOfBus) {
        this.typeOfBus = typeOfBus;
    }

    public void setTypeOfDep(String typeOfDep) {
        this.typeOfDep = typeOfDep;
    }

    public void setTypeOfEmp(String typeOfEmp) {
        this.typeOfEmp = typeOfEmp;
    }

    public void setTypeOfEmpOth(String typeOfEmpOth) {
        this.typeOfEmpOth = typeOfEmpOth;
    }

    /**
     * Sets updTime only when called; no other setter touches it.
     */
    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public void setWifeName1(String wifeName1) {
        this.wifeName1 = wifeName1;
    }

    public void setWifeName2(String wifeName2) {
        this.wifeName2 = wifeName2;
    }

    public void setWireTransPur(String wireTransPur) {
        this.wireTransPur = wireTransPur;
    }

    public void setWithCash(String withCash) {
        this.withCash = withCash;
    }

    public void setWithFndt(String withFndt) {
        this.withFndt = withFndt;
    }

    public void setWithInstchq(String withInstchq) {
        this.withInstchq = withInstchq;
    }

    public void setWithRemt(String withRemt) {
        this.withRemt = withRemt;
    }

    public void setWithTotAmtDr(String withTotAmtDr) {
        this.withTotAmtDr = withTotAmtDr;
    }

    public void setWithTotNoTxnDr(String withTotNoTxnDr) {
        this.withTotNoTxnDr = withTotNoTxnDr;
    }

    public void setYrsInBus(String yrsInBus) {
        this.yrsInBus = yrsInBus;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Builds the text from one fixed chain of concatenations that lists braCode through noOfChild
     * in declaration order. Fields declared after noOfChild, from child1Name onward, do not
     * appear, and a new field shows up here only if its line is added to the chain.
     */
    @Override
    public String toString() {
        // Each value is wrapped in single quotes with no escaping. password alone is masked: a new
        // object, whose password is the empty default, shows password='***', while after
        // setPassword(null) it shows password='null'.
        return "OtinfWfObj{" +
                "braCode='" + braCode + '\'' +
                ", cusNum='" + cusNum + '\'' +
                ", cheDig='" + cheDig + '\'' +
                ", categoryType='" + categoryType + '\'' +
                ", relType='" + relType + '\'' +
                ", seqType='" + seqType + '\'' +
                ", cusSeq='" + cusSeq + '\'' +
                ", lanInd='" + lanInd + '\'' +
                ", titCode='" + titCode + '\'' +
                ", dateOpen='" + dateOpen + '\'' +
                ", resiCode='" + resiCode + '\'' +
                ", nationality='" + nationality + '\'' +
                ", socSecNum='" + socSecNum + '\'' +
                ", ecoSec='" + ecoSec + '\'' +
                ", cusClass='" + cusClass + '\'' +
                ", typeOfDep='" + typeOfDep + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", autAmt='" + autAmt + '\'' +
                ", autLvl='" + autLvl + '\'' +
                ", numOfCardIss='" + numOfCardIss + '\'' +
                ", birDate='" + birDate + '\'' +
                ", natNum='" + natNum + '\'' +
                ", idType='" + idType + '\'' +
                ", idExpiryDate='" + idExpiryDate + '\'' +
                ", oldCusNum='" + oldCusNum + '\'' +
                ", diaryFlag='" + diaryFlag + '\'' +
                ", nameLine1='" + nameLine1 + '\'' +
                ", nameLine2='" + nameLine2 + '\'' +
                ", cusShoName='" + cusShoName + '\'' +
                ", addLine1='" + addLine1 + '\'' +
                ", addLine2='" + addLine2 + '\'' +
                ", poBoxNum='" + poBoxNum + '\'' +
                ", cityLocCode='" + cityLocCode + '\'' +
                ", postcode='" + postcode + '\'' +
                ", telNum='" + telNum + '\'' +
                ", birthPlace='" + birthPlace + '\'' +
                ", couOfResi='" + couOfResi + '\'' +
                ", state='" + state + '\'' +
                ", province='" + province + '\'' +
                ", district='" + district + '\'' +
                ", town='" + town + '\'' +
                ", regNum='" + regNum + '\'' +
                ", mothName='" + mothName + '\'' +
                ", custMgr='" + custMgr + '\'' +
                ", preCustMgr='" + preCustMgr + '\'' +
                ", dateMgrAllo='" + dateMgrAllo + '\'' +
                ", email='" + email + '\'' +
                ", mobNum='" + mobNum + '\'' +
                ", telNum2='" + telNum2 + '\'' +
                ", faxNum='" + faxNum + '\'' +
                ", blaRef='" + blaRef + '\'' +
                ", delDate='" + delDate + '\'' +
                ", rqstSource='" + rqstSource + '\'' +
                ", rqstId='" + rqstId + '\'' +
                ", othNameLine1='" + othNameLine1 + '\'' +
                ", othNameLine2='" + othNameLine2 + '\'' +
                ", othCusShoName='" + othCusShoName + '\'' +
                ", othAddLine1='" + othAddLine1 + '\'' +
                ", othAddLine2='" + othAddLine2 + '\'' +
                ", secondNat='" + secondNat + '\'' +
                ", street='" + street + '\'' +
                ", buildNum='" + buildNum + '\'' +
                ", distingAdd='" + distingAdd + '\'' +
                ", flatNum='" + flatNum + '\'' +
                ", mobNum2='" + mobNum2 + '\'' +
                ", srvcMob1='" + srvcMob1 + '\'' +
                ", srvcMob2='" + srvcMob2 + '\'' +
                ", streetNo='" + streetNo + '\'' +
                ", blockNo='" + blockNo + '\'' +
                ", buildFlag='" + buildFlag + '\'' +
                ", othStreet='" + othStreet + '\'' +
                ", othBuildNum='" + othBuildNum + '\'' +
                ", othDistingAdd='" + othDistingAdd + '\'' +
                ", othFlatNum='" + othFlatNum + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", othFirstName='" + othFirstName + '\'' +
                ", othGfatherName='" + othGfatherName + '\'' +
                ", othFatherName1='" + othFatherName1 + '\'' +
                ", othLastName='" + othLastName + '\'' +
                ", prvCusInd='" + prvCusInd + '\'' +
                ", typeOfEmp='" + typeOfEmp + '\'' +
                ", typeOfEmpOth='" + typeOfEmpOth + '\'' +
                ", employName='" + employName + '\'' +
                ", busAdd='" + busAdd + '\'' +
                ", empCode='" + empCode + '\'' +
                ", profCode='" + profCode + '\'' +
                ", dateOfEmploy='" + dateOfEmploy + '\'' +
                ", prvEmployName='" + prvEmployName + '\'' +
                ", annSal='" + annSal + '\'' +
                ", monthlySal='" + monthlySal + '\'' +
                ", busTit='" + busTit + '\'' +
                ", custType='" + custType + '\'' +
                ", empStats='" + empStats + '\'' +
                ", taxId='" + taxId + '\'' +
                ", fiscalAdd1='" + fiscalAdd1 + '\'' +
                ", fiscalAdd2='" + fiscalAdd2 + '\'' +
                ", statisticalIdNo='" + statisticalIdNo + '\'' +
                ", ctryOfCs='" + ctryOfCs + '\'' +
                ", crDate='" + crDate + '\'' +
                ", eduLvl='" + eduLvl + '\'' +
                ", gender='" + gender + '\'' +
                ", mrtlSta='" + mrtlSta + '\'' +
                ", fatherName1='" + fatherName1 + '\'' +
                ", fatherName2='" + fatherName2 + '\'' +
                ", wifeName1='" + wifeName1 + '\'' +
                ", wifeName2='" + wifeName2 + '\'' +
                ", spouseBDate='" + spouseBDate + '\'' +
                ", noOfChild='" + noOfChild + '\'' +
                '}';
    }
}
