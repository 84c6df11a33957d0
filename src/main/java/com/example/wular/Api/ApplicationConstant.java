package com.example.wular.Api;

/**
 * Single-instance holder for the shared preference file name used by the adapters.
 */
public enum ApplicationConstant {
    INSTANCE;

    /*SHARED PREFERENCE NAMES*/
    public  String prefNamePref = "prefNamePref";

}
