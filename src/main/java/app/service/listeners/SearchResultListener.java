/*
 * Holds a ForegroundService for use as a Search.t53 callback; it declares no methods of its own.
 */
package app.service.listeners;

import com.calldorado.receivers.ForegroundService;
import com.calldorado.search.Search;

public final class SearchResultListener implements Search.t53 {
	public final ForegroundService service;

	public SearchResultListener(ForegroundService service) {
		this.service = service;
	}
}
