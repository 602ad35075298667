/*
 * Stand-in for the older Calldorado SDK's application object (package com.calldorado.android, not
 * served), as its debug pages use it: the client config and ad cache of the process, and the server address.
 */
package com.calldorado.android;

import android.content.Context;

public class CalldoradoApplication {
    public static String serverUrl = "";
    private static CalldoradoApplication instance;
    private final ClientConfig clientConfig = new ClientConfig();
    private final AdCache adCache = new AdCache();

    /** The one instance; the context may be null (the SDK keeps no context here). */
    public static synchronized CalldoradoApplication getInstance(Context context) {
        if (instance == null) {
            instance = new CalldoradoApplication();
        }
        return instance;
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public AdCache getAdCache() {
        return adCache;
    }

    /** The ads the SDK keeps loaded; no network is served, so it holds none. */
    public static class AdCache {
        private int refreshes;

        public void clear() {
            refreshes = 0;
        }

        public void refresh(ClientConfig config) {
            refreshes++;
        }
    }
}
