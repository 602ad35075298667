/*
 * Background WorkManager job that loads setup values from the host app's manifest into the
 * application object's shared config. It stamps the current time into the config, then reads the
 * account id, app id and wsf flag from manifest meta-data along with the installer package name,
 * and writes each one into the config. A missing account id or any other error returns
 * Result.failure(). After a successful read it either constructs EKE or passes an intent built
 * from the input "action" to AbstractReceiver.t53, and then reports success.
 */
package com.calldorado.services;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import ads.EKE;
import ads.WBE;
import ads.kd3;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.configs.OFM;
import com.calldorado.configs.s4K;
import com.calldorado.receivers.chain.AbstractReceiver;
import com.calldorado.receivers.chain.x7c;

import kotlin.coroutines.Continuation;

public class InitSDKWorker extends CoroutineWorker {

    public final Context context;

    public InitSDKWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Nullable
    @Override
    public Object doWork(@NonNull Continuation<? super Result> continuation) {

        // A missing "action" key gives null here, so the intent is then built with no action.
        String action = getInputData().getString("action");
        Context context = this.context;
        Intent intent = new Intent(action);
        int chainValue = x7c.a;

        final String TAG = "x7c";
        CalldoradoApplication application = CalldoradoApplication.g(context);
        final Configs configs = CalldoradoApplication.g(context).d;
        OFM timingConfig = configs.e();
        timingConfig.b0 = System.currentTimeMillis();
        com.calldorado.configs.x7c.b("initTiming", timingConfig.b0, true, timingConfig.c_3);
        // Logs the gap between the timestamp just stored and configs.d().u under the timing tag.
        kd3.t53("timing",
                "init receiver " + (configs.e().b0 - configs.d().u));

        // Key - Value supplied over Manifest
        try {
            // An app with no meta-data has a null metaData bundle, so the getString call below
            // throws NullPointerException and the generic catch returns failure.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            String accountId = bundle.getString("com.calldorado.AccountId");
            String callerid_apid = bundle.getString("com.calldorado.AppId");
            boolean wsf = bundle.getBoolean("com.calldorado.wsf");
            boolean showTopBar = bundle.getBoolean("showTopBar");

            // This throw is caught by the generic catch below, so an empty or absent account id
            // prints a stack trace and the work fails.
            if (accountId == null || accountId.isEmpty()) {

                throw new IllegalStateException("Missing account id --- Calldorado init failed! Please refer to the integration guide at my.calldorado.com.");
            } else {
                s4K accountConfig = application.d.h();
                accountConfig.d = accountId;
                com.calldorado.configs.x7c.b("accountID", accountId, true, accountConfig.a);
            }
            // The app id is written only when the manifest supplies one and h().h() is still null.
            if (callerid_apid != null && application.d.h().h() == null) {
                s4K apidConfig = application.d.h();
                apidConfig.l = callerid_apid;
                com.calldorado.configs.x7c.b("apid", callerid_apid, true, apidConfig.c_3);
            }
            WBE syncConfig = application.d.e().o();
            // A null sync object counts as "0", so the sync service starts only when JnW() returns
            // something other than "0".
            if (!(syncConfig != null ? syncConfig.JnW() : "0").equals("0")) {
                context.startService(new Intent(context, GoogleSyncService.class));
            }
            String storeName = context.getPackageManager().getInstallerPackageName(
                    context.getPackageName());
            // An installer name that is null or empty leaves the store field untouched.
            if (storeName != null && !storeName.isEmpty()) {
                s4K storeConfig = application.d.h();
                storeConfig.q = storeName;
                com.calldorado.configs.x7c.b("storeId", storeName, true, storeConfig.c_3);
            }
            OFM wsfConfig = application.d.e();
            wsfConfig.h = wsf;
            com.calldorado.configs.x7c.b("wsf", wsf, true, wsfConfig.c_3);
            kd3.t53(TAG, "wsf=" + wsf);
        } catch (PackageManager.NameNotFoundException e) {
            kd3.JnW(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());

            // This is thrown from inside a catch clause, so the sibling catch (Exception) never
            // sees it; it propagates out of doWork instead of returning Result.failure().
            throw new IllegalStateException("Missing account id --- Calldorado init failed! Meta data can´t be found in the manifest, please refer to the integration guide at my.calldorado.com.");
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }

        // Runs only when the meta-data block above completed.
        configs.e().u(true);

        // The input action reaches AbstractReceiver only in the else branch; when y() is null and
        // D0 is true, the intent goes unused.
        if (application.d.e().y() == null && application.d.e().D0) {
            new EKE(context, TAG, null);
        } else {
            AbstractReceiver.t53(context, intent);
        }
        // Reports success when the meta-data block above completed.
        return new Result.Success();
    }
}
