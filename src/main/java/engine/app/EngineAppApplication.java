package engine.app;

import android.app.Application;

/**
 * The engine's Application base class. The app's Application (CleanMasterApp) extends it; the
 * engine keeps no state of its own here, its preferences are read by the classes that use them.
 */
public class EngineAppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
