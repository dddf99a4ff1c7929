package com.bratavik.mobile.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

/**
 * Gson maps the capitalized JSON keys ErrorCode and ErrorDescription onto these fields, alongside
 * the common response fields.
 */
public class QudsJawalTopupNewPaymentRespDT extends ResponseCommonDT {

	@Expose
	@SerializedName("ErrorCode")
	private String ErrorCode;
	@Expose
	@SerializedName("ErrorDescription")
	private String ErrorDescription;

	/**
	 * The bank sends this top-up's code under "ErrorCode"; the common errorCode, which its
	 * session and authority errors carry, is read when that key is absent.
	 */
	@Override
	public String getErrorCode() {
		return ErrorCode != null ? ErrorCode : super.getErrorCode();
	}

	@Override
	public String toString() {
		return "QudsJawalTopupNewPaymentRespDT{" +
				"ErrorCode='" + ErrorCode + '\'' +
				", ErrorDescription='" + ErrorDescription + '\'' +
				", common req=" + super.toString() +
				'}';
	}
}
