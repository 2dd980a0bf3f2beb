/*
 * Covers BaseActivity's interstitial timer under Robolectric's paused main looper. For a free user
 * an ad is loaded at setup, a CountDownTimer shows it after 90 seconds, and a fresh timer then
 * starts the next cycle. Stopping the activity halts the cycle and resuming restarts a full
 * period. A premium user never gets an ad object. Host.reset in setUp clears preferences and other
 * shared state so each test starts as a new free user.
 */
package in.elrerel.kidsvocab;

import android.os.CountDownTimer;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import testing.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @Test
    public void freeUserSeesTheInterstitialEveryNinetySeconds() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        InterstitialAd ad = activity.interstitialAd;
        assertTrue(ad.isLoaded());
        CountDownTimer first = activity.countDownTimer;
        // 89 seconds is one second short of the period, so no show has happened yet. The next
        // second pushes the count to one.
        ShadowLooper.idleMainLooper(89, TimeUnit.SECONDS);
        assertEquals(0, ad.getTimesShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ad.getTimesShown());
        assertTrue(ad.isLoaded());
        // Each show replaces the timer with a new instance and reloads the ad, which is what lets
        // the second show follow 90 seconds later.
        assertNotSame(first, activity.countDownTimer);
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertEquals(2, ad.getTimesShown());

        controller.pause().stop();
        // While the activity is stopped, even two full periods show nothing. After resume, a
        // further 90 seconds is needed for the third show.
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        assertEquals(2, ad.getTimesShown());
        controller.restart().resume();
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertEquals(3, ad.getTimesShown());
    }

    @Test
    public void premiumUserGetsNoInterstitial() throws Exception {
        // Premium status has to be recorded before the activity is built, because the activity
        // decides about ads while it starts up.
        Host.becomePremium();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertNull(activity.interstitialAd);
    }
}
