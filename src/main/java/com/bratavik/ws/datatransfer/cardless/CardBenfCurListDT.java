package com.bratavik.ws.datatransfer.cardless;

import java.io.Serializable;

public class CardBenfCurListDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String curDesc;
	private String curCode;

	public String getCurCode() {
		return curCode;
	}

	public String getCurDesc() {
		return curDesc;
	}
}
