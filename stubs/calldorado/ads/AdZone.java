/*
 * Stand-in for the Calldorado SDK's ad zone (SDK internals, not served): a zone name and its waterfall of ad profiles.
 */
package ads;

import com.calldorado.ad.data_models.AdProfileList;

public class AdZone {
    private final String zoneName;
    private final AdProfileList adProfileList = new AdProfileList();

    public AdZone(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public AdProfileList getAdProfileList() {
        return adProfileList;
    }
}
