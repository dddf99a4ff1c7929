package com.bratavik.mobile.ocr.dt;

import java.io.Serializable;

public class PrepareKycPara implements Serializable {

	private static final long serialVersionUID = 1L;
}
