package engine.app.adshandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * One topic's subscription finished. Once every topic is subscribed, the device is marked as
 * subscribed, its version topic kept, and the topic list registered with the server.
 */
public class EngineHandler$6 implements OnCompleteListener<Void> {
    public final EngineHandler engineHandler;
    public final String topic;

    public EngineHandler$6(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            System.out.println("Subscribed to " + topic + " topic failed");
            return;
        }
        engineHandler.subscribedTopics.add(topic);
        if (engineHandler.subscribedTopics.size() == engineHandler.topics.size()) {
            engineHandler.gcmPreferences.editor.putBoolean("allsubscribeTopic", true).commit();
            engineHandler.gcmPreferences.setAppVersionTopic(engineHandler.versionTopic);
            engineHandler.registerTopics(engineHandler.subscribedTopics);
        }
    }
}
