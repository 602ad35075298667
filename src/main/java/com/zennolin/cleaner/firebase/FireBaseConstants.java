package com.zennolin.cleaner.firebase;

/** The extras of a push that NotificationLauncher routes by (type1..type3 are read by name). */
public class FireBaseConstants {
    public static final String TYPE_4 = "type4";
    public static final String TYPE_5 = "type5";
    public static final String TYPE_6 = "type6";
    public static final String TYPE_7 = "type7";
    public static final String TYPE_8 = "type8";
}
