package com.dravatra.model;

/**
 * Step 2 of creating an order (the "from" party), saved as JSON under the preference
 * "order_page2". state is the state's id from GstiUtil.getStateList(); isRecordManualAdded is
 * "1" for an address typed by hand and "0" for one filled from the backend. It holds the fields of
 * step 3's party plus the dispatcher's notes.
 */
public class OrderModelPage2 extends OrderModelPage3 {

    private String dispatcherNotes;

    public String getDispatcherNotes() {
        return dispatcherNotes;
    }

    public void setDispatcherNotes(String dispatcherNotes) {
        this.dispatcherNotes = dispatcherNotes;
    }
}
