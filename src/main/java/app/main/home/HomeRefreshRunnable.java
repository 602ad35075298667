/*
 * Single shared Runnable whose run only reads FragmentHome.DEFAULT_FLAG into a local, so posting
 * it changes no state.
 */
package app.main.home;

import com.zennolin.cleaner.screen.main.home.FragmentHome;

public final class HomeRefreshRunnable implements Runnable {
    public static final HomeRefreshRunnable INSTANCE = new HomeRefreshRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        int flag = FragmentHome.DEFAULT_FLAG;
    }
}
