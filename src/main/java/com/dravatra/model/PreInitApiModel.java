/*
 * Pairs an apiUrl string with a displayText string as two independent mutable fields, and
 * validates neither value.
 */
package com.dravatra.model;

public class PreInitApiModel {

    private String apiUrl;
    private String displayText;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
