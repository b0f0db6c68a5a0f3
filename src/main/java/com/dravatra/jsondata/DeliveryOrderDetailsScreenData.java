/*
 * Holds an exception's id, description and notes as plain strings, with a getter and setter for
 * each and no checks on the values.
 */
package com.dravatra.jsondata;

public class DeliveryOrderDetailsScreenData {

    /**
     * Each of the three fields stays null until its setter is called.
     */
    private String exceptionId, exceptionDesc, exceptionNotes;

    public String getExceptionId() {
        return exceptionId;
    }

    public void setExceptionId(String exceptionId) {
        this.exceptionId = exceptionId;
    }

    public String getExceptionDesc() {
        return exceptionDesc;
    }

    public void setExceptionDesc(String exceptionDesc) {
        this.exceptionDesc = exceptionDesc;
    }

    public String getExceptionNotes() {
        return exceptionNotes;
    }

    public void setExceptionNotes(String exceptionNotes) {
        this.exceptionNotes = exceptionNotes;
    }
}
