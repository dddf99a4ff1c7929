/*
 * Holds string constants used as keys, mainly for Intent extras: CardDetails reads
 * MASKED_CARD_NUMBER, CARD_FIRST_N, CARD_SEC_N, EXPIRY_DATE, BALANCE and CURRENCY from its
 * launching Intent by these names. Sender and receiver must use the same constant, because only
 * the string value is compared.
 */
package com.bratavik.mobile.nonbnak;

public class CardConst {
    /**
     * In this upper-case group each value equals its constant's own name. Renaming a constant is
     * harmless, but changing its value breaks any code that puts or reads the old string.
     */
    public static final String PAN = "PAN";
    public static final String MOB_NUMBER = "MOB_NUMBER";
    public static final String TRA_AMT = "TRA_AMT";
    public static final String TRA_CUR = "TRA_CUR";
    public static final String USER_NAME = "USER_NAME";
    public static final String TRA_DATE = "TRA_DATE";
    public static final String DATE_FROM = "DATE_FROM";
    public static final String DATE_TO = "DATE_TO";
    public static final String CURRENCY = "CURRENCY";
    public static final String MER_NAME = "MER_NAME";
    /**
     * Unlike its neighbours, this value is lower camelCase, matching the style of the group
     * further down.
     */
    public static final String BOUNUS_POINTS = "bounusPoints";
    public static final String CARD_NUMBER = "CARD_NUMBER";
    public static final String BALANCE = "BALANCE";
    public static final String CARD_FIRST_N = "CARD_FIRST_N";
    public static final String BILL_AMT = "BILL_AMT";
    public static final String BILL_CUR = "BILL_CUR";
    public static final String CARD_SEC_N = "CARD_SEC_N";
    public static final String CARD_HOLDER = "CARD_HOLDER";
    public static final String EXP_DATE = "CARD_SEC_N";
    public static final String TRA_TYPE = "TRA_TYPE";
    public static final String MER_CITY = "MER_CITY";
    public static final String MER_COUNTRY = "MER_COUNTRY";
    public static final String CARD_CODE = "CARD_CODE";
    public static final String CARD_TYPE_DESC = "CARD_TYPE_DESC";
    public static final String MASKED_CARD_NUMBER = "MASKED_CARD_NUMBER";

    public static final String OTP_PASS = "OTP_PASS";

    /**
     * These values are lower camelCase, so each constant name differs from its string. Search by
     * value when tracing where one of these keys is set.
     */
    public static final String CARD_TYPE = "cardType";
    public static final String EXPIRY_DATE = "expiryDate";
    public static final String CUST_ID_NO = "custIDNo";
    public static final String NAME_ON_CARD = "nameOnCard";
    public static final String HASH_CARD_NUM = "hashCardNum";
    public static final String CARD_ACC = "cardAcc";
    public static final String CARD_ACC_CURR = "cardAccCurr";
    public static final String CARD_ACC_CURR_DESC = "cardAccCurrDesc";
    public static final String CREDIT_LIMIT = "creditLimit";
    public static final String USED_BAL = "usedBal";
    public static final String AVAILABLE_BAL = "availableBal";
    public static final String PAY_DUE_DATE = "payDueDate";
    public static final String PAY_DUE_AMT = "payDueAmt";
    public static final String CARD_ISSUE_DATE = "cardIssueDate";
    public static final String OPEN_TO_BUY = "openToBuy";
    public static final String SHADOW_ACCOUNT = "shadowAccount";
    public static final String STATUS = "status";
}
