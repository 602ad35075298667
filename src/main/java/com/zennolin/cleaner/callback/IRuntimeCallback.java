/*
 * Callback contract that receives a permission request's code, the requested permissions and their
 * grant results.
 */
package com.zennolin.cleaner.callback;

public interface IRuntimeCallback {
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
