/*
 * Stand-in for the image loading library (com.android.volley): a failed request.
 */
package com.android.volley;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
