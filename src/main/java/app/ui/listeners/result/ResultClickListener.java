package app.ui.listeners.result;

import android.app.Activity;
import android.content.Intent;

import com.zennolin.cleaner.CleanMasterApp;
import com.zennolin.cleaner.adapter.FunctionAdapter;
import com.zennolin.cleaner.firebase.FirebaseLogger;
import com.zennolin.cleaner.listener.ObserverPartener.ObserverUtils;
import com.zennolin.cleaner.listener.ObserverPartener.eventModel.EvbOpenFunc;
import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.result.ResultAcitvity;
import com.zennolin.cleaner.utils.Config;

import java.util.Objects;

/* Handles clicks on function items in ResultAcitvity */
public final class ResultClickListener implements FunctionAdapter.ClickItemListener {
    public final ResultAcitvity resultActivity;

    @Override
    public final void onClickItem(Config.FUNCTION function) {
        Object launchIntent;
        Activity activity = this.resultActivity;
        Objects.requireNonNull(activity);
        Objects.requireNonNull(CleanMasterApp.instance);
        // When this result screen is the only activity on the stack, a new MainActivity is started
        // with the function id. Otherwise observers get the function as an event and no new
        // screen is started.
        if (CleanMasterApp.activityStack.size() == 1) {
            FirebaseLogger.logEvent(activity, "RESULT_PAGE_CLICK_" + function);
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("data open function", function.id);
            launchIntent = intent;
            activity.startActivity((Intent) launchIntent);
        } else {
            ObserverUtils.getInstance().notifyObservers(new EvbOpenFunc(function));
        }

        // Runs after both branches, so the result screen always closes after a click.
        activity.finish();
    }

    public ResultClickListener(ResultAcitvity resultActivity) {
        super();
        this.resultActivity = resultActivity;
    }
}
