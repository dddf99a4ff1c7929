package com.bratavik.mobile.ocr.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CustomerOnboardingRespDt extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
