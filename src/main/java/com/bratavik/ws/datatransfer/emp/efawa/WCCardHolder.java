package com.bratavik.ws.datatransfer.emp.efawa;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Card statement row. It inherits every WCCardDetails element; on the wire those come first,
 * followed by the elements in this propOrder. Every field declared here must appear in propOrder
 * or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WCCardHolder", propOrder = {
        "cycleDate",
        "dueDate",
        "processDate",
        "openingBal",
        "closingBal",
        "accTransAmt",
        "minDue",
        "totalDueAmountLast",
        "transType",
        "branchName"
})
public class WCCardHolder extends WCCardDetails {

        // Parsed as xs:decimal, so the scale of the text is kept. For example 10.50 stays 10.50,
        // and equals treats it as different from 10.5, so compare amounts with compareTo.
        @XmlElement(name = "AccTransAmt", required = true)
        public BigDecimal accTransAmt;
        @XmlElement(name = "BranchName")
        public String branchName;
        @XmlElement(name = "ClosingBal", required = true)
        public BigDecimal closingBal;
        // Required in the schema only, so a null date is left out on marshal. The same applies to
        // dueDate and processDate.
        @XmlElement(name = "CycleDate", required = true)
        @XmlSchemaType(name = "dateTime")
        public XMLGregorianCalendar cycleDate;
        @XmlElement(name = "DueDate", required = true)
        @XmlSchemaType(name = "dateTime")
        public XMLGregorianCalendar dueDate;
        // Kept as String, unlike the balances, so no decimal parsing happens and any text is
        // accepted.
        @XmlElement(name = "MinDue")
        public String minDue;
        // No check ties openingBal, accTransAmt and closingBal together; each is carried as
        // received.
        @XmlElement(name = "OpeningBal", required = true)
        public BigDecimal openingBal;
        @XmlElement(name = "ProcessDate", required = true)
        @XmlSchemaType(name = "dateTime")
        public XMLGregorianCalendar processDate;
        // Although it has no annotation, field access still binds it, under the element name
        // totalDueAmountLast taken from the field name.
        public String totalDueAmountLast;
        @XmlElement(name = "TransType")
        public String transType;

        /**
         * Gets the value of the accTransAmt property.
         * 
         * @return possible object is {@link BigDecimal }
         * 
         */
        public BigDecimal getAccTransAmt() {
                return accTransAmt;
        }

        /**
         * Gets the value of the branchName property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getBranchName() {
                return branchName;
        }

        /**
         * Gets the value of the closingBal property.
         * 
         * @return possible object is {@link BigDecimal }
         * 
         */
        public BigDecimal getClosingBal() {
                return closingBal;
        }

        /**
         * Gets the value of the cycleDate property.
         * 
         * @return possible object is {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getCycleDate() {
                return cycleDate;
        }

        /**
         * Gets the value of the dueDate property.
         * 
         * @return possible object is {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getDueDate() {
                return dueDate;
        }

        /**
         * Gets the value of the minDue property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getMinDue() {
                return minDue;
        }

        /**
         * Gets the value of the openingBal property.
         * 
         * @return possible object is {@link BigDecimal }
         * 
         */
        public BigDecimal getOpeningBal() {
                return openingBal;
        }

        /**
         * Gets the value of the processDate property.
         * 
         * @return possible object is {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getProcessDate() {
                return processDate;
        }

        /**
         * Gets the value of the totalDueAmountLast property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getTotalDueAmountLast() {
                return totalDueAmountLast;
        }

        /**
         * Gets the value of the transType property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getTransType() {
                return transType;
        }

        /**
         * Sets the value of the accTransAmt property.
         * 
         * @param value allowed object is {@link BigDecimal }
         * 
         */
        public void setAccTransAmt(final BigDecimal value) {
                // Stored as given, with no rounding or scale change.
                accTransAmt = value;
        }

        /**
         * Sets the value of the branchName property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setBranchName(final String value) {
                branchName = value;
        }

        /**
         * Sets the value of the closingBal property.
         * 
         * @param value allowed object is {@link BigDecimal }
         * 
         */
        public void setClosingBal(final BigDecimal value) {
                closingBal = value;
        }

        /**
         * Sets the value of the cycleDate property.
         * 
         * @param value allowed object is {@link XMLGregorianCalendar }
         * 
         */
        public void setCycleDate(final XMLGregorianCalendar value) {
                cycleDate = value;
        }

        /**
         * Sets the value of the dueDate property.
         * 
         * @param value allowed object is {@link XMLGregorianCalendar }
         * 
         */
        public void setDueDate(final XMLGregorianCalendar value) {
                dueDate = value;
        }

        /**
         * Sets the value of the minDue property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setMinDue(final String value) {
                minDue = value;
        }

        /**
         * Sets the value of the openingBal property.
         * 
         * @param value allowed object is {@link BigDecimal }
         * 
         */
        public void setOpeningBal(final BigDecimal value) {
                openingBal = value;
        }

        /**
         * Sets the value of the processDate property.
         * 
         * @param value allowed object is {@link XMLGregorianCalendar }
         * 
         */
        public void setProcessDate(final XMLGregorianCalendar value) {
                processDate = value;
        }

        /**
         * Sets the value of the totalDueAmountLast property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setTotalDueAmountLast(final String value) {
                totalDueAmountLast = value;
        }

        /**
         * Sets the value of the transType property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setTransType(final String value) {
                transType = value;
        }

}
