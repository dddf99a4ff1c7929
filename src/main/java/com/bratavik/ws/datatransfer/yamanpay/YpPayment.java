/*
 * JAXB binding for the root element ypPayment, which holds one required paymentMessage string;
 * with field access the public field itself is read and written during marshalling, and the getter
 * and setter only wrap it.
 */
package com.bratavik.ws.datatransfer.yamanpay;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
	@XmlRootElement(name = "ypPayment")
	@XmlType(name = "", propOrder = { "paymentMessage" })
	public class YpPayment {
	    @XmlElement(required = true)
	    public String paymentMessage;

	    public String getPaymentMessage() {
	        return paymentMessage;
	    }
	    public void setPaymentMessage(String paymentMessage) {
	        this.paymentMessage = paymentMessage;
	    }
	}
