/*
 * Handles a failed Volley request by ignoring the error, so no shared state changes; the context
 * it receives is only kept in a public field.
 */
package app;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Deux's handler for a failed data request: AppConfig keeps its defaults.
 */
public class DataErrorListener implements Response.ErrorListener {

    public Context context;

    public DataErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
