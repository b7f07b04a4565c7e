/*
 * Static logging hooks for general and error messages, called by code such as the application
 * class when it catches an exception.
 */
package com.dormetro.notebook.app;

public final class AppLog {

    public static void showLog(String message) {
    }

    public static void showErrorLog(String message){
    }
}
