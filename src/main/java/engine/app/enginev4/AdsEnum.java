package engine.app.enginev4;

/**
 * The ad networks the engine names when it reports an ad's outcome.
 */
public enum AdsEnum {
    ADS_ADMOB
}
