package engine.app.server.v2;

/** One entry of the config's launch counts at which a prompt or the launch ad shows once. */
public class LaunchNonRepeatCount {
    public String launchCount;
    public String rateLaunchCount;
    public String fullAdsLaunchCount;
    public String exitLaunchCount;
    public String removeAdsLaunchCount;
}
