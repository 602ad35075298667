package engine.app.adshandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The old app-version topic was left. */
public class EngineHandler$7 implements OnCompleteListener<Void> {
    public final EngineHandler engineHandler;
    public final String topic;

    public EngineHandler$7(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        System.out.println("Unsubscribed from " + topic + " " + task.isSuccessful());
    }
}
