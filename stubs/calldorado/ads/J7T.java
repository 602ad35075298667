/*
 * Stand-in for the Calldorado SDK's ad targeting config J7T (SDK internals, not served): the targeting values of one ad type.
 */
package ads;

public class J7T {
    public String t53;
    public String JnW;
    public String x7c;
    public String s4K;
    public String OFM;
    public String Eur;
    public String eIS;
    public String L1y;
    public String SkD;
    public String JFU;
    public String yCh;
    public String FZB;
    public String GeX;
    public String CBu;
    public String Az2;
    public String XMu;
    public String gdS;
    public String K9G;
    /** The all-in-one ad unit id. */
    public String dhT;
}
