package engine.app.campaign;

/**
 * Implements ICampaignResponseCallback without declaring any members of its own.
 */
public class CampaignHandler$2 implements ICampaignResponseCallback {
}
