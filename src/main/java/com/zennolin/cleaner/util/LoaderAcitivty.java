/*
 * Shows a paging strip of two Glazy cards. Each card has a title, a subtitle, an upper-cased
 * description and a drawable image with a 40 dp wave-shaped cut. The cards are added to the
 * adapter first, then the adapter is attached to the pager. Finally the pager gets a 25 dp page
 * margin and the Glazy page transformer.
 */
package com.zennolin.cleaner.util;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolin.cleaner.R;
import com.talranex.glazy.GlazyCard;
import com.talranex.glazy.Utils;
import com.talranex.glazy.pager.GlazyFragmentPagerAdapter;
import com.talranex.glazy.pager.GlazyViewPager;
import com.talranex.glazy.transformers.GlazyPagerTransformer;
import com.talranex.glazy.views.GlazyImageView;

public class LoaderAcitivty extends AppCompatActivity {


    private GlazyViewPager mPager;
    private GlazyFragmentPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);
        mPager = (GlazyViewPager) findViewById(R.id.viewpager);

        mPagerAdapter = new GlazyFragmentPagerAdapter(getSupportFragmentManager(),getApplicationContext());

        String urlBase = "fan";
        // Looks up the drawable named fan1 by name at run time. getIdentifier returns 0 if no such
        // drawable exists, and the same id is used for both cards.
        int id = getApplicationContext().getResources().getIdentifier(urlBase+"1", "drawable",
                getPackageName());
        mPagerAdapter.addCardItem(new GlazyCard()
                .withTitle("Jordan")
                .withSubTitle("Developer")
                .withDescription("Jordan Vale (born july 20, 1969) is an American actress, producer, and businesswoman. Aniston gained worldwide recognition for portraying Rachel Green on the popular television sitcom Friends, a role which earned her a Primetime Emmy Award, a Golden Globe Award, and a Screen Actors Guild Award.".toUpperCase())
                .withImageRes(id)
                .withImageCutType(GlazyImageView.ImageCutType.WAVE)
                .withImageCutHeightDP(40));

        mPagerAdapter.addCardItem(new GlazyCard()
                .withTitle("MATT LE BLANC")
                .withSubTitle("ACTOR")
                .withDescription("Jordan Vale (born july 20, 1969) is an American actress, producer, and businesswoman. Aniston gained worldwide recognition for portraying Rachel Green on the popular television sitcom Friends, a role which earned her a Primetime Emmy Award, a Golden Globe Award, and a Screen Actors Guild Award.".toUpperCase())
                .withImageRes(id)
                .withImageCutType(GlazyImageView.ImageCutType.WAVE)
                .withImageCutHeightDP(40));

        // Every card is added before the adapter is attached, so the pager starts with both pages.
        mPager.setAdapter(mPagerAdapter);
        // The 25 dp margin is converted to pixels for the current screen density before it is
        // applied.
        mPager.setPageMargin(Utils.dpToPx(getApplicationContext(),25));
        mPager.setPageTransformer(false, new GlazyPagerTransformer());
    }
}
