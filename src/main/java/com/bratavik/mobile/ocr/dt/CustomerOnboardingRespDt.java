/*
 * Onboarding response that reuses OCRRespDT's fields unchanged and adds none of its own.
 */
package com.bratavik.mobile.ocr.dt;

import com.bratavik.ws.datatransfer.ocr.OCRRespDT;
import java.io.Serializable;

public class CustomerOnboardingRespDt extends OCRRespDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
