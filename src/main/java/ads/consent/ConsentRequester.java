/*
 * Opts every ad request into child-directed and under-age-of-consent treatment, then starts the
 * Mobile Ads SDK. requestConsent must run before any ad is loaded, because the tags are set on the
 * global request configuration that later requests read.
 */
package ads.consent;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import vocab.app.core.consent.ConsentListener;

/**
 * Implementation of the ConsentAction interface.
 * Updates the ad request configuration and initializes the ads SDK.
 */

public class ConsentRequester implements ConsentAction {

    public Context context;

    public ConsentRequester(ConsentListener owner, Context context) {

        this.context = context;
    }

    @Override
    public void requestConsent() {
        // Starts from the current global configuration so settings made elsewhere are kept and
        // only the two tags change.
        RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        // 1 is the SDK's "true" value for this tag and the next.
        builder.setTagForChildDirectedTreatment(1);
        builder.setTagForUnderAgeOfConsent(1);
        // The configuration is stored before initialize so the SDK starts with the tags already in
        // place.
        MobileAds.setRequestConfiguration(builder.build());
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            // The initialization result is not used.
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
    }
}
