/*
 * Carries two caller-set strings, welcomeAccount and startus, on top of whatever RequestCommonDT
 * holds. Each setter stores its argument unchecked, and neither field has a getter.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class IslamicDepositListReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String welcomeAccount;
	private String startus;

	public void setStartus(String startus) {
		this.startus = startus;
	}

	public void setWelcomeAccount(String welcomeAccount) {
		this.welcomeAccount = welcomeAccount;
	}
}
