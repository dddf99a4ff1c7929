package com.bratavik.mobile.requests;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class LoanRequest extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
