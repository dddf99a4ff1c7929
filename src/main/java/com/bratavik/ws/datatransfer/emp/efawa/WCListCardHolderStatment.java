package com.bratavik.ws.datatransfer.emp.efawa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Statement request and response. It inherits the WCCardDetails elements, followed by Month, Year
 * and CardHolders in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WCListCardHolderStatment", propOrder = {
	"month", "year", "cardHolders"
})
public class WCListCardHolderStatment extends WCCardDetails {

	// A nested wrapper, so rows appear as WCCardHolder elements inside CardHolders. A null value
	// omits CardHolders entirely.
	@XmlElement(name = "CardHolders")
	public ArrayOfWCCardHolder cardHolders;
	// Plain text, with no range or format check on month or year.
	@XmlElement(name = "Month")
	public String month;
	@XmlElement(name = "Year")
	public String year;

	/**
	 * Gets the value of the cardHolders property.
	 * 
	 * @return possible object is {@link ArrayOfWCCardHolder }
	 * 
	 */
	public ArrayOfWCCardHolder getCardHolders() {
		return cardHolders;
	}

	/**
	 * Gets the value of the month property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMonth() {
		return month;
	}

	/**
	 * Gets the value of the year property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getYear() {
		return year;
	}

	/**
	 * Sets the value of the cardHolders property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfWCCardHolder }
	 * 
	 */
	public void setCardHolders(final ArrayOfWCCardHolder value) {
		cardHolders = value;
	}

	/**
	 * Sets the value of the month property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMonth(final String value) {
		month = value;
	}

	/**
	 * Sets the value of the year property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setYear(final String value) {
		year = value;
	}

}
