package com.bratavik.ws.datatransfer.emp.efawa;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Bill payment authorisation request. It repeats the common card fields rather than extending
 * WCCardDetails, so changes there do not reach this class. With field access the element order is
 * taken from propOrder, and all 18 bound fields must be listed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WCReqAuthBillPayment", propOrder = {
	"a2AChannel",
	"a2AUserID",
	"a2APWD",
	"custID",
	"accountNumber",
	"regionCode",
	"cardNumber",
	"rimNumber",
	"maskPan",
	"channel",
	"errorCode",
	"error",
	"errorEDesc",
	"errorADesc",
	"expiryDate",
	"cvv2",
	"amt",
	"curr"
})
public class WCReqAuthBillPayment {

    // JAXBElement keeps absent and nil apart: a null field omits the element, while a nil
    // JAXBElement writes an explicit nil. This applies to every @XmlElementRef field here.
    @XmlElementRef(name = "A2AChannel", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> a2AChannel;
    @XmlElementRef(name = "A2APWD", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> a2APWD;
    @XmlElementRef(name = "A2AUserID", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> a2AUserID;
    @XmlElementRef(name = "AccountNumber", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> accountNumber;
    // Unlike the String Amt in WCCardDetails, this is parsed as xs:decimal. A null value is
    // omitted on marshal despite required.
    @XmlElement(name = "Amt", required = true)
    public BigDecimal amt;
    @XmlElementRef(name = "CardNumber", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> cardNumber;
    @XmlElementRef(name = "Channel", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> channel;
    @XmlElement(name = "Curr")
    public String curr;
    @XmlElementRef(name = "CustID", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> custID;
    // Plain String, so a null value omits the Cvv2 element.
    @XmlElement(name = "Cvv2")
    public String cvv2;
    @XmlElementRef(name = "Error", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> error;
    @XmlElementRef(name = "ErrorADesc", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> errorADesc;
    // A null value is written as a nil ErrorCode element because of nillable.
    @XmlElement(name = "ErrorCode", required = true, type = Integer.class, nillable = true)
    public Integer errorCode;
    @XmlElementRef(name = "ErrorEDesc", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> errorEDesc;
    // Written as xs:dateTime from whichever fields the calendar has set.
    @XmlElement(name = "ExpiryDate", required = true)
    @XmlSchemaType(name = "dateTime")
    public XMLGregorianCalendar expiryDate;
    @XmlElementRef(name = "MaskPan", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> maskPan;
    @XmlElementRef(name = "RIMNumber", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> rimNumber;
    @XmlElementRef(name = "RegionCode", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> regionCode;

    /**
     * @return the a2AChannel
     */
    public JAXBElement<String> getA2AChannel() {
	return a2AChannel;
    }

    /**
     * @return the a2APWD
     */
    public JAXBElement<String> getA2APWD() {
	return a2APWD;
    }

    /**
     * @return the a2AUserID
     */
    public JAXBElement<String> getA2AUserID() {
	return a2AUserID;
    }

    /**
     * @return the accountNumber
     */
    public JAXBElement<String> getAccountNumber() {
	return accountNumber;
    }

    /**
     * @return the amt
     */
    public BigDecimal getAmt() {
	return amt;
    }

    /**
     * @return the cardNumber
     */
    public JAXBElement<String> getCardNumber() {
	return cardNumber;
    }

    /**
     * @return the channel
     */
    public JAXBElement<String> getChannel() {
	return channel;
    }

    /**
     * @return the curr
     */
    public String getCurr() {
	return curr;
    }

    /**
     * @return the custID
     */
    public JAXBElement<String> getCustID() {
	return custID;
    }

    /**
     * @return the cvv2
     */
    public String getCvv2() {
	return cvv2;
    }

    /**
     * @return the error
     */
    public JAXBElement<String> getError() {
	return error;
    }

    /**
     * @return the errorADesc
     */
    public JAXBElement<String> getErrorADesc() {
	return errorADesc;
    }

    /**
     * @return the errorCode
     */
    public Integer getErrorCode() {
	return errorCode;
    }

    /**
     * @return the errorEDesc
     */
    public JAXBElement<String> getErrorEDesc() {
	return errorEDesc;
    }

    /**
     * @return the expiryDate
     */
    public XMLGregorianCalendar getExpiryDate() {
	return expiryDate;
    }

    /**
     * @return the maskPan
     */
    public JAXBElement<String> getMaskPan() {
	return maskPan;
    }

    /**
     * @return the rimNumber
     */
    public JAXBElement<String> getRIMNumber() {
	// getRIMNumber and getRimNumber both return the same field. Because binding uses field access,
	// neither adds an element.
	return rimNumber;
    }

    /**
     * @return the regionCode
     */
    public JAXBElement<String> getRegionCode() {
	return regionCode;
    }

    /**
     * @return the rimNumber
     */
    public JAXBElement<String> getRimNumber() {
	// Alias of getRIMNumber.
	return rimNumber;
    }

    /**
     * @param a2aChannel
     *            the a2AChannel to set
     */
    public void setA2AChannel(final JAXBElement<String> a2aChannel) {
	// Stored by reference. Pass null to omit the element.
	a2AChannel = a2aChannel;
    }

    /**
     * @param a2apwd
     *            the a2APWD to set
     */
    public void setA2APWD(final JAXBElement<String> a2apwd) {
	a2APWD = a2apwd;
    }

    /**
     * @param a2aUserID
     *            the a2AUserID to set
     */
    public void setA2AUserID(final JAXBElement<String> a2aUserID) {
	a2AUserID = a2aUserID;
    }

    /**
     * @param accountNumber
     *            the accountNumber to set
     */
    public void setAccountNumber(final JAXBElement<String> accountNumber) {
	this.accountNumber = accountNumber;
    }

    /**
     * @param amt
     *            the amt to set
     */
    public void setAmt(final BigDecimal amt) {
	// Stored as given, with no rounding or scale change to the amount.
	this.amt = amt;
    }

    /**
     * @param cardNumber
     *            the cardNumber to set
     */
    public void setCardNumber(final JAXBElement<String> cardNumber) {
	this.cardNumber = cardNumber;
    }

    /**
     * @param channel
     *            the channel to set
     */
    public void setChannel(final JAXBElement<String> channel) {
	this.channel = channel;
    }

    /**
     * @param curr
     *            the curr to set
     */
    public void setCurr(final String curr) {
	this.curr = curr;
    }

    /**
     * @param custID
     *            the custID to set
     */
    public void setCustID(final JAXBElement<String> custID) {
	this.custID = custID;
    }

    /**
     * @param cvv2
     *            the cvv2 to set
     */
    public void setCvv2(final String cvv2) {
	this.cvv2 = cvv2;
    }

    /**
     * @param error
     *            the error to set
     */
    public void setError(final JAXBElement<String> error) {
	this.error = error;
    }

    /**
     * @param errorADesc
     *            the errorADesc to set
     */
    public void setErrorADesc(final JAXBElement<String> errorADesc) {
	this.errorADesc = errorADesc;
    }

    /**
     * @param errorCode
     *            the errorCode to set
     */
    public void setErrorCode(final Integer errorCode) {
	this.errorCode = errorCode;
    }

    /**
     * @param errorEDesc
     *            the errorEDesc to set
     */
    public void setErrorEDesc(final JAXBElement<String> errorEDesc) {
	this.errorEDesc = errorEDesc;
    }

    /**
     * @param expiryDate
     *            the expiryDate to set
     */
    public void setExpiryDate(final XMLGregorianCalendar expiryDate) {
	// The calendar is mutable and kept by reference, so later changes to it alter the request.
	this.expiryDate = expiryDate;
    }

    /**
     * @param maskPan
     *            the maskPan to set
     */
    public void setMaskPan(final JAXBElement<String> maskPan) {
	this.maskPan = maskPan;
    }

    /**
     * @param rimNumber
     *            the rimNumber to set
     */
    public void setRIMNumber(final JAXBElement<String> rimNumber) {
	// setRIMNumber and setRimNumber write the same field, so the last call wins.
	this.rimNumber = rimNumber;
    }

    /**
     * @param regionCode
     *            the regionCode to set
     */
    public void setRegionCode(final JAXBElement<String> regionCode) {
	this.regionCode = regionCode;
    }

    /**
     * @param rimNumber
     *            the rimNumber to set
     */
    public void setRimNumber(final JAXBElement<String> rimNumber) {
	this.rimNumber = rimNumber;
    }

}
