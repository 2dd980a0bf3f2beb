package ads.consent;

import android.content.Context;

import c.e.b.a.a.l;
import c.e.b.a.a.o;

/**
 * Implementation of the ConsentAction interface.
 * Updates the ad request configuration and initializes the ads SDK.
 */

public class ConsentRequester implements ConsentAction {

    public Context context;

    /**
     * owner is not stored; only the context is kept.
     */
    public ConsentRequester(ConsentManager owner, Context context) {

        this.context = context;
    }

    @Override
    public void requestConsent() {
        o.a builder = l.a().e();
        builder.c(1);
        builder.d(1);
        l.c(builder.a());
        // The callback body is empty, so its argument is ignored.
        l.b(context, new c.e.b.a.a.u.c_2() {
            @Override
            public void a(c.e.b.a.a.u.b_2 status) {
            }
        });
    }
}
