/*
 * Stand-in for the xUtils HTTP helper (com.lidroid.xutils): the request methods.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET
    }
}
