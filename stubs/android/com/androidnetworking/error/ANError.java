// Stand-in for Fast Android Networking's ANError (com.androidnetworking.error), which no registry serves.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
