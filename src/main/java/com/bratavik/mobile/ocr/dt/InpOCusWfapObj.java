/*
 * Groups nine string values as one JSON sub-object; AddInfo holds an instance under the key
 * inpOCusWfapObj, so Gson writes these fields nested inside that object. Each field keeps its Java
 * name as its JSON key, and no value is parsed or checked, so updTime, for example, passes through
 * as text in whatever format the caller sets.
 */
package com.bratavik.mobile.ocr.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Lacking a no-argument constructor, an instance created by Gson skips the constructor and starts
 * with every field null before the JSON values are applied.
 */
public class InpOCusWfapObj implements Serializable {

	@Expose
	@SerializedName("braCode")
	private String braCode;
	@Expose
	@SerializedName("cusNum")
	private String cusNum;
	@Expose
	@SerializedName("categoryType")
	private String categoryType;
	@Expose
	@SerializedName("relType")
	private String relType;
	@Expose
	@SerializedName("prvCusInd")
	private String prvCusInd;
	@Expose
	@SerializedName("tellId")
	private String tellId;
	@Expose
	@SerializedName("updTime")
	private String updTime;
	@Expose
	@SerializedName("cusBraCode")
	private String cusBraCode;
	@Expose
	@SerializedName("opeType")
	private String opeType;


    /**
     * Nine String parameters map to the fields in declaration order, braCode first and opeType
     * last; a reordered call still compiles, so positions must be kept in step with the fields.
     */
    public InpOCusWfapObj(String braCode, String cusNum, String categoryType, String relType, String prvCusInd, String tellId, String updTime, String cusBraCode, String opeType) {
        this.braCode = braCode;
        this.cusNum = cusNum;
        this.categoryType = categoryType;
        this.relType = relType;
        this.prvCusInd = prvCusInd;
        this.tellId = tellId;
        this.updTime = updTime;
        this.cusBraCode = cusBraCode;
        this.opeType = opeType;
    }


    public String getBraCode() {
        return braCode;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCusBraCode() {
        return cusBraCode;
    }

    public String getCusNum() {
        return cusNum;
    }

    public String getOpeType() {
        return opeType;
    }

    public String getPrvCusInd() {
        return prvCusInd;
    }

    public String getRelType() {
        return relType;
    }

    public String getTellId() {
        return tellId;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setBraCode(String braCode) {
        this.braCode = braCode;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCusBraCode(String cusBraCode) {
        this.cusBraCode = cusBraCode;
    }

    public void setCusNum(String cusNum) {
        this.cusNum = cusNum;
    }

    public void setOpeType(String opeType) {
        this.opeType = opeType;
    }

    public void setPrvCusInd(String prvCusInd) {
        this.prvCusInd = prvCusInd;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    public void setTellId(String tellId) {
        this.tellId = tellId;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    @Override
    public String toString() {
        // Only cusNum, prvCusInd, updTime and opeType are wrapped in single quotes; braCode,
        // categoryType, relType, tellId and cusBraCode print bare, so a null among those shows
        // simply as null.
        return "InpOCusWfapObj{" +
                "braCode=" + braCode +
                ", cusNum='" + cusNum + '\'' +
                ", categoryType=" + categoryType +
                ", relType=" + relType +
                ", prvCusInd='" + prvCusInd + '\'' +
                ", tellId=" + tellId +
                ", updTime='" + updTime + '\'' +
                ", cusBraCode=" + cusBraCode +
                ", opeType='" + opeType + '\'' +
                '}';
    }
}
