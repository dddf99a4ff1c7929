/*
 * Response holding a list of MyWcSrviceType entries beside the common response fields. The
 * ArrayList is stored and returned by reference, so it is null until set and reflects any later
 * changes the caller makes to it.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class ServiceTypeRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<MyWcSrviceType> wcSrviceTypeList;

	public ArrayList<MyWcSrviceType> getWcSrviceTypeList() {
		return wcSrviceTypeList;
	}

	public void setWcSrviceTypeList(ArrayList<MyWcSrviceType> wcSrviceTypeList) {
		this.wcSrviceTypeList = wcSrviceTypeList;
	}
}
