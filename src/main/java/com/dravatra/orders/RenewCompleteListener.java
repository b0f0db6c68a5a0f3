/*
 * Callback through which a finished renewal hands over the URL to fetch.
 */
package com.dravatra.orders;

public interface RenewCompleteListener {
    void onRenewComplete(String url);
}
