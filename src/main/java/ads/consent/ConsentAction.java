package ads.consent;

/**
 * Asks for the user's ads consent and applies it to the ads SDK.
 */
public interface ConsentAction {
    void requestConsent();
}
