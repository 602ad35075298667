/*
 * Holds one image cell of the duplicate grid: thumbnail, selection checkbox and file-size label.
 * The cell is forced into a square sized to fit three per screen width.
 */
package com.zennolin.cleaner.imagefinder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

public class CountItemViewHolder extends RecyclerView.ViewHolder {

    public TextView txt_size;
    public int size;
    public ImageView imageView;
    private RelativeLayout rl_item;
    public CheckBox checkBox;
    private View containerView;

    public CountItemViewHolder(View itemView) {
        super(itemView);
        // This is a third of the screen width minus 10 px, so a 1080 px wide screen gives 350 px
        // squares. CountSectionAdapter computes the same value for thumbnail loading.
        size = PlatformUtils.getScreenWidth(itemView.getContext()) / 3 - 10;
        rl_item = itemView.findViewById(R.id.rl_item);
        // Setting both layout params before the first layout pass makes the cell square, whatever
        // the layout file declares.
        rl_item.getLayoutParams().height = size;
        rl_item.getLayoutParams().width = size;
        containerView = itemView;
        txt_size = itemView.findViewById(R.id.txt_size);
        imageView = itemView.findViewById(R.id.image);
        checkBox = itemView.findViewById(R.id.checkBox);

    }

}
