/*
 * Carries one push topic name, serialized by Gson under the key "topic".
 */
package engine.app.rest.request;

import com.google.gson.annotations.SerializedName;

public class TopicsRequest {
    @SerializedName("topic")
    public String topic;

    public TopicsRequest(String topic) {
        this.topic = topic;
    }
}
