/*
 * Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config is not served):
 * only the name of the file the activated configs are kept under.
 */
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
    public static final String ACTIVATE_FILE_NAME = "activate";
}
