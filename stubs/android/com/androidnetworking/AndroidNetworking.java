// Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking), which no registry serves: plain HttpURLConnection GETs.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
