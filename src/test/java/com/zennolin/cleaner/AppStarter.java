package com.zennolin.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import engine.server.EngineStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The start: plays Android's part for the app under Robolectric. Robolectric creates the
 * Application from the manifest; this starts the launcher activity (or the one named), lets
 * posted work and started activities run, clicks the named views in turn, and prints the activity
 * in front with its texts, writing a picture of it to target/. Run through ./start (README).
 * Properties: start.activity (class name), start.extras (key=value,...), start.clicks (view ids, android:id, text:Label, back),
 * start.alarms (receiver classes whose alarm goes off after the start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppStarter.DeviceContext.class)
public class AppStarter {

    /**
     * The device's battery: its sticky state, which every phone holds (57 %, 31.5 °C, 3.85 V, on
     * battery). As on a phone, registering answers it and a receiver hears it after, from the main
     * thread (Robolectric would deliver a sticky broadcast inside registerReceiver).
     */
    @Implements(className = "android.app.ContextImpl")
    public static class DeviceContext extends ShadowContextImpl {
        @RealObject
        Context real;

        @Implementation
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            Intent held = super.registerReceiver(receiver, filter);
            if (!filter.matchAction(Intent.ACTION_BATTERY_CHANGED)) {
                return held;
            }
            Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 3850)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING).putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                    .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
            if (receiver != null) {
                new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(real, battery));
            }
            return battery;
        }
    }

    /** An activity on the back stack, and what started it (for results). */
    static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry caller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    final List<Entry> stack = new ArrayList<>();
    /** The threads alive before the first activity starts: the JVM's, the test runner's, Robolectric's, the engine server stand-in's. */
    final Set<Thread> hostThreads = new HashSet<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        deviceFigures(app);
        // Android starts the manifest's content providers before any activity; Robolectric does not
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        // the engine server the app's setting points at: its stand-in on this machine (stubs/engine-server)
        EngineStandInServer engineServer = new EngineStandInServer(8089);
        hostThreads.addAll(Thread.getAllStackTraces().keySet());
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            name = launchers.get(0).activityInfo.name;
            intent = main.setClassName(app, name);
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                String[] kv = extra.split("=", 2);
                intent.putExtra(kv[0], kv[1]);
            }
        }
        launch(intent, null, -1);
        settle();
        // alarms going off (./start --alarm ReceiverClass): the system's broadcast to the receiver
        for (String receiver : System.getProperty("start.alarms", "").split(",")) {
            if (!receiver.isEmpty()) {
                System.out.println("[start] alarm for " + receiver);
                ((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(app, new Intent().setClassName(app, receiver));
                settle();
            }
        }
        for (String id : System.getProperty("start.clicks", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            click(id);
            settle();
        }
        report();
        System.out.println("[start] engine server received: " + engineServer.received.keySet());
        engineServer.stop();
    }

    /** The device's memory and storage figures, which Robolectric's shadows leave empty: this machine's. */
    static void deviceFigures(Application app) throws Exception {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith("MemAvailable:")) {
                memoryInfo.availMem = Long.parseLong(line.replaceAll("\\D", "")) * 1024;
            }
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        File disk = new File(".").getAbsoluteFile();
        File storage = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(storage, (int) (disk.getTotalSpace() / 4096), (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        // the shared storage volume, which the all-files access check looks up
        ShadowEnvironment.addExternalDir("sdcard");
        // the media player plays any file (Robolectric asks a length of each): 10 s
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(R.drawable.ic_launcher));
        // the user's other apps, used in the last minute (Robolectric's device holds only this app)
        for (String label : new String[]{"Browser", "Camera", "Music"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "org.example." + label.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            info.versionName = "1.0";
            // its installed APK
            File apk = new File(app.getDataDir().getParentFile(), info.packageName + "/base.apk");
            apk.getParentFile().mkdirs();
            Files.write(apk.toPath(), new byte[1 << 20]);
            info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
            shadowOf(app.getPackageManager()).installPackage(info);
            shadowOf(app.getPackageManager()).setApplicationIcon(info.packageName, new ColorDrawable(Color.GRAY));
            // each opens from the launcher, as a user's app does
            ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
            long now = System.currentTimeMillis();
            shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(info.packageName)
                            .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now).setLastTimeUsed(now).build());
        }
        // one shared storage, as on a phone: the public folders (DCIM, Download, ...) lie in its root
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // the user's files in shared storage (./start --copy file=path ...: path under its root)
        for (String copy : System.getProperty("start.copies", "").split(",")) {
            if (copy.contains("=")) {
                String[] fromTo = copy.split("=", 2);
                File to = new File(storage, fromTo[1]);
                to.getParentFile().mkdirs();
                Files.copy(Paths.get(fromTo[0]), to.toPath());
            }
        }
        // a web browser, which opens the links the app hands to Android
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // special accesses the user has not given (./start --deny android:get_usage_stats ...)
        for (String op : System.getProperty("start.denied", "").split(",")) {
            if (op.startsWith("android:")) {
                shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
            }
        }
    }

    @SuppressWarnings("unchecked")
    void launch(Intent intent, Entry caller, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            top().controller.pause();
        }
        System.out.println("[start] starting " + cls.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (caller != null && requestCode >= 0) {
            // started for a result: it knows its caller
            shadowOf(controller.get()).setCallingActivity(caller.activity().getComponentName());
        }
        stack.add(new Entry(controller.setup(), caller, requestCode));
    }

    Entry top() {
        return stack.get(stack.size() - 1);
    }

    /** How long, in real time, one step waits at most for the app's background work. */
    static final long BACKGROUND_BOUND_MS = 30_000;

    /**
     * Runs posted work, starting and finishing activities as asked, until 12 s of device time have
     * passed with no background work of the app running. While the app's background threads work
     * (AsyncTasks, its executors and threads), device time follows real time, so their posted
     * results arrive as on a device; after BACKGROUND_BOUND_MS of real time it no longer waits for them.
     */
    void settle() throws Exception {
        long bound = System.currentTimeMillis() + BACKGROUND_BOUND_MS;
        boolean waiting = true;
        int quiet = 0;
        while (quiet < 24) {
            List<String> busy = waiting ? busyThreads() : new ArrayList<>();
            if (!busy.isEmpty() && System.currentTimeMillis() > bound) {
                System.out.println("[start] still working after " + BACKGROUND_BOUND_MS / 1000 + " s, not waited for: " + busy);
                waiting = false;
            }
            if (waiting && !busy.isEmpty()) {
                quiet = 0;
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } else {
                quiet++;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            boolean changed = true;
            while (changed) {
                changed = false;
                for (Entry entry : new ArrayList<>(stack)) {
                    changed |= launchStarted(entry);
                }
                for (Entry entry : new ArrayList<>(stack)) {
                    if (entry.activity().isFinishing()) {
                        // what it started just before finishing still starts
                        launchStarted(entry);
                        boolean wasTop = entry == top();
                        stack.remove(entry);
                        ShadowActivity finished = shadowOf(entry.activity());
                        entry.controller.pause().stop().destroy();
                        if (entry.caller != null && entry.requestCode >= 0 && stack.contains(entry.caller)) {
                            shadowOf(entry.caller.activity()).receiveResult(entry.controller.getIntent(), finished.getResultCode(), finished.getResultIntent());
                        }
                        if (wasTop && !stack.isEmpty()) {
                            top().controller.resume();
                        }
                        changed = true;
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * The app's threads doing work now: running Java code, sleeping, or waiting for a
     * lock, and the AsyncTask pool while it holds a task. A thread waiting for work (a parked pool
     * thread, a looper, a socket or stream read) is idle.
     */
    List<String> busyThreads() {
        List<String> busy = new ArrayList<>();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
            busy.add("AsyncTask");
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] frames = thread.getValue();
            ThreadGroup group = thread.getKey().getThreadGroup();
            // the JVM's own threads (such as the keep-alive timer of its HTTP client) are in its system groups
            if (hostThreads.contains(thread.getKey()) || frames.length == 0 || group == null || group.getParent() == null
                    || group.getName().equals("InnocuousThreadGroup")) {
                continue;
            }
            boolean working;
            switch (thread.getKey().getState()) {
                case RUNNABLE:
                    working = !frames[0].isNativeMethod() || !frames[0].getMethodName().matches("(?i).*(accept|read|poll|wait|select|recv).*");
                    break;
                case BLOCKED:
                    working = true;
                    break;
                case WAITING:
                case TIMED_WAITING:
                    working = false;
                    for (StackTraceElement frame : frames) {
                        working |= frame.getClassName().equals(Thread.class.getName()) && frame.getMethodName().startsWith("sleep");
                    }
                    break;
                default:
                    working = false;
            }
            if (working) {
                busy.add(thread.getKey().getName());
            }
        }
        return busy;
    }

    /** Starts the activities this one asked for; true if there were any. */
    boolean launchStarted(Entry entry) throws ClassNotFoundException {
        boolean any = false;
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(entry.activity()).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null) {
                launch(started.intent, entry, started.requestCode);
                any = true;
            } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                // the user allows each permission asked, unless ./start --deny names it
                String[] names = started.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                // Robolectric keeps one list of started activities: the asker is the topmost that asked these
                Entry asker = entry;
                for (Entry other : stack) {
                    ShadowActivity.PermissionsRequest asked = shadowOf(other.activity()).getLastRequestedPermission();
                    asker = asked != null && asked.requestCode == started.requestCode && Arrays.equals(asked.requestedPermissions, names) ? other : asker;
                }
                int[] results = new int[names.length];
                for (int i = 0; i < names.length; i++) {
                    boolean denied = Arrays.asList(System.getProperty("start.denied", "").split(",")).contains(names[i]);
                    results[i] = denied ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
                    if (!denied) {
                        shadowOf(asker.activity().getApplication()).grantPermissions(names[i]);
                    }
                }
                shadowOf(asker.activity()).internalCallDispatchActivityResult("@android:requestPermissions:", started.requestCode, Activity.RESULT_OK,
                        new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                any = true;
            } else if (started.intent.getData() != null) {
                System.out.println("[start] Android opens " + started.intent.getData() + " in another app");
            }
        }
        return any;
    }

    /** Clicks a view named by its app id, a framework id (android:button1) or its text (text:Label); back presses the back key. */
    void click(String name) {
        Activity activity = top().activity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> windows = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        windows.add(activity.getWindow().getDecorView());
        if (name.equals("back")) {
            System.out.println("[start] click back");
            // to the window in front, as the key goes on a phone
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (windows.size() > 1) {
                    dialog.dispatchKeyEvent(key);
                } else {
                    activity.dispatchKeyEvent(key);
                }
            }
            return;
        }
        String[] packageId = name.contains(":") ? name.split(":", 2) : new String[]{activity.getPackageName(), name};
        boolean byText = packageId[0].equals("text");
        int id = activity.getResources().getIdentifier(packageId[1], "id", packageId[0]);
        View view = null;
        for (int i = 0; i < windows.size() && view == null; i++) {
            view = byText ? withText(windows.get(i), packageId[1]) : id == 0 ? null : windows.get(i).findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + (byText ? "showing " + packageId[1] : "with id " + name) + " on " + activity.getClass().getName());
        }
        System.out.println("[start] click " + name);
        // the text's view, or its nearest clickable parent; a row of a list is its list's item click
        while (byText && !view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    void report() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("[start] no activity is left");
            return;
        }
        Activity activity = top().activity();
        System.out.println("[start] in front: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("[start]   text: " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("[start]   dialog: " + dialogTexts);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("[start]   toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + png.getPath());
    }

    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
