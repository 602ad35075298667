package engine.app.rest.request;

import com.google.gson.annotations.SerializedName;

/** The body of an engine request: the request's data object (MasterData, GCMIDData, TopicsData...). */
public class DataRequest {
    @SerializedName("data")
    public Object data;
}
