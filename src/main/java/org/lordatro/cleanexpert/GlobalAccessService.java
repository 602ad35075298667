/*
 * Runs as an accessibility service that sends a broadcast once connected and then narrows its
 * events to notification-state changes. It logs a description of each event. When
 * checkIfSingleClearCache sees this app's own toast with text equal to the clear_cache_m string,
 * it takes the active window's root and clicks the first node labelled "Storage". It then clicks
 * the first "Clear Cache" node that is a Button. getEventType and getEventText only turn the event
 * into readable text for the log and the comparison.
 */
package org.lordatro.cleanexpert;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.zennolin.cleaner.R;

import java.util.List;

/**
 * Listens for this app's own "clear cache" toast, then clicks the "Storage" entry and the "Clear
 * Cache" button in the active window.
 */
public class GlobalAccessService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // getRootInActiveWindow, used below, exists only from API level 16 (Jelly Bean), so older
        // devices skip every event.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        Log.v("GlobalAccessService", String.format(
                "onAccessibilityEvent: [type] %s [class] %s [package] %s [time] %s [fullscreen] %s [text] %s",
                getEventType(event), event.getClassName(), event.getPackageName(),
                event.getEventTime(), Boolean.toString(event.isFullScreen()), getEventText(event)));
        try {
            if (checkIfSingleClearCache(event)) {
                System.out.println("GlobalAccessService.onAccessibilityEvent1 ");
                // Both text searches below run against this single root, which is taken before the
                // Storage click.
                AccessibilityNodeInfo source = getRootInActiveWindow();
                System.out.println("GlobalAccessService.onAccessibilityEvent2 ");
                List<AccessibilityNodeInfo> infos = source.findAccessibilityNodeInfosByText("Storage");
                // Clicks only the first match, if there is one, because the break ends the loop
                // after a single click.
                for (AccessibilityNodeInfo info : infos) {
                    info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    break;
                }
                System.out.println("GlobalAccessService.onAccessibilityEvent3 ");

                List<AccessibilityNodeInfo> children = source.findAccessibilityNodeInfosByText("Clear Cache");
                for (AccessibilityNodeInfo info : children) {
                    // A text search can also match labels, so only a node whose class is exactly
                    // android.widget.Button is clicked.
                    if (info.getClassName().equals(Button.class.getName())) {
                        info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        break;
                    }
                }
                System.out.println("GlobalAccessService.onAccessibilityEvent4 ");
            }
        } catch (Exception e) {
            // Any exception in the click sequence is printed and the event is then dropped, so the
            // service keeps receiving later events.
            e.printStackTrace();
        }
    }

    private boolean checkIfSingleClearCache(AccessibilityEvent event) {
        System.out.println("GlobalAccessService.checkIfSingleClearCache1 "+(event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED));
        System.out.println("GlobalAccessService.checkIfSingleClearCache2 "+(event.getPackageName().equals(getPackageName())));
        System.out.println("GlobalAccessService.checkIfSingleClearCache3 "+(getEventText(event).length()+" "+getString(R.string.clear_cache_m).length()+" "+ getEventText(event).trim().equals(getString(R.string.clear_cache_m).trim())));
        // All four checks must hold: the event is a notification-state change, its package is this
        // app's, its class name contains "Toast", and its text matches. getEventText ends each
        // item with '\n', so a one-item text "Done" becomes "Done\n", and trim removes that
        // newline before the comparison with the trimmed resource string.
        return event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
                && event.getPackageName().equals(getPackageName())
                && event.getClassName().toString().contains("Toast")
                && getEventText(event).trim().equals(getString(R.string.clear_cache_m).trim());
    }


    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        System.out.println("GlobalAccessService.onServiceConnected");
        // Sent on every connection, before the service info below replaces the service's settings.
        sendBroadcast(new Intent("com.quantum.settings.junk_clean.action"));
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Replaces any configured event types with notification-state changes alone, the only type
        // checkIfSingleClearCache accepts. notificationTimeout sets a minimum gap of 100 ms
        // between events of one type.
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        info.notificationTimeout = 100;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        setServiceInfo(info);
    }


    /**
     * 将事件类型转化为相应事件的名字
     */
    private final String getEventType(AccessibilityEvent event) {
        // Used only for the log line, and any type without a case here is shown as "default".
        int eventType = event.getEventType();
        switch (eventType) {
            case AccessibilityEvent.TYPE_VIEW_CLICKED:
                return "TYPE_VIEW_CLICKED";
            case AccessibilityEvent.TYPE_VIEW_LONG_CLICKED:
                return "TYPE_VIEW_LONG_CLICKED";
            case AccessibilityEvent.TYPE_VIEW_SELECTED:
                return "TYPE_VIEW_SELECTED";
            case AccessibilityEvent.TYPE_VIEW_FOCUSED:
                return "TYPE_VIEW_FOCUSED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED:
                return "TYPE_VIEW_TEXT_CHANGED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                return "TYPE_VIEW_TEXT_SELECTION_CHANGED";
            case AccessibilityEvent.TYPE_VIEW_SCROLLED:
                return "TYPE_VIEW_SCROLLED";
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                return "TYPE_WINDOW_STATE_CHANGED";
            case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
                return "TYPE_NOTIFICATION_STATE_CHANGED";
            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_START:
                return "TYPE_TOUCH_EXPLORATION_GESTURE_START";
            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_END:
                return "TYPE_TOUCH_EXPLORATION_GESTURE_END";
            case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
                return "TYPE_WINDOW_CONTENT_CHANGED";
            case AccessibilityEvent.TYPE_VIEW_HOVER_ENTER:
                return "TYPE_VIEW_HOVER_ENTER";
            case AccessibilityEvent.TYPE_VIEW_HOVER_EXIT:
                return "TYPE_VIEW_HOVER_EXIT";
            default:
                return "default";
        }
    }

    /**
     * 将参数event的text()集合转化为一个string
     */
    private final String getEventText(AccessibilityEvent event) {
        // An event with no text gives an empty string, and each text item adds a trailing '\n'.
        StringBuilder sb = new StringBuilder();
        for (CharSequence s : event.getText()) {
            sb.append(s).append('\n');
        }
        return sb.toString();
    }


    @Override
    public void onInterrupt() {

    }

}
