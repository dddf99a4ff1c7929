/*
 * Response carrying up to five tip texts in tip1 to tip5, each a String with its own getter and
 * setter, on top of the common response fields.
 */
package com.bratavik.ws.datatransfer.client;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TipsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * These are five separate fields rather than a list. A sixth tip would need a new field with
	 * its own accessors, and unset slots read null.
	 */
	private String tip5;
	private String tip4;
	private String tip3;
	private String tip2;
	private String tip1;

	public String getTip1() {
		return tip1;
	}

	public String getTip2() {
		return tip2;
	}

	public String getTip3() {
		return tip3;
	}

	public String getTip4() {
		return tip4;
	}

	public String getTip5() {
		return tip5;
	}

	public void setTip5(String tip5) {
		this.tip5 = tip5;
	}

	public void setTip4(String tip4) {
		this.tip4 = tip4;
	}

	public void setTip3(String tip3) {
		this.tip3 = tip3;
	}

	public void setTip2(String tip2) {
		this.tip2 = tip2;
	}

	public void setTip1(String tip1) {
		this.tip1 = tip1;
	}
}
