/*
 * JAXB binding for the root element ypPaymentResponse, holding one string, ypPaymentReturn, which
 * JAXB reads and writes straight through the public field because access is by field.
 */
package com.bratavik.ws.datatransfer.yamanpay;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ypPaymentResponse")
@XmlType(name = "", propOrder = { "ypPaymentReturn" })
public class YpPaymentResponse {

	// Marked as required in the schema that JAXB generates for this type.
	@XmlElement(required = true)
	public String ypPaymentReturn;

	public String getYpPaymentReturn() {
		return ypPaymentReturn;
	}

	public void setYpPaymentReturn(String ypPaymentReturn) {
		this.ypPaymentReturn = ypPaymentReturn;
	}
	
	
	
}
