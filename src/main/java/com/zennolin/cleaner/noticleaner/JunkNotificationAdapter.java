/*
 * Backs a RecyclerView of captured notifications. Each row shows the large icon or else the app's
 * icon, a title, a body text chosen by priority, and a time formatted against the day the adapter
 * was built. The list passed in is kept by reference, so addNotification, deleteNotification and
 * clear change the caller's list too. mCheckStates is a parallel array sized to that list. Row
 * clicks and long clicks are forwarded to AdapterView listeners, and clear removes rows with a
 * staggered animation.
 */
package com.zennolin.cleaner.noticleaner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JunkNotificationAdapter extends RecyclerView.Adapter<JunkNotificationAdapter.InstallHolder> {

    /**
     * These reuse the AdapterView listener interfaces; callbacks receive null where the
     * AdapterView would be.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    /**
     * Indexed by row position; it is rebuilt all false when the list is replaced or an item is
     * added at the top, because old indices no longer match.
     */
    public boolean[] mCheckStates;
    public int selected_counter;
    private List<JunkNotification> packageList;
    private Context context;
    /**
     * Starts at -1 so the first row, position 0, is animated.
     */
    private int lastPosition=-1;
    /**
     * Counts the delayed removals started by clear; it persists for the adapter's life.
     */
    private int count;
    /**
     * Reused on every bind by resetting its time, so binding does not allocate a Calendar per row.
     */
    private java.util.Calendar calendar = java.util.Calendar.getInstance();
    private java.util.Calendar today = java.util.Calendar.getInstance();
    /**
     * sdf gives 12-hour time with a marker, for example "02:05 PM"; date gives day and month, for
     * example "07 Mar".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a"),date= new SimpleDateFormat("dd MMM");


    /**
     * Milliseconds between the staggered removals in clear.
     */
    public static final int DELAY = 300;

    public JunkNotificationAdapter(Context context, List<JunkNotification> packagesList) {
        this.context = context;
        this.packageList = packagesList;
        // packagesList must be non-null, since its size is read at once.
        mCheckStates = new boolean[packageList.size()];
        today.setTime(new Date());
    }

    /**
     * Swaps in the new list and rebinds every row, dropping all check states.
     */
    public void updateList(List<JunkNotification> packagesList) {
        this.packageList = packagesList;
        this.mCheckStates = new boolean[packageList.size()];
        notifyDataSetChanged();
    }

    public void addNotification(JunkNotification notification) {
        // Inserting at 0 with notifyItemInserted(0) lets the new row slide in at the top instead
        // of redrawing the whole list.
        packageList.add(0,notification);
        mCheckStates = new boolean[packageList.size()];
        notifyItemInserted(0);
    }

    public void deleteNotification(int position) {
        // The position must be in range, or List.remove throws.
        packageList.remove(position);
        notifyItemRemoved(position);
    }


    // Removes the first items one by one with a delay, then clears the rest at once
    public void clear() {
        // Example with 15 rows: each of the first ten calls raises count and posts one removal
        // after 300 ms, and that removal calls clear again. After the tenth removal count is 10,
        // so the 5 rows left are cleared at once, about 3000 ms after the first call.
        try {

            if (packageList.size() > 0) {
                if (count<10) {
                    count++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // If the list was emptied in between, remove(0) throws, the
                                // exception is swallowed and the chain stops.
                                packageList.remove(0);
                                notifyItemRemoved(0);
                                clear();
                            }catch (Exception e) {}
                        }
                    }, DELAY);

                } else{
                    packageList.clear();
                    notifyDataSetChanged();
                }

            }

        }
        catch (IndexOutOfBoundsException e1) {}
        catch (Exception e) {
            // Any other failure closes the host screen, which requires context to be an Activity.
            System.out.println("exception junk notification adapter " + e);
            ((Activity) context).finish();
        }
    }


    @NonNull
    @Override
    public InstallHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_junk_row, parent, false);
        return new InstallHolder(view);
    }


    @Override
    public void onBindViewHolder( @NonNull InstallHolder holder, final int position) {
        JunkNotification junkNotification = packageList.get(position);


        if (junkNotification != null) {

            try {

                if (junkNotification.large_icon != null) {
                    // Uses the captured large icon first; otherwise the package's own icon. An
                    // uninstalled package throws NameNotFoundException, which the catch below
                    // turns into the launcher icon.
                    holder.app_icon.setImageBitmap(BitmapFactory.decodeByteArray(junkNotification.large_icon, 0, junkNotification.large_icon.length));

                } else {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(junkNotification.package_name , PackageManager.GET_PERMISSIONS);
                    Drawable drawable = context.getPackageManager().getApplicationIcon(packageInfo.applicationInfo);

                    if (drawable != null) {
                        holder.app_icon.setImageDrawable(drawable);
                    } else {
                        holder.app_icon.setImageResource(R.drawable.ic_launcher);
                    }
                }

            } catch (Exception e) {
                holder.app_icon.setImageResource(R.drawable.ic_launcher);
            }

            // An empty or null title falls back to the ticker text.
            if(junkNotification.title !=null && !junkNotification.title.equals("")) {
                holder.apkname.setText(junkNotification.title);
            } else {
                holder.apkname.setText(junkNotification.ticker);
            }

            // Body priority is bigtext, then text, then subtext rendered as HTML, then the "more"
            // string when all three are empty.
            if(junkNotification.bigtext !=null && junkNotification.bigtext.length() > 0) {
                holder.apktext.setText(junkNotification.bigtext);
            } else if(junkNotification.text !=null && junkNotification.text.length() > 0) {
                holder.apktext.setText(junkNotification.text);
            } else if(junkNotification.subtext !=null && junkNotification.subtext.length() > 0) {
                holder.apktext.setText(Html.fromHtml(junkNotification.subtext));
            } else {
                holder.apktext.setText(context.getString(R.string.more));
            }

            if (junkNotification.time != null) {
                // The adapter-wide calendar is overwritten here, so its value belongs only to this
                // bind.
                calendar.setTimeInMillis(Long.parseLong(junkNotification.time));

                // A row whose year and day of year equal the adapter's build day shows clock time;
                // any other row shows day and month.
                if(calendar.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                        && calendar.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR))
                    holder.txt_time.setText(sdf.format(calendar.getTime()));
                else
                    holder.txt_time.setText(date.format(calendar.getTime()));
            }

            System.out.println("JunkNotificationAdapter.onBindViewHolder "+junkNotification.title);

            if(junkNotification.intent !=null) {
                // Rebuilds the content Intent NLService marshalled.
                android.content.Intent pendingIntent = ParcelableUtil.unmarshall(junkNotification.intent, android.content.Intent.CREATOR);
                System.out.println("JunkNotificationAdapter.onBindViewHolder "+pendingIntent);
            }
            System.out.println("JunkNotificationAdapter.onBindViewHolder "+junkNotification.subtext);


        }

        // Runs even when the item is null, so every row takes part in the entry animation.
        setAnimation(holder.container, position);


    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions beyond the highest seen so far animate. After rows 0 to 7 have been
        // shown, scrolling back to row 3 shows it without animation.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.appsbackup_bottom_to_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public JunkNotification getItem(int position) {
        return packageList.get(position);
    }

    public boolean isChecked(int position) {
        return mCheckStates[position];
    }

    @Override
    public void onViewDetachedFromWindow(InstallHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running entry animation so a recycled view does not carry it into its next
        // position.
        holder.clearAnimation();
    }



    @Override
    public int getItemCount() {
        return packageList.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    private void onItemHolderClick(InstallHolder itemHolder) {
        if (onItemClickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending.
            // Since this adapter has no stable ids, the id passed is RecyclerView.NO_ID.
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }


    private void onItemHolderLongClick(InstallHolder itemHolder) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }


    protected class InstallHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

       private TextView apkname, apktext, apkticker, txt_time;
       private LinearLayout container;
       private ImageView app_icon;

        public InstallHolder(View view) {

            super(view);
            this.container=(LinearLayout)view.findViewById(R.id.container);

            this.app_icon = (ImageView) view.findViewById(R.id.img_category);
            this.apkname = (TextView) view.findViewById(R.id.txt_medianame);
            this.apkticker = (TextView) view.findViewById(R.id.txt_ticker);
            this.txt_time = (TextView) view.findViewById(R.id.txt_time);
            this.apktext = (TextView) view.findViewById(R.id.txt_text);

            // The whole row view, not a child, receives both clicks and long clicks.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);


        }
        public void clearAnimation()
        {
            container.clearAnimation();
        }


        @Override
        public void onClick(View v) {
            onItemHolderClick(this);
        }


        @Override
        public boolean onLongClick(View v) {
            onItemHolderLongClick(this);
            // Returning false leaves the long press unconsumed, so the view can also deliver a
            // click when the finger lifts.
            return false;
        }


    }
}
