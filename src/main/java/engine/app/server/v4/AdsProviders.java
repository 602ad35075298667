package engine.app.server.v4;

/** An ad provider entry of the config; the config keeps the lists, nothing reads an entry. */
public class AdsProviders {
}
