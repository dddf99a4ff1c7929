/*
 * Response holding a list of MyWcEnum entries on top of ResponseCommonDT's fields. The ArrayList
 * is stored and returned as the same object and is null until setWcEnumList runs.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.MyWcEnum;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class BillersRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<MyWcEnum> wcEnumList;

	public ArrayList<MyWcEnum> getWcEnumList() {
		return wcEnumList;
	}

	public void setWcEnumList(ArrayList<MyWcEnum> wcEnumList) {
		this.wcEnumList = wcEnumList;
	}
}
