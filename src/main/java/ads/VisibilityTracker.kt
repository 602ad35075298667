/*
 * While the view is in a window, a background coroutine polls every 70 ms whether more than half
 * of the view's height is on screen, and reports each change plus a single seen event. attachTo
 * must be called first, because it sets the view and the rect that the check uses and registers
 * the listener that starts and stops polling. Visible time is reset to zero on each attach.
 */
package ads

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * VisibilityTracker polls how much of a View is on screen while it is attached. It notifies listener via callbacks.
 */
class VisibilityTracker(
    private val listener: VisibilityListener?,
    private val requiredDuration: Long
) {
    /**
     * onVisible and onHidden default to no-ops, so only onSeen has to be implemented.
     */
    interface VisibilityListener{
        fun onVisible() {}
        fun onHidden() {}
        fun onSeen()
    }

    private var visibleDuration: Long = 0
    /**
     * Never reset, so onSeen fires at most once per tracker, even across re-attaches.
     */
    private var seenReported = false
    private var attached = false

    private lateinit var view: View
    private lateinit var containerRect: Rect
    private var visibilityState = 0
    lateinit var job: Job

    private val attachListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            AdLog.log("VisibilityTracker", "onViewAttachedToWindow")
            startTracking()
        }

        override fun onViewDetachedFromWindow(v: View) {
            AdLog.log("VisibilityTracker", "onViewDetachedFromWindow")
            detach()
        }
    }

    companion object{
        private const val VISIBLE = 1
        private const val HIDDEN = 0
    }

    private fun notifySeen() {
        if (!seenReported) {
            seenReported = true
            listener?.onSeen()
        }
    }

    private fun startTracking() {
        attached = true
        visibleDuration = 0

        // Listener callbacks run on this Default-dispatcher coroutine, not on the main thread. The
        // loop ends at the first check after detach clears the attached flag.
        job = CoroutineScope(Dispatchers.Default).launch{
            while (attached) {
                if (isMostlyVisible) {
                    if (visibilityState == HIDDEN) {
                        AdLog.log("VisibilityTracker", "run: VISIBLE")
                        visibilityState = VISIBLE
                        listener?.onVisible()
                    }
                    // Time is counted only while the view is visible and is kept when it hides, so
                    // onSeen needs total rather than continuous visible time. For example, a
                    // requiredDuration of 1000 needs 15 visible polls, which is 1050 ms.
                    visibleDuration += 70L
                } else if (visibilityState == VISIBLE) {
                    AdLog.log("VisibilityTracker", "run: HIDDEN")
                    visibilityState = HIDDEN
                    listener?.onHidden()
                }
                if (visibleDuration > requiredDuration) {
                    notifySeen()
                }
                delay(70L)
            }
        }
    }


    fun detach() {
        attached = false
        // With the attach listener removed, a later re-attach of the view does not restart
        // tracking unless attachTo is called again.
        view.removeOnAttachStateChangeListener(attachListener)
    }

    fun attachTo(v: View) {
        containerRect = Rect()
        this.view = v
        v.addOnAttachStateChangeListener(attachListener)
    }

    /**
     * Takes the share of the view's height inside its global visible rect, clamps it to 0–100, and
     * needs more than 50. Example: height 200, top at 900 and visible bottom at 1000 give
     * (1000−900)·100/200 = 50, which is not enough. Any exception counts as not visible.
     */
    private val isMostlyVisible: Boolean
        get() {
            try {
                if (!view.isShown) {
                    return false
                }

                if (view.height == 0) {
                    return false
                }

                val topLocation = IntArray(2)
                view.getLocationOnScreen(topLocation)
                val topMy = topLocation[1]
                val bottomMy = topLocation[1] + view.height
                view.getGlobalVisibleRect(containerRect)

                val topRect = containerRect.top
                val bottomRect = containerRect.bottom
                var percentBottom = 0
                if (bottomMy >= bottomRect) {
                    val heightShapeBottom = bottomRect - topMy
                    percentBottom = heightShapeBottom * 100 / view.height
                } else {
                    val heightShapeBottom = bottomMy - topRect
                    percentBottom = heightShapeBottom * 100 / view.height
                }

                percentBottom = if (percentBottom>100) 100 else if (percentBottom<0) 0 else percentBottom

                return percentBottom > 50
            } catch (_: Exception) {

            }

            return false
        }
}
