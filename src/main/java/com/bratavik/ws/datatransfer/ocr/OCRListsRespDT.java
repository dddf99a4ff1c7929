/*
 * Response holding reference lists of TextTabDT entries (titles, districts, provinces, states,
 * professions, countries) plus one country code and its description, next to the common response
 * fields. Every member is a getter with no setter, so the values come from deserialization or
 * reflection on the private fields.
 */
package com.bratavik.ws.datatransfer.ocr;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import java.io.Serializable;
import java.util.ArrayList;

public class OCRListsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each getter hands out the stored list itself, not a copy, so a caller who adds or removes
	 * entries changes this response.
	 */
	private ArrayList<TextTabDT> titleList;
	private String countryCode;
	private String countryDesc;
	private ArrayList<TextTabDT> districtList;
	private ArrayList<TextTabDT> provinceList;
	private ArrayList<TextTabDT> stateList;
	private ArrayList<TextTabDT> profsList;
	private ArrayList<TextTabDT> countriesList;

	public ArrayList<TextTabDT> getCountriesList() {
		return countriesList;
	}

	public ArrayList<TextTabDT> getProfsList() {
		return profsList;
	}

	public ArrayList<TextTabDT> getStateList() {
		return stateList;
	}

	public ArrayList<TextTabDT> getProvinceList() {
		return provinceList;
	}

	public ArrayList<TextTabDT> getDistrictList() {
		return districtList;
	}

	public String getCountryDesc() {
		return countryDesc;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public ArrayList<TextTabDT> getTitleList() {
		return titleList;
	}
}
