/*
 * Holds a response made of two message strings and an Integer success code, with getters, setters
 * and a toString that prints all three.
 */
package com.bratavik.mobile.common.dts;

public class SendIbanRespDT {

    private String mSGAR, mSGEN;

    /**
     * This is a boxed Integer, so it is null until set; unboxing it to int before then throws
     * NullPointerException.
     */
    private Integer sUCCESS;

    public String getMSGAR() {
        return mSGAR;
    }

    public String getMSGEN() {
        return mSGEN;
    }

    public Integer getSUCCESS() {
        return sUCCESS;
    }

    public void setMSGAR(String mSGAR) {
        this.mSGAR = mSGAR;
    }

    public void setMSGEN(String mSGEN) {
        this.mSGEN = mSGEN;
    }

    public void setSUCCESS(Integer sUCCESS) {
        this.sUCCESS = sUCCESS;
    }

    @Override
    public String toString() {
        // Unset fields print as null, with quotes around the strings, for example
        // SendIbanRespDT{sUCCESS=null, mSGAR='null', mSGEN='null'}.
        return "SendIbanRespDT{" +
                "sUCCESS=" + sUCCESS +
                ", mSGAR='" + mSGAR + '\'' +
                ", mSGEN='" + mSGEN + '\'' +
                '}';
    }
}
