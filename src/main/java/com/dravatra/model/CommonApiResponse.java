package com.dravatra.model;

/**
 * A plain answer of the backend carrying only a message, e.g. "Success" for a reattempt request.
 */
public class CommonApiResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
