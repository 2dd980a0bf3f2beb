package vocab.app.core.consent;

/**
 * The owner of a consent request (ads.consent.ConsentRequester), such as the main screen.
 */
public interface ConsentListener {
}
