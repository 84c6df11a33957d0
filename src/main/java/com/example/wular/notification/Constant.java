/*
 * Holds the id, name and description used for the notification channel.
 */
package com.example.wular.notification;

public class Constant {
    public static final String CHANNEL_ID = "my_channel_01";
    public static final String CHANNEL_NAME = "marinatech";
    public static final String CHANNEL_DESCRIPTION = "marinatech";
}
