/*
 * Answer that holds an ArrayList of SwiftDT entries beside the inherited error fields; the getter
 * hands back the stored list itself, not a copy.
 */
package com.bratavik.ws.datatransfer.bank;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class SwiftBraRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<SwiftDT> swiftList;

	public ArrayList<SwiftDT> getSwiftList() {
		return swiftList;
	}

	public void setSwiftList(ArrayList<SwiftDT> swiftList) {
		this.swiftList = swiftList;
	}
}
