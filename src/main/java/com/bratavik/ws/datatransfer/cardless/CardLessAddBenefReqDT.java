package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardLessAddBenefReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
