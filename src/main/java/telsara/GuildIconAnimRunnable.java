/*
 * Delayed step that animates the next guide icon through the activity's animateItem, and does
 * nothing once the activity is finishing.
 */
package telsara;

public final class GuildIconAnimRunnable implements java.lang.Runnable {
    public final com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity.ItemAnimatorListener animListener;
    public final int position;

    @Override
    public final void run() {

        if(this.animListener.activity.isFinishing()) {
            return;
        }
        // Position 1 targets mIvItem2 and any other position targets mIvItem3; the position itself
        // is passed on unchanged.
        this.animListener.activity.animateItem(this.position == 1 ? this.animListener.activity.mIvItem2 : this.animListener.activity.mIvItem3, this.position);
    }

    public GuildIconAnimRunnable(com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity.ItemAnimatorListener animListener, int position) {
        this.animListener = animListener;
        this.position = position;
    }
}
