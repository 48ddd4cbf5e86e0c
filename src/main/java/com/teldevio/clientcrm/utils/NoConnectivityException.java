package com.teldevio.clientcrm.utils;

import java.io.IOException;

/**
 * Thrown by TokenInterceptor when the device is offline; reaches the caller's onError.
 */
public class NoConnectivityException extends IOException {

    public NoConnectivityException() {
        super("No internet connection");
    }
}
