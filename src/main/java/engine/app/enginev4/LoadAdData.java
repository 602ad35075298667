package engine.app.enginev4;

/** What an ad request asks for; type 0 is the default placement. */
public class LoadAdData {
    public int type;
}
