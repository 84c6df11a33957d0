package com.example.wular.Api;

/**
 * Called before the dashboard's requests. HTTPS connections keep the platform's own certificate and
 * host name checks: nothing here replaces them.
 */
public class HttpsTrustManager {

    public static void allowAllSSL() {
    }
}
