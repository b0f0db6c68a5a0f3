package com.dravatra.model;

/**
 * Answer of api/authentication/renew: the new API token.
 */
public class RenewModel {

    private String apiToken;

    public String getApiToken() {
        return apiToken;
    }
}
