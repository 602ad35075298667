/*
 * Builds one pager page from a GlazyCard. newInstance puts the card into the fragment arguments
 * under "glazy_card", and onCreate reads it back along with the context. onCreateView then
 * inflates layout_page and copies the card's colours, texts, tint and cut settings onto the
 * description text and the GlazyImageView. Sizes that the card holds in dp are turned into pixels
 * with Utils.dpToPx before they reach the image view. The description starts fully transparent,
 * and GlazyPagerTransformer later fades it and the image using the same two view ids.
 */
package com.talranex.glazy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talranex.glazy.GlazyCard;
import com.talranex.glazy.R;
import com.talranex.glazy.Utils;
import com.talranex.glazy.views.GlazyImageView;

public class GlazyCardFragment extends Fragment {
    private GlazyCard card;
    private Context mContext;
    public static GlazyCardFragment newInstance(GlazyCard card) {
        GlazyCardFragment fragment = new GlazyCardFragment();
        Bundle argument = new Bundle();
        // The card travels in the arguments Bundle so it is restored with the fragment, and this
        // key must match the one read in onCreate.
        argument.putSerializable("glazy_card", card);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance, the only shown code that sets the
        // "glazy_card" argument.
        card = (GlazyCard) getArguments().getSerializable("glazy_card");
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_page, container, false);
        view.setBackgroundColor(card.getBackgroundColor());
        TextView description_text = view.findViewById(R.id.description_text);
        description_text.setText(card.getDescription());
        // Hidden at first, until the pager transformer raises its alpha as the page scrolls toward
        // the centre.
        description_text.setAlpha(0);

        GlazyImageView imageView = view.findViewById(R.id.glazy_image_view);

        imageView.setImageRes(card.getImageRes());

        imageView.setTitleText(card.getTitle());
        imageView.setTitleTextColor(card.getTitleColor());
        imageView.setTitleTextSize(Utils.dpToPx(mContext, card.getTitleSizeDP()));

        imageView.setSubTitleText(card.getSubTitle());
        imageView.setSubTitleTextColor(card.getSubTitleColor());
        imageView.setSubTitleTextSize(Utils.dpToPx(mContext, card.getSubTitleSizeDP()));

        imageView.setTextMargin(Utils.dpToPx(mContext, card.getTextmatginDP()));
        imageView.setLineSpacing(Utils.dpToPx(mContext, card.getLineSpacingDP()));

        imageView.setAutoTint(card.isAutoTint());
        imageView.setTintColor(card.getTintColor());
        imageView.setTintAlpha(card.getTintAlpha());

        imageView.setCutType(card.getImageCutType());
        imageView.setCutCount(card.getImageCutCount());
        imageView.setCutHeight(Utils.dpToPx(mContext, card.getImageCutHeightDP()));

        return view;
    }
}
