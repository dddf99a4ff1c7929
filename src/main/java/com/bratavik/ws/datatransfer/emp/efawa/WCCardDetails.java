package com.bratavik.ws.datatransfer.emp.efawa;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WCCardDetails", propOrder = {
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
	"mxpAccNo" , 
	"bankAccNo"    , 
	"transDate"    , 
	"postDate"     , 
	"custIDNo"     , 
	"merNameAndLoc", 
	"amt"          , 
	"curr"         , 
	"billingAmt"

})
@XmlSeeAlso({ WCReqPendingAuth2.class, WCListCardHolderStatment.class, WCCardHolder.class, WCTransaction.class })
public class WCCardDetails {

    // Wrapped in JAXBElement so three states stay apart. A null field means the element is absent,
    // a JAXBElement marked nil means an explicit nil element, and anything else carries text. JAXB
    // resolves the reference through an element declaration registered for this name and
    // namespace. The same holds for every @XmlElementRef field below.
    @XmlElementRef(name = "A2AChannel", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> a2AChannel;
    // On the wire A2AUserID comes before A2APWD, following propOrder, although the fields are
    // declared here the other way round.
    @XmlElementRef(name = "A2APWD", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> a2APWD;
    @XmlElementRef(name = "A2AUserID", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> a2AUserID;
    @XmlElementRef(name = "AccountNumber", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> accountNumber;
    // Plain String, so the amount text is passed through unparsed. A null value omits the element.
    @XmlElement(name = "Amt")
    public String amt;
    @XmlElement(name = "BankAccNo")
    public String bankAccNo;
    @XmlElement(name = "BillingAmt")
    public String billingAmt;
    @XmlElementRef(name = "CardNumber", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> cardNumber;
    @XmlElementRef(name = "Channel", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> channel;
    @XmlElement(name = "Curr")
    public String curr;
    @XmlElementRef(name = "CustID", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> custID;
    @XmlElement(name = "CustIDNo")
    public String custIDNo;
    @XmlElementRef(name = "Error", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> error;
    @XmlElementRef(name = "ErrorADesc", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> errorADesc;
    // A null errorCode is written as a nil ErrorCode element rather than omitted, because of
    // nillable. The required flag only shapes a generated schema: JAXB does not reject a missing
    // element on unmarshal by default, and the field then stays null.
    @XmlElement(name = "ErrorCode", required = true, type = Integer.class, nillable = true)
    public Integer errorCode;
    @XmlElementRef(name = "ErrorEDesc", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> errorEDesc;
    // The element name is MXPAccNo, taken from this annotation alone, even though the accessors
    // are getMXPAccNo and setMXPAccNo.
    @XmlElement(name = "MXPAccNo")
    public String mxpAccNo;
    @XmlElementRef(name = "MaskPan", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> maskPan;
    @XmlElement(name = "MerNameAndLoc")
    public String merNameAndLoc;
    // Required in the schema but still omitted on marshal when null. It is written as xs:dateTime
    // from whichever fields the calendar has set, so an undefined time zone is written without an
    // offset.
    @XmlElement(name = "PostDate", required = true)
    @XmlSchemaType(name = "dateTime")
    public XMLGregorianCalendar postDate;
    @XmlElementRef(name = "RIMNumber", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> rimNumber;
    @XmlElementRef(name = "RegionCode", namespace = "http://www.AJIB.com/cvs.ChequeAndCards", type = JAXBElement.class, required = false)
    public JAXBElement<String> regionCode;
    // Same marshalling rules as postDate.
    @XmlElement(name = "TransDate", required = true)
    @XmlSchemaType(name = "dateTime")
    public XMLGregorianCalendar transDate;

    /**
     * Gets the value of the a2AChannel property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getA2AChannel() {
	// Returns null when the element was absent. A present but nil element gives a JAXBElement
	// whose value is null, so check isNil before reading getValue.
	return a2AChannel;
    }

    /**
     * Gets the value of the a2APWD property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getA2APWD() {
	return a2APWD;
    }

    /**
     * Gets the value of the a2AUserID property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getA2AUserID() {
	return a2AUserID;
    }

    /**
     * Gets the value of the accountNumber property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getAccountNumber() {
	return accountNumber;
    }

    /**
     * Gets the value of the amt property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAmt() {
	return amt;
    }

    /**
     * Gets the value of the bankAccNo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBankAccNo() {
	return bankAccNo;
    }

    /**
     * Gets the value of the billingAmt property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBillingAmt() {
	return billingAmt;
    }

    /**
     * Gets the value of the cardNumber property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getCardNumber() {
	return cardNumber;
    }

    /**
     * Gets the value of the channel property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getChannel() {
	return channel;
    }

    /**
     * Gets the value of the curr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCurr() {
	return curr;
    }

    /**
     * Gets the value of the custID property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getCustID() {
	return custID;
    }

    /**
     * Gets the value of the custIDNo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustIDNo() {
	return custIDNo;
    }

    /**
     * Gets the value of the error property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getError() {
	return error;
    }

    /**
     * Gets the value of the errorADesc property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getErrorADesc() {
	return errorADesc;
    }

    /**
     * Gets the value of the errorCode property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getErrorCode() {
	// Null here means either a nil element or no element at all. The two cannot be told apart
	// after unmarshalling.
	return errorCode;
    }

    /**
     * Gets the value of the errorEDesc property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getErrorEDesc() {
	return errorEDesc;
    }

    /**
     * Gets the value of the mxpAccNo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMXPAccNo() {
	return mxpAccNo;
    }

    /**
     * Gets the value of the maskPan property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getMaskPan() {
	return maskPan;
    }

    /**
     * Gets the value of the merNameAndLoc property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMerNameAndLoc() {
	return merNameAndLoc;
    }

    /**
     * Gets the value of the postDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getPostDate() {
	return postDate;
    }

    /**
     * Gets the value of the rimNumber property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getRIMNumber() {
	// The element name RIMNumber comes from the annotation, not from this accessor.
	return rimNumber;
    }

    /**
     * Gets the value of the regionCode property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getRegionCode() {
	return regionCode;
    }

    /**
     * Gets the value of the transDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getTransDate() {
	return transDate;
    }

    /**
     * Sets the value of the a2AChannel property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setA2AChannel(final JAXBElement<String> value) {
	// Pass null to leave the element out. To send an explicit nil, pass a JAXBElement with nil
	// set.
	a2AChannel = value;
    }

    /**
     * Sets the value of the a2APWD property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setA2APWD(final JAXBElement<String> value) {
	a2APWD = value;
    }

    /**
     * Sets the value of the a2AUserID property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setA2AUserID(final JAXBElement<String> value) {
	a2AUserID = value;
    }

    /**
     * Sets the value of the accountNumber property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setAccountNumber(final JAXBElement<String> value) {
	accountNumber = value;
    }

    /**
     * Sets the value of the amt property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAmt(final String value) {
	amt = value;
    }

    /**
     * Sets the value of the bankAccNo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBankAccNo(final String value) {
	bankAccNo = value;
    }

    /**
     * Sets the value of the billingAmt property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBillingAmt(final String value) {
	billingAmt = value;
    }

    /**
     * Sets the value of the cardNumber property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setCardNumber(final JAXBElement<String> value) {
	cardNumber = value;
    }

    /**
     * Sets the value of the channel property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setChannel(final JAXBElement<String> value) {
	channel = value;
    }

    /**
     * Sets the value of the curr property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCurr(final String value) {
	curr = value;
    }

    /**
     * Sets the value of the custID property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setCustID(final JAXBElement<String> value) {
	custID = value;
    }

    /**
     * Sets the value of the custIDNo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCustIDNo(final String value) {
	custIDNo = value;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setError(final JAXBElement<String> value) {
	error = value;
    }

    /**
     * Sets the value of the errorADesc property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setErrorADesc(final JAXBElement<String> value) {
	errorADesc = value;
    }

    /**
     * Sets the value of the errorCode property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setErrorCode(final Integer value) {
	// A null value still produces a nil ErrorCode element.
	errorCode = value;
    }

    /**
     * Sets the value of the errorEDesc property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setErrorEDesc(final JAXBElement<String> value) {
	errorEDesc = value;
    }

    /**
     * Sets the value of the mxpAccNo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMXPAccNo(final String value) {
	mxpAccNo = value;
    }

    /**
     * Sets the value of the maskPan property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setMaskPan(final JAXBElement<String> value) {
	maskPan = value;
    }

    /**
     * Sets the value of the merNameAndLoc property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMerNameAndLoc(final String value) {
	merNameAndLoc = value;
    }

    /**
     * Sets the value of the postDate property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setPostDate(final XMLGregorianCalendar value) {
	// The calendar is mutable and kept by reference, so later changes to it show up in this
	// object.
	postDate = value;
    }

    /**
     * Sets the value of the rimNumber property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setRIMNumber(final JAXBElement<String> value) {
	rimNumber = value;
    }

    /**
     * Sets the value of the regionCode property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setRegionCode(final JAXBElement<String> value) {
	regionCode = value;
    }

    /**
     * Sets the value of the transDate property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setTransDate(final XMLGregorianCalendar value) {
	transDate = value;
    }

}
