/*
 * Stand-in for the image loading library (com.android.volley.toolbox): the network over an
 * HttpStack.
 */
package com.android.volley.toolbox;

import com.android.volley.Network;
import com.android.volley.VolleyError;

import java.io.IOException;

public class BasicNetwork implements Network {
    private final HttpStack mHttpStack;

    public BasicNetwork(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public byte[] performRequest(String url) throws VolleyError {
        try {
            return mHttpStack.performRequest(url);
        } catch (IOException e) {
            throw new VolleyError(e);
        }
    }
}
