/*
 * Callback for a store request: a response with its type and source, or an error.
 */
package com.zennolin.cleaner.store;

public interface IStoreResponseCallback {

	public void onResponseObtained(Object response, int responseType, boolean isFromServer);

	public void onErrorObtained(String message, int errorCode);
}
