package com.bratavik.ws.datatransfer.charts;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ChartsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
