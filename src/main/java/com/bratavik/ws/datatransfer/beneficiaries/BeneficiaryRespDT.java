/*
 * Answer that holds the beneficiaries as an ArrayList of BeneficiaryDT beside the inherited error
 * fields; the getter returns the stored list, or null when none was set.
 */
package com.bratavik.ws.datatransfer.beneficiaries;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class BeneficiaryRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<BeneficiaryDT> beneficiaryDt;

	public ArrayList<BeneficiaryDT> getBeneficiaryDt() {
		return beneficiaryDt;
	}

	public void setBeneficiaryDt(ArrayList<BeneficiaryDT> beneficiaryDt) {
		this.beneficiaryDt = beneficiaryDt;
	}
}
