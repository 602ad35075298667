package com.zennolin.cleaner.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import engine.app.adshandler.AHandler;

/** What a tap on a store banner opens: a web or store link, or one of the engine's deep links. */
public class StoreConstant {
    private final Context context;

    public StoreConstant(Context context) {
        this.context = context;
    }

    public void openURL(Context linkContext, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(linkContext.getPackageManager()) != null) {
            linkContext.startActivity(intent);
        } else {
            Toast.makeText(context, "Oops! No application found to handle this", Toast.LENGTH_SHORT).show();
        }
    }

    /** pageId is an engine deep link (gcm_moreapp, gcm_rateapp, gcm_removeads, ...); the banners live on activities. */
    public void openDeepLink(Context activity, String pageId) {
        AHandler.getInstance().handleDeepLink((Activity) activity, pageId);
    }
}
