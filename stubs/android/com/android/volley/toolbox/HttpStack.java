/*
 * Stand-in for the image loading library (com.android.volley.toolbox): one HTTP GET.
 */
package com.android.volley.toolbox;

import java.io.IOException;

public interface HttpStack {
    /**
     * Returns the body of a successful response; any other status is an IOException.
     */
    byte[] performRequest(String url) throws IOException;
}
