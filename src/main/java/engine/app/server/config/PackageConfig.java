package engine.app.server.config;

/**
 * Package names of the engine's apps that use the "quantum" exit prompt (ExitAdsActivity). None of
 * them is this app; names holding "quantum" match without being listed.
 */
public class PackageConfig {

    public static String[] quantumPackages = {};
}
