package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class RequestToPaymentRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String traDate;
	private String bankDate;
	private String bankRefKey;
	private String creditAlias;
	private String creditRecordId;
	private String creActAddLine2;
	private String creActAddLine1;
	private String creActNameLine2;
	private String creActNameLine1;
	private String ipsDebtorBenefNickName;
	private String jopaccPayCat;
	private String ipsDebtorBenefBankBic;
	private String ipsDebtorBenefBankCode;
	private String ipsDebtorBenefAdd;
	private String ipsDebtorBenefIban;
	private boolean otpFlag;
	private String totalChrageAmount;
	private String vatChrageAmount;
	private String exchangeChrageAmount;
	private String chrgCurrDesc;
	private String comChrageAmount;
	private String debCurrDesc;
	private String paymentAmount;
	private String exchangeRate;
	private String traPurpDesc;
	private String catPayDesc;
	private String traCurrDesc;
	private String traAmountFormatted;
	private String ipsDebtorBenefName;
	private String creditIbanNum;

	public String getCreditIbanNum() {
		return creditIbanNum;
	}

	public String getIpsDebtorBenefName() {
		return ipsDebtorBenefName;
	}

	public String getTraAmountFormatted() {
		return traAmountFormatted;
	}

	public String getTraCurrDesc() {
		return traCurrDesc;
	}

	public String getCatPayDesc() {
		return catPayDesc;
	}

	public String getTraPurpDesc() {
		return traPurpDesc;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public String getDebCurrDesc() {
		return debCurrDesc;
	}

	public String getComChrageAmount() {
		return comChrageAmount;
	}

	public String getChrgCurrDesc() {
		return chrgCurrDesc;
	}

	public String getExchangeChrageAmount() {
		return exchangeChrageAmount;
	}

	public String getVatChrageAmount() {
		return vatChrageAmount;
	}

	public String getTotalChrageAmount() {
		return totalChrageAmount;
	}

	public boolean isOtpFlag() {
		return otpFlag;
	}

	public String getIpsDebtorBenefIban() {
		return ipsDebtorBenefIban;
	}

	public String getIpsDebtorBenefAdd() {
		return ipsDebtorBenefAdd;
	}

	public String getIpsDebtorBenefBankCode() {
		return ipsDebtorBenefBankCode;
	}

	public String getIpsDebtorBenefBankBic() {
		return ipsDebtorBenefBankBic;
	}

	public String getJopaccPayCat() {
		return jopaccPayCat;
	}

	public String getIpsDebtorBenefNickName() {
		return ipsDebtorBenefNickName;
	}

	public String getCreActNameLine1() {
		return creActNameLine1;
	}

	public String getCreActNameLine2() {
		return creActNameLine2;
	}

	public String getCreActAddLine1() {
		return creActAddLine1;
	}

	public String getCreActAddLine2() {
		return creActAddLine2;
	}

	public String getCreditRecordId() {
		return creditRecordId;
	}

	public String getCreditAlias() {
		return creditAlias;
	}

	public String getBankRefKey() {
		return bankRefKey;
	}

	public String getBankDate() {
		return bankDate;
	}

	public String getTraDate() {
		return traDate;
	}
}
