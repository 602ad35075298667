/*
 * Stand-in for the Calldorado SDK's campaign helper (not served): an install counts as organic
 * when no Google Play referral is stored.
 */
package com.calldorado.util;

import android.content.Context;
import android.text.TextUtils;

import com.calldorado.CalldoradoApplication;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CampaignUtil {

    public static final Lock a = new ReentrantLock();

    public interface ReferralListener {
        void a(String referral);
    }

    /** Whether the install came without a campaign referral. */
    public static boolean d(Context context) {
        return TextUtils.isEmpty(CalldoradoApplication.g(context).d.e().n0);
    }
}
