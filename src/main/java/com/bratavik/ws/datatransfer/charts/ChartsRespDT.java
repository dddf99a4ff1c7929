package com.bratavik.ws.datatransfer.charts;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ChartsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
