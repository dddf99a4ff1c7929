/*
 * Carries one JSON payload as a mutable bean: Gson maps each field to the key in its
 * @SerializedName, and the @Expose marks matter when the Gson instance is built to include only
 * exposed fields. Two fields hold nested objects, InpOCusWfapObj and InpTTinfWfObj, which Gson
 * reads and writes as JSON sub-objects under their own keys. Every other value is a plain string
 * with no parsing, validation or default, so whatever the caller or the JSON supplies is exactly
 * what the getters return.
 */
package com.bratavik.mobile.ocr.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so when Gson deserializes this class it allocates the
 * instance without running the constructor below, and any key missing from the JSON leaves its
 * field null.
 */
public class AddInfo implements Serializable {
	@Expose
	@SerializedName("inpCliBankDate")
	private String inpCliBankDate;
	@Expose
	@SerializedName("inpOCusWfapObj")
	private InpOCusWfapObj inpOCusWfapObj;
	@Expose
	@SerializedName("inpTTinfWfObj")
	private InpTTinfWfObj inpTTinfWfObj;
	@Expose
	@SerializedName("inpReqSeq")
	private String inpReqSeq;
	@Expose
	@SerializedName("inpInstanceId")
	private String inpInstanceId;
	@Expose
	@SerializedName("inpReqCusSeq")
	private String inpReqCusSeq;
	@Expose
	@SerializedName("inpOutReqId")
	private String inpOutReqId;
	@Expose
	@SerializedName("inpReqLanInd")
	private String inpReqLanInd;
	@Expose
	@SerializedName("outMsgTxt")
	private String outMsgTxt;
	@Expose
	@SerializedName("outDetInfo")
	private String outDetInfo;
	@Expose
	@SerializedName("outDbAppErr")
	private String outDbAppErr;
    @Expose
    @SerializedName("returnStatus")
    private String returnStatus;


    /**
     * Arguments map one to one onto the twelve fields in declaration order, inpCliBankDate first
     * and returnStatus last; since all but two are String, swapping two string arguments still
     * compiles, so keep positions in step when adding a field. Nulls are stored as given.
     */
    public AddInfo(String inpCliBankDate, InpOCusWfapObj inpOCusWfapObj, InpTTinfWfObj inpTTinfWfObj, String inpReqSeq, String inpInstanceId, String inpReqCusSeq, String inpOutReqId, String inpReqLanInd, String outMsgTxt, String outDetInfo, String outDbAppErr,String returnStatus) {
        this.inpCliBankDate = inpCliBankDate;
        this.inpOCusWfapObj = inpOCusWfapObj;
        this.inpTTinfWfObj = inpTTinfWfObj;
        this.inpReqSeq = inpReqSeq;
        this.inpInstanceId = inpInstanceId;
        this.inpReqCusSeq = inpReqCusSeq;
        this.inpOutReqId = inpOutReqId;
        this.inpReqLanInd = inpReqLanInd;
        this.outMsgTxt = outMsgTxt;
        this.outDetInfo = outDetInfo;
        this.outDbAppErr = outDbAppErr;
        this.returnStatus = returnStatus;

    }


    public String getInpCliBankDate() {
        return inpCliBankDate;
    }

    public String getInpInstanceId() {
        return inpInstanceId;
    }

    public InpOCusWfapObj getInpOCusWfapObj() {
        return inpOCusWfapObj;
    }

    public String getInpOutReqId() {
        return inpOutReqId;
    }

    public String getInpReqCusSeq() {
        return inpReqCusSeq;
    }

    public String getInpReqLanInd() {
        return inpReqLanInd;
    }

    public String getInpReqSeq() {
        return inpReqSeq;
    }

    public InpTTinfWfObj getInpTTinfWfObj() {
        return inpTTinfWfObj;
    }

    public String getOutDbAppErr() {
        return outDbAppErr;
    }

    public String getOutDetInfo() {
        return outDetInfo;
    }

    public String getOutMsgTxt() {
        return outMsgTxt;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    /**
     * Setters assign without checks; a null set here is left out of the JSON by a default Gson and
     * written as null only when the Gson instance serializes nulls.
     */
    public void setInpCliBankDate(String inpCliBankDate) {
        this.inpCliBankDate = inpCliBankDate;
    }

    public void setInpInstanceId(String inpInstanceId) {
        this.inpInstanceId = inpInstanceId;
    }

    public void setInpOCusWfapObj(InpOCusWfapObj inpOCusWfapObj) {
        this.inpOCusWfapObj = inpOCusWfapObj;
    }

    public void setInpOutReqId(String inpOutReqId) {
        this.inpOutReqId = inpOutReqId;
    }

    public void setInpReqCusSeq(String inpReqCusSeq) {
        this.inpReqCusSeq = inpReqCusSeq;
    }

    public void setInpReqLanInd(String inpReqLanInd) {
        this.inpReqLanInd = inpReqLanInd;
    }

    public void setInpReqSeq(String inpReqSeq) {
        this.inpReqSeq = inpReqSeq;
    }

    public void setInpTTinfWfObj(InpTTinfWfObj inpTTinfWfObj) {
        this.inpTTinfWfObj = inpTTinfWfObj;
    }

    public void setOutDbAppErr(String outDbAppErr) {
        this.outDbAppErr = outDbAppErr;
    }

    public void setOutDetInfo(String outDetInfo) {
        this.outDetInfo = outDetInfo;
    }

    public void setOutMsgTxt(String outMsgTxt) {
        this.outMsgTxt = outMsgTxt;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    @Override
    public String toString() {
        // Builds a debug string in field order, with nested objects printed through their own
        // toString and null fields shown as the text null; inpReqLanInd and the two nested objects
        // are printed without surrounding quotes, unlike the other values.
        return "AddInfo{" +
                "inpCliBankDate='" + inpCliBankDate + '\'' +
                ", inpOCusWfapObj=" + inpOCusWfapObj +
                ", inpTTinfWfObj=" + inpTTinfWfObj +
                ", inpReqSeq='" + inpReqSeq + '\'' +
                ", inpInstanceId='" + inpInstanceId + '\'' +
                ", inpReqCusSeq='" + inpReqCusSeq + '\'' +
                ", inpOutReqId='" + inpOutReqId + '\'' +
                ", inpReqLanInd=" + inpReqLanInd +
                ", outMsgTxt='" + outMsgTxt + '\'' +
                ", outDetInfo='" + outDetInfo + '\'' +
                ", outDbAppErr='" + outDbAppErr + '\'' +
                ", returnStatus='" + returnStatus + '\'' +
                '}';
    }
}
