/*
 * Holds one ticketNo, set only in the constructor. @Expose and @SerializedName let Gson write it
 * under "ticketNo" when serializing exposed fields only.
 */
package com.bratavik.mobile.ocr.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The workflow ticket section of CustomerOnboardingReqDt.
 */
public class InitiateWfTicket implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("ticketNo")
	private String ticketNo;

	public InitiateWfTicket(String ticketNo) {
		this.ticketNo = ticketNo;
	}
}
