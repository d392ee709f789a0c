package com.renvanex.infinite.punjabisongs.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts form parameters to a url with Volley and hands the reply, or the error's text, to a
 * VolleyCallback on the main thread.
 */
public class VolleyJsonParser {
    // One queue for the app: each queue starts its own dispatcher threads.
    private static RequestQueue requestQueue;
    private final Context context;

    public interface VolleyCallback {
        void onSuccess(String result);

        void onFailure(String error);
    }

    public VolleyJsonParser(Context context) {
        this.context = context;
    }

    public void makeStringReq(String url, final HashMap<String, String> params, final VolleyCallback callback) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure(error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }
}
