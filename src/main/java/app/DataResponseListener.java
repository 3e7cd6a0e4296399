/*
 * Stores a successful Volley response body, unparsed, in the static AppConfig.ratingConfig, where
 * the screens built in the tests read it.
 */
package app;

import android.content.Context;

import com.android.volley.Response;

import app.content.AppConfig;

/**
 * Deux's handler for the data server's answer: the answer becomes AppConfig.ratingConfig.
 */
public class DataResponseListener implements Response.Listener<String> {

    public Context context;

    public DataResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        // The whole string is replaced, so an empty body also overwrites whatever was held before.
        AppConfig.ratingConfig = response;
    }
}
