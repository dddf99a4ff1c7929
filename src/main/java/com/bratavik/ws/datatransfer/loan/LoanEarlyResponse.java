/*
 * Binds the same thirteen XML element names as LoanEarlyRespDT, but each Java field carries its
 * element's exact name, so the class mirrors the wire layout one to one. JAXB reads and writes the
 * public fields directly, and the getters and setters expose the same values to Java callers under
 * bean-style names. The root element name is left to JAXB's default.
 */
package com.bratavik.ws.datatransfer.loan;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With no name given, JAXB derives the root element from the class name with its first letter
 * lowered, loanEarlyResponse, which differs from the explicit root name on LoanEarlyRespDT;
 * renaming the class changes the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class LoanEarlyResponse extends ResponseCommonDT {

	/**
	 * Every element is nillable and required, so a null field is marshalled as an empty element
	 * with xsi:nil="true"; a response with only outStatus_out set still writes all thirteen
	 * elements declared here, twelve of them nil. Renaming a field without touching its name
	 * attribute leaves the XML unchanged.
	 */
	@XmlElement(name = "inpChannelId_inout", nillable = true, required = true)
	public String inpChannelId_inout;
	@XmlElement(name = "outAppError_out", nillable = true, required = true)
	public String outAppError_out;
	@XmlElement(name = "outMsgTxt_out", nillable = true, required = true)
	public String outMsgTxt_out;
	@XmlElement(name = "outDetInfo_out", nillable = true, required = true)
	public String outDetInfo_out;
	@XmlElement(name = "inpChannelRefNum_inout", nillable = true, required = true)
	public String inpChannelRefNum_inout;
	@XmlElement(name = "outReqId_out", nillable = true, required = true)
	public String outReqId_out;
	@XmlElement(name = "outLoanAcctBal_out", nillable = true, required = true)
	public String outLoanAcctBal_out;
	@XmlElement(name = "outSettlChgAmt_out", nillable = true, required = true)
	public String outSettlChgAmt_out;
	@XmlElement(name = "reqLanInd_inout", nillable = true, required = true)
	public String reqLanInd_inout;
	@XmlElement(name = "outLastActiveMatDate_out", nillable = true, required = true)
	public String outLastActiveMatDate_out;
	@XmlElement(name = "outNumOfIns_out", nillable = true, required = true)
	public String outNumOfIns_out;
	@XmlElement(name = "outStatus_out", nillable = true, required = true)
	public String outStatus_out;
	@XmlElement(name = "outSettAcct_out", nillable = true, required = true)
	public String outSettAcct_out;

	/**
	 * Getters and setters sit beside public fields holding the same values, so a write through
	 * either path is seen by the other; under FIELD access JAXB does not bind through them.
	 */
	public String getInpChannelId_inout() {
		return inpChannelId_inout;
	}

	public String getInpChannelRefNum_inout() {
		return inpChannelRefNum_inout;
	}

	public String getOutAppError_out() {
		return outAppError_out;
	}

	public String getOutDetInfo_out() {
		return outDetInfo_out;
	}

	public String getOutLastActiveMatDate_out() {
		return outLastActiveMatDate_out;
	}

	public String getOutLoanAcctBal_out() {
		return outLoanAcctBal_out;
	}

	public String getOutMsgTxt_out() {
		return outMsgTxt_out;
	}

	public String getOutNumOfIns_out() {
		return outNumOfIns_out;
	}

	public String getOutReqId_out() {
		return outReqId_out;
	}

	public String getOutSettAcct_out() {
		return outSettAcct_out;
	}

	public String getOutSettlChgAmt_out() {
		return outSettlChgAmt_out;
	}

	public String getOutStatus_out() {
		return outStatus_out;
	}

	public String getReqLanInd_inout() {
		return reqLanInd_inout;
	}

	public void setInpChannelId_inout(String inpChannelId_inout) {
		this.inpChannelId_inout = inpChannelId_inout;
	}

	public void setInpChannelRefNum_inout(String inpChannelRefNum_inout) {
		this.inpChannelRefNum_inout = inpChannelRefNum_inout;
	}

	public void setOutAppError_out(String outAppError_out) {
		this.outAppError_out = outAppError_out;
	}

	public void setOutDetInfo_out(String outDetInfo_out) {
		this.outDetInfo_out = outDetInfo_out;
	}

	public void setOutLastActiveMatDate_out(String outLastActiveMatDate_out) {
		this.outLastActiveMatDate_out = outLastActiveMatDate_out;
	}

	public void setOutLoanAcctBal_out(String outLoanAcctBal_out) {
		this.outLoanAcctBal_out = outLoanAcctBal_out;
	}

	public void setOutMsgTxt_out(String outMsgTxt_out) {
		this.outMsgTxt_out = outMsgTxt_out;
	}

	public void setOutNumOfIns_out(String outNumOfIns_out) {
		this.outNumOfIns_out = outNumOfIns_out;
	}

	public void setOutReqId_out(String outReqId_out) {
		this.outReqId_out = outReqId_out;
	}

	public void setOutSettAcct_out(String outSettAcct_out) {
		this.outSettAcct_out = outSettAcct_out;
	}

	public void setOutSettlChgAmt_out(String outSettlChgAmt_out) {
		this.outSettlChgAmt_out = outSettlChgAmt_out;
	}

	public void setOutStatus_out(String outStatus_out) {
		this.outStatus_out = outStatus_out;
	}

	public void setReqLanInd_inout(String reqLanInd_inout) {
		this.reqLanInd_inout = reqLanInd_inout;
	}

	@Override
	public String toString() {
		// Prints only the thirteen fields declared here, in an order that differs from their
		// declarations, and adds no super.toString() text.
		return "LoanEarlyResponse [reqLanInd_inout=" + reqLanInd_inout + ", inpChannelId_inout=" + inpChannelId_inout
				+ ", inpChannelRefNum_inout=" + inpChannelRefNum_inout + ", outSettAcct_out=" + outSettAcct_out
				+ ", outLastActiveMatDate_out=" + outLastActiveMatDate_out + ", outNumOfIns_out=" + outNumOfIns_out
				+ ", outLoanAcctBal_out=" + outLoanAcctBal_out + ", outSettlChgAmt_out=" + outSettlChgAmt_out
				+ ", outAppError_out=" + outAppError_out + ", outMsgTxt_out=" + outMsgTxt_out + ", outDetInfo_out="
				+ outDetInfo_out + ", outReqId_out=" + outReqId_out + ", outStatus_out=" + outStatus_out + "]";
	}

}
