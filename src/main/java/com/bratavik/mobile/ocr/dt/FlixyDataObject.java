/*
 * Holds one record of five string values, subId, levelId, parentId, flixyId and flixyValue, as a
 * Gson-mapped bean whose JSON keys match the field names. Nothing here links records through
 * parentId or levelId or checks those values, so any such structure is left to the code that
 * builds or reads these objects.
 */
package com.bratavik.mobile.ocr.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlixyDataObject implements Serializable {

	@Expose
	@SerializedName("subId")
	private String subId;
	@Expose
	@SerializedName("levelId")
	private String levelId;
	@Expose
	@SerializedName("parentId")
	private String parentId;
	@Expose
	@SerializedName("flixyId")
	private String flixyId;
	@Expose
	@SerializedName("flixyValue")
	private String flixyValue;

    /**
     * Takes the five values in declaration order; because every parameter is a String, argument
     * position is the only thing tying a value to its field, and nulls are kept as given.
     */
    public FlixyDataObject(String subId, String levelId, String parentId, String flixyId, String flixyValue) {
        this.subId = subId;
        this.levelId = levelId;
        this.parentId = parentId;
        this.flixyId = flixyId;
        this.flixyValue = flixyValue;
    }


    public String getFlixyId() {
        return flixyId;
    }

    public String getFlixyValue() {
        return flixyValue;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSubId() {
        return subId;
    }

    public void setFlixyId(String flixyId) {
        this.flixyId = flixyId;
    }

    public void setFlixyValue(String flixyValue) {
        this.flixyValue = flixyValue;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so an empty string shows as '' while a null
        // shows as 'null'.
        return "FlixyDataObject{" +
                "subId='" + subId + '\'' +
                ", levelId='" + levelId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", flixyId='" + flixyId + '\'' +
                ", flixyValue='" + flixyValue + '\'' +
                '}';
    }
}
