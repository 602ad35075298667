package engine.app.adshandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The new app-version topic was joined: it is kept and the topic list registered again. */
public class EngineHandler$8 implements OnCompleteListener<Void> {
    public final EngineHandler engineHandler;
    public final String topic;

    public EngineHandler$8(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            engineHandler.gcmPreferences.setAppVersionTopic(topic);
            engineHandler.registerTopics(engineHandler.topics);
        }
    }
}
