/*
 * Request object of eight string fields added to RequestCommonDT: branch code, funName, alias
 * type, type code and value, the AddUpdateFlag value and two record identifiers. Gson writes each
 * field under its @SerializedName key. It shares the typeIpsAlias, typeCodeIpsAlias and
 * valueIpsAlias keys with CasRegSuccReqDT and the AddUpdateFlag and recordID keys with
 * CasRegAccSuccReqDT. It has none of their IBAN, account type, currency or date fields.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasRegUpdateSuccReqDT extends RequestCommonDT {

	@SerializedName("branchCode")
	@Expose
	private String branchCode;
	@SerializedName("funName")
	@Expose
	private String funName;

	@SerializedName("typeIpsAlias")
	@Expose
	private String typeIpsAlias;
	@SerializedName("typeCodeIpsAlias")
	@Expose
	private String typeCodeIpsAlias;
	@SerializedName("valueIpsAlias")
	@Expose
	private String valueIpsAlias;
	/**
	 * The wire key is AddUpdateFlag with a capital A; a lowercase key in incoming JSON would leave
	 * this field null.
	 */
	@SerializedName("AddUpdateFlag")
	@Expose
	private String addUpdateFlag;
	@SerializedName("recordID")
	@Expose
	private String recordID;
	/**
	 * aliasRecordID and recordID are independent; neither setter touches the other.
	 */
	@SerializedName("aliasRecordID")
	@Expose
	private String aliasRecordID;


	public String getAddUpdateFlag() {
		return addUpdateFlag;
	}

	public String getAliasRecordID() {
		return aliasRecordID;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getFunName() {
		return funName;
	}

	public String getRecordID() {
		return recordID;
	}

	public String getTypeCodeIpsAlias() {
		return typeCodeIpsAlias;
	}

	public String getTypeIpsAlias() {
		return typeIpsAlias;
	}

	public String getValueIpsAlias() {
		return valueIpsAlias;
	}

	public void setAddUpdateFlag(String addUpdateFlag) {
		this.addUpdateFlag = addUpdateFlag;
	}

	public void setAliasRecordID(String aliasRecordID) {
		this.aliasRecordID = aliasRecordID;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}

	public void setTypeCodeIpsAlias(String typeCodeIpsAlias) {
		this.typeCodeIpsAlias = typeCodeIpsAlias;
	}

	public void setTypeIpsAlias(String typeIpsAlias) {
		this.typeIpsAlias = typeIpsAlias;
	}

	public void setValueIpsAlias(String valueIpsAlias) {
		this.valueIpsAlias = valueIpsAlias;
	}

	@Override
	public String toString() {
		// Prints every own field in declaration order, quoted, then the inherited common request
		// fields.
		return "CasRegUpdateSuccReqDT{" +
				"branchCode='" + branchCode + '\'' +
				", funName='" + funName + '\'' +
				", typeIpsAlias='" + typeIpsAlias + '\'' +
				", typeCodeIpsAlias='" + typeCodeIpsAlias + '\'' +
				", valueIpsAlias='" + valueIpsAlias + '\'' +
				", addUpdateFlag='" + addUpdateFlag + '\'' +
				", recordID='" + recordID + '\'' +
				", aliasRecordID='" + aliasRecordID + '\'' +
				", common req=" + super.toString() +
				'}';
	}
}
