package in.elrerel.kidsvocab;

import android.os.Bundle;
import android.os.CountDownTimer;

import b.b.k.c_2;

import c.e.b.a.a.d_2;
import c.e.b.a.a.j;

import vocab.core.AppPrefs;

public class BaseActivity extends c_2 {
    public CountDownTimer countDownTimer;
    public j interstitialAd;
    public AppPrefs prefs;

    public final void showInterstitialAdIfFree(){
        if(!prefs.isPremiumUser()){
            if(interstitialAd.b()){
                interstitialAd.i();
            }
            interstitialAd.c(new d_2.a().d());
        }
    }
    public final void loadInterstitialAd(){
        if(interstitialAd==null&&!prefs.isPremiumUser()){
            interstitialAd = new j(this);
            interstitialAd.f(getString(R.string.interstitial_ad_id));
            interstitialAd.c(new d_2.a().d());
        }
    }
    public final void startTimer() {
        countDownTimer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                // no need to update for now
            }

            public void onFinish() {
                cancelTimer();
                showInterstitialAdIfFree();
                startTimer();
            }
        }.start();
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        prefs = new AppPrefs(getApplicationContext());
        loadInterstitialAd();
        startTimer();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
