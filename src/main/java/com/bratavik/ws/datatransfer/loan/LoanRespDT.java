package com.bratavik.ws.datatransfer.loan;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class LoanRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List loanList;
	private List installmentList;

	public List getInstallmentList() {
		return installmentList;
	}

	public List getLoanList() {
		return loanList;
	}
}
