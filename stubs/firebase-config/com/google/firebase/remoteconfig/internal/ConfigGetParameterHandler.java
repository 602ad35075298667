/*
 * Stand-in for Firebase Remote Config's internal ConfigGetParameterHandler (firebase-config is
 * not served): only the charset a config value is turned into bytes with.
 */
package com.google.firebase.remoteconfig.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ConfigGetParameterHandler {
    public static final Charset FRC_BYTE_ARRAY_ENCODING = StandardCharsets.UTF_8;
}
