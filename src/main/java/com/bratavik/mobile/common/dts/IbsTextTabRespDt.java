/*
 * Carries one text-table response as plain fields with getters and setters. These sit on top of
 * the common response fields inherited from ResponseCommonDT, and the class is Serializable for
 * Java serialization. Every string field starts as null and changes only through its setter;
 * nothing here validates or derives values. It also holds a typed list of TextTable entries and a
 * raw Vector.
 */
package com.bratavik.mobile.common.dts;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class IbsTextTabRespDt extends ResponseCommonDT implements Serializable {

    private String tabId;

    private String tabEnt;

    private String userCode;

    /**
     * userCode1 to userCode3 are independent slots alongside userCode, each with its own getter
     * and setter and no link between them.
     */
    private String userCode1;

    private String userCode2;

    private String userCode3;

    private String description;

    private String referenceDesc;

    private String nativeDesc;

    private String abrEng;

    /**
     * The six control values are separate nullable strings; setting one never affects the others.
     */
    private String controlValue1;

    private String controlValue2;

    private String controlValue3;

    private String controlValue4;

    private String controlValue5;

    private String controlValue6;

    private String clientId;

    /**
     * The getter returns this same list object, not a copy, so changes made through it are seen by
     * this instance.
     */
    private List<TextTable> dataTableList;

    /**
     * Untyped Vector stored by setTextTableList; because it is raw, elements of any type can be
     * placed in it.
     */
    private Vector textTableList;

    /**
     * Getters return the stored field directly, which is null until the matching setter has been
     * called.
     */
    public String getAbrEng() {
        return abrEng;
    }

    public String getClientId() {
        return clientId;
    }

    public String getControlValue1() {
        return controlValue1;
    }

    public String getControlValue2() {
        return controlValue2;
    }

    public String getControlValue3() {
        return controlValue3;
    }

    public String getControlValue4() {
        return controlValue4;
    }

    public String getControlValue5() {
        return controlValue5;
    }

    public String getControlValue6() {
        return controlValue6;
    }

    public List<TextTable> getDataTableList() {
        return dataTableList;
    }

    public String getDescription() {
        return description;
    }

    public String getNativeDesc() {
        return nativeDesc;
    }

    public String getReferenceDesc() {
        return referenceDesc;
    }

    public String getTabEnt() {
        return tabEnt;
    }

    public String getTabId() {
        return tabId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserCode1() {
        return userCode1;
    }

    public String getUserCode2() {
        return userCode2;
    }

    public String getUserCode3() {
        return userCode3;
    }

    /**
     * Setters store the argument as given, null included, with no trimming or checks.
     */
    public void setAbrEng(String abrEng) {
        this.abrEng = abrEng;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setControlValue1(String controlValue1) {
        this.controlValue1 = controlValue1;
    }

    public void setControlValue2(String controlValue2) {
        this.controlValue2 = controlValue2;
    }

    public void setControlValue3(String controlValue3) {
        this.controlValue3 = controlValue3;
    }

    public void setControlValue4(String controlValue4) {
        this.controlValue4 = controlValue4;
    }

    public void setControlValue5(String controlValue5) {
        this.controlValue5 = controlValue5;
    }

    public void setControlValue6(String controlValue6) {
        this.controlValue6 = controlValue6;
    }

    /**
     * The caller's list reference is kept, so the caller's later changes to it show through
     * getDataTableList.
     */
    public void setDataTableList(List<TextTable> dataTableList) {
        this.dataTableList = dataTableList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNativeDesc(String nativeDesc) {
        this.nativeDesc = nativeDesc;
    }

    public void setReferenceDesc(String referenceDesc) {
        this.referenceDesc = referenceDesc;
    }

    public void setTabEnt(String tabEnt) {
        this.tabEnt = tabEnt;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * The Vector reference is kept as passed, not copied.
     */
    public void setTextTableList(Vector textTableList) {
        this.textTableList = textTableList;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserCode1(String userCode1) {
        this.userCode1 = userCode1;
    }

    public void setUserCode2(String userCode2) {
        this.userCode2 = userCode2;
    }

    public void setUserCode3(String userCode3) {
        this.userCode3 = userCode3;
    }
}
