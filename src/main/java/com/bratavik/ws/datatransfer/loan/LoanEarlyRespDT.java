/*
 * Binds a loan response XML element, named in the XmlRootElement annotation, to a Java object
 * through JAXB, which reads and writes the fields directly. Three element names end in _inout and
 * ten in _out, and each value is also reachable through a getter and setter. The Java field names
 * differ from the element names, so the annotations, not the accessors, fix the wire format; the
 * same thirteen element names are mapped by LoanEarlyResponse.
 */
package com.bratavik.ws.datatransfer.loan;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access makes JAXB bind every non-static, non-transient field whatever its visibility, so
 * the private fields are marshalled and the getters and setters take no part in binding;
 * serialVersionUID is static and stays out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "e07edcn1Response")
public class LoanEarlyRespDT extends ResponseCommonDT {

	private static final long serialVersionUID = 1L;

	/**
	 * nillable=true writes a null value as an empty element marked xsi:nil="true" instead of
	 * omitting it, and required=true marks the element mandatory in a generated schema; for
	 * example, with reqLoanInd null the output still carries reqLanInd_inout with xsi:nil.
	 */
	@XmlElement(name = "reqLanInd_inout", nillable = true, required = true)
	public String reqLoanInd;
	@XmlElement(name = "inpChannelId_inout", nillable = true, required = true)
	public String channId;
	@XmlElement(name = "inpChannelRefNum_inout", nillable = true, required = true)
	public String channRefId;
	
	@XmlElement(name = "outSettAcct_out", nillable = true, required = true)
	private String settleAccount;
	@XmlElement(name = "outLastActiveMatDate_out", nillable = true, required = true)
	private String lastActiveMatDate;
	/**
	 * The element outNumOfIns_out lands in the field numOfInd; renaming the Java field leaves the
	 * XML unchanged, but changing the name attribute changes what is read and written.
	 */
	@XmlElement(name = "outNumOfIns_out", nillable = true, required = true)
	private String numOfInd;
	@XmlElement(name = "outLoanAcctBal_out", nillable = true, required = true)
	private String loanAccountBalance;
	@XmlElement(name = "outSettlChgAmt_out", nillable = true, required = true)
	private String settleChargAmount;
	@XmlElement(name = "outAppError_out", nillable = true, required = true)
	private String appError;
	@XmlElement(name = "outMsgTxt_out", nillable = true, required = true)
	private String msgText;
	@XmlElement(name = "outDetInfo_out", nillable = true, required = true)
	private String detInfo;
	@XmlElement(name = "outReqId_out", nillable = true, required = true)
	private String reqId;
	@XmlElement(name = "outStatus_out", nillable = true, required = true)
	private String status;

	public String getAppError() {
		return appError;
	}

	public String getChannId() {
		return channId;
	}

	public String getChannRefId() {
		return channRefId;
	}

	public String getDetInfo() {
		return detInfo;
	}

	public String getLastActiveMatDate() {
		return lastActiveMatDate;
	}

	public String getLoanAccountBalance() {
		return loanAccountBalance;
	}

	public String getMsgText() {
		return msgText;
	}

	public String getNumOfInd() {
		return numOfInd;
	}

	public String getReqId() {
		return reqId;
	}

	public String getReqLoanInd() {
		return reqLoanInd;
	}

	public String getSettleAccount() {
		return settleAccount;
	}

	public String getSettleChargAmount() {
		return settleChargAmount;
	}

	public String getStatus() {
		return status;
	}

	public void setAppError(String appError) {
		this.appError = appError;
	}

	public void setChannId(String channId) {
		this.channId = channId;
	}

	public void setChannRefId(String channRefId) {
		this.channRefId = channRefId;
	}

	public void setDetInfo(String detInfo) {
		this.detInfo = detInfo;
	}

	public void setLastActiveMatDate(String lastActiveMatDate) {
		this.lastActiveMatDate = lastActiveMatDate;
	}

	public void setLoanAccountBalance(String loanAccountBalance) {
		this.loanAccountBalance = loanAccountBalance;
	}

	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}

	public void setNumOfInd(String numOfInd) {
		this.numOfInd = numOfInd;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	public void setReqLoanInd(String reqLoanInd) {
		this.reqLoanInd = reqLoanInd;
	}

	public void setSettleAccount(String settleAccount) {
		this.settleAccount = settleAccount;
	}

	public void setSettleChargAmount(String settleChargAmount) {
		this.settleChargAmount = settleChargAmount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Lists the thirteen bound fields in declaration order, then the superclass's toString at
		// the end under the label "toString()=".
		return "LoanEarlyRespDT [reqLoanInd=" + reqLoanInd + ", channId=" + channId + ", channRefId=" + channRefId
				+ ", settleAccount=" + settleAccount + ", lastActiveMatDate=" + lastActiveMatDate + ", numOfInd="
				+ numOfInd + ", loanAccountBalance=" + loanAccountBalance + ", settleChargAmount=" + settleChargAmount
				+ ", appError=" + appError + ", msgText=" + msgText + ", detInfo=" + detInfo + ", reqId=" + reqId
				+ ", status=" + status + ", toString()=" + super.toString() + "]";
	}

}
