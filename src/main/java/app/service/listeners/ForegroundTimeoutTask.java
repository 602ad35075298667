/*
 * Runs a delayed check for ForegroundService. Unless service.o is set, it stops the service via
 * p() when s4K() is 0, the state WicStartTask logs as an idle phone. Otherwise it passes the
 * original startTime back to i().
 */
package app.service.listeners;

import ads.AdLog;

import com.calldorado.CalldoradoApplication;
import com.calldorado.receivers.ForegroundService;

public final class ForegroundTimeoutTask implements Runnable {
	public final ForegroundService service;
	public final long startTime;

	public ForegroundTimeoutTask(ForegroundService service, long startTime) {
		this.service = service;
		this.startTime = startTime;
	}

	@Override
	public final void run() {
		ForegroundService service = this.service;
		long startTime = this.startTime;

		if (!service.o) {
			if (CalldoradoApplication.g(service).s().s4K() == 0) {
				service.p();
				AdLog.logInfo("ForegroundService", "Shutting down service from timeout");
			} else {
				service.i(startTime);
			}
		}
	}
}
