package com.zennolin.cleaner.lock.activities.fingerprint;

/**
 * Implements the empty FingerprintHandler.Callback, so it has nothing to override.
 */
public class FingerprintActivity$1 implements FingerprintHandler.Callback {
}
