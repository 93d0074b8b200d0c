/*
 * Stand-in for the image loading library (com.android.volley): fetches a URL's body.
 */
package com.android.volley;

public interface Network {
    byte[] performRequest(String url) throws VolleyError;
}
