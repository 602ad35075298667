/*
 * Builds one history record from random numbers and a fresh UUID, and saves it unless a record
 * with the same d value is already stored. It then shows the outcome in a toast and rereads the
 * full history list into the fragment. The fragment's context b is used for the database, the
 * toast and the reload.
 */
package app.debug.fragments.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import ads.kd3;

import app.text.TextBuilders;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ui.debug_dialog_items.debug_fragments.JnW;
import com.calldorado.util.history.HistoryDataBase;
import com.calldorado.util.history.HistoryList;
import com.calldorado.util.history.HistoryModel;
import com.calldorado.util.history.HistoryUtil;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class AddHistoryClickListener implements View.OnClickListener {

    public final JnW historyFragment;

    public AddHistoryClickListener(JnW jnW) {
        this.historyFragment = jnW;
    }

    @Override
    public final void onClick(View view) {
        JnW jnW = this.historyFragment;
        HistoryList historyList;
        boolean z;

        Context context = jnW.b;
        // nextInt(0, 1000) gives 0 to 999 inclusive. The same value feeds both the "1.0." text and
        // the fourth constructor argument, while nextInt2 ranges from 0 to 9999.
        int nextInt = ThreadLocalRandom.current().nextInt(0, 1000);
        int nextInt2 = ThreadLocalRandom.current().nextInt(0, 10000);
        HistoryModel historyModel = new HistoryModel(UUID.randomUUID().toString(), TextBuilders.concatStringInt("5.9.77.", nextInt2),
                TextBuilders.concatStringInt("1.0.", nextInt), nextInt, 29, 17,
                CalldoradoApplication.g(context).b(), System.currentTimeMillis());
        HistoryDataBase historyDataBase = CalldoradoApplication.g(context).a();

        // A record counts as present when looking up historyModel.d returns that same value. In
        // that case nothing is written and z stays false.
        if (historyDataBase.c().a(historyModel.d) == historyModel.d) {
            kd3.t53("HistoryUtil", "save, entry already exists!");
            z = false;
        } else {
            kd3.t53("HistoryUtil", TextBuilders.newBuilderWith("saving history ").append(historyModel.toString()).toString());
            // Only this branch writes, so z is true exactly when the new record was handed to b.
            historyDataBase.c().b(historyModel);
            z = true;
        }

        Toast.makeText(jnW.b, "Inserted with success = " + z, Toast.LENGTH_SHORT).show();
        // The list is reread after either branch, so the fragment refreshes even when the insert
        // was skipped.
        historyList = HistoryUtil.b(jnW.b);
        jnW.o(historyList);
    }

}
