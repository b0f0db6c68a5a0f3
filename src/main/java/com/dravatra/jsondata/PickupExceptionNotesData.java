package com.dravatra.jsondata;

/**
 * A pickup exception's type and notes, kept as JSON in its OrderHistory draft.
 */
public class PickupExceptionNotesData {

    private String exceptionType, exceptionNotes;

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionNotes() {
        return exceptionNotes;
    }

    public void setExceptionNotes(String exceptionNotes) {
        this.exceptionNotes = exceptionNotes;
    }
}
