/*
 * One question and answer pair. The question field is spelled qustion, and its getter and setter
 * carry the same spelling as the bean property.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import java.io.Serializable;

public class FAQsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String answer;
	private String qustion;

	public void setQustion(String qustion) {
		this.qustion = qustion;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getQustion() {
		return qustion;
	}

	public String getAnswer() {
		return answer;
	}
}
