/*
 * Binds a list of archived-app entries to grid cards showing an icon, a name and an installed
 * label. Taps and long presses are forwarded to AdapterView-style listeners supplied by the
 * caller. Icons come from a cached bitmap when one exists, and otherwise from the APK file itself.
 * A card slides in the first time its position is bound going down the list, tracked by
 * lastPosition.
 */
package weltabex.appsbackup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class ArchivedRecyclerAdapter extends RecyclerView.Adapter<ArchivedRecyclerAdapter.ArchivedHolder> {

    /**
     * Replaced in the constructor by the caller's list, which is used as given.
     */
    private List<AppInfo> appInfos = new ArrayList<>();
    /**
     * Highest position animated so far; it starts at -1 so that position 0 animates.
     */
    private int lastPosition = -1;
    private Context mContext;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    public ArchivedRecyclerAdapter(Context context, List<AppInfo> list) {
        this.appInfos = list;
        mContext = context;
    }

    @Override
    public ArchivedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.appsbackup_fmanager_appbackuprow, parent, false);
        return new ArchivedHolder(view);
    }

    @Override
    public void onBindViewHolder(ArchivedHolder holder, int position) {
        try {
            // Any exception while binding is caught so one bad entry does not stop the others; the
            // animation below still runs.
            AppInfo appInfo = appInfos.get(position);

            if (appInfo != null) {
                Bitmap bitmap = appInfo.getAppIconBitmap();
                if (bitmap != null) {
                    holder.app_icon.setImageBitmap(bitmap);
                } else {
                    // With no cached bitmap, the icon comes from the archived APK's package info,
                    // with its source paths pointed at that file. If the file cannot be parsed,
                    // the catch clears the icon.
                    try {
                        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(appInfo.getPath(), PackageManager.GET_PERMISSIONS);
                        info.applicationInfo.sourceDir = appInfo.getPath();
                        info.applicationInfo.publicSourceDir = appInfo.getPath();
                        Drawable icon = mContext.getPackageManager().getApplicationIcon(info.applicationInfo);
                        holder.app_icon.setImageDrawable(icon);
                    } catch (Exception ex) {
                        holder.app_icon.setImageBitmap(null);
                    }
                }

                // Apps that are not installed get an empty string, which clears any label left
                // from a recycled holder.
                if (appInfo.isApkInstalled()) {
                    holder.app_status.setText(mContext.getResources().getString(R.string.frag_installed));
                } else {
                    holder.app_status.setText("");
                }

                holder.apkname.setText(appInfo.getAppName());
                // The row position is stored as the tag on the selection frame.
                holder.app_select.setTag(position);
            }
        } catch (Exception e) {
        }
        setAnimation(holder.container, position);
    }

    @Override
    public void onViewDetachedFromWindow(final ArchivedHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running slide-in on a detached holder so a recycled card does not show up
        // mid-animation.
        holder.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return appInfos == null ? 0 : appInfos.size();
    }

    /**
     * Clicks and long clicks on the whole item view go through the adapter's handlers, which pass
     * them on to the listeners.
     */
    protected class ArchivedHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private CardView container;
        private ImageView app_icon;
        private TextView apkname;
        protected FrameLayout app_select;
        private Button app_status;

        public ArchivedHolder(View v) {
            super(v);
            container = (CardView) v.findViewById(app.pnd.adshandler.R.id.container);
            app_icon = (ImageView) v.findViewById(R.id.img_category);
            apkname = (TextView) v.findViewById(R.id.txt_medianame);
            app_select = (FrameLayout) v.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            app_status = v.findViewById(R.id.app_status);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemHolderClick(this);
        }

        @Override
        public boolean onLongClick(View v) {
            onItemHolderLongClick(this);
            // Returns false, so the view does not report the long press as consumed.
            return false;
        }

        public void clearAnimation() {
            container.clearAnimation();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private void onItemHolderClick(ArchivedHolder itemHolder) {
        if (onItemClickListener != null) {
            // Passes null as the parent because there is no AdapterView; getAdapterPosition gives
            // the holder's current position, and it can be NO_POSITION (-1) while the layout is
            // changing.
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    private void onItemHolderLongClick(ArchivedHolder itemHolder) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions beyond lastPosition animate, so scrolling back does not replay the
        // effect; after rows 0 to 7 are bound, rebinding row 3 skips it and row 8 plays it.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.appsbackup_bottom_to_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
