/*
 * Mirrors the system microphone mute state onto the mute page: each run reads AudioManager and
 * sets the outer page's isActive flag and icon tint to match, so it can be rerun whenever the
 * state may change.
 */
package app.aftercall.listeners;

import android.media.AudioManager;

import ads.AdLog;

import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.MuteMicViewPage;
import com.calldorado.util.ViewUtil;

public final class MuteMicRunnable implements Runnable {
    public final AudioManager audioManager;
    public final MuteMicViewPage.MicStateThread page;

    public MuteMicRunnable(MuteMicViewPage.MicStateThread page2, AudioManager audioManager2) {
        page = page2;
        audioManager = audioManager2;
    }

    @Override
    public final void run() {
        // The state is read fresh on every run, so the page follows changes made outside it;
        // unmuted clears the tint, muted applies color -1.
        if (!audioManager.isMicrophoneMute()) {
            AdLog.log("MuteMicViewPage", "run: false");
            page.this$0.isActive = false;
            if (page.this$0.icon != null) {
                page.this$0.icon.clearColorFilter();
            }
        } else {
            AdLog.log("MuteMicViewPage", "run: true");
            page.this$0.isActive = true;
            ViewUtil.setColorFilter(page.this$0.icon, -1);
        }
    }
}
