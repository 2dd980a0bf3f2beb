/*
 * Stores the app's user settings in the private preferences file "kids_vocab_sp": premium status,
 * secondary language, first-run and dialog-seen flags, and the sound mute flag. Each getter
 * supplies a default for a missing key. Each setter writes through a fresh editor.
 */
package vocab.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over the app's SharedPreferences.
 */
public class AppPrefs {

    public final SharedPreferences prefs;

    public AppPrefs(Context ctx) {
        this.prefs = ctx.getSharedPreferences("kids_vocab_sp", Context.MODE_PRIVATE);
    }

    public boolean isPremiumUser() {
        return prefs.getBoolean("is_premium_user", false);
    }

    public void setPremiumUser(boolean v) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("is_premium_user", v);
        e.apply();
        // apply queues the write and commit then writes it synchronously, so the value is on disk
        // when the setter returns.
        e.commit();
    }

    public String getSecondaryLang() {
        // The "hi" default matters: VocabItem and VocabGridAdapter treat "hi" as the language with
        // no table of its own.
        return prefs.getString("secondary_lang", "hi");
    }

    public void setSecondaryLang(String lang) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString("secondary_lang", lang);
        e.apply();
        e.commit();
    }

    public boolean isFirstTime() {
        // default TRUE: a brand-new install has no saved value yet
        return prefs.getBoolean(VocabConfig.firstTimeKey, true);
    }

    public void clearFirstTime() {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(VocabConfig.firstTimeKey, false);
        e.apply();
        e.commit();
    }

    public boolean isDialogueSeen() {
        // isDialogueSeen and markDialogueSeen share VocabConfig.dialoguePrefKey, so the flag
        // starts false and only ever becomes true.
        return prefs.getBoolean(VocabConfig.dialoguePrefKey, false);
    }

    public void markDialogueSeen() {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(VocabConfig.dialoguePrefKey, true);
        e.apply();
        e.commit();
    }

    public boolean isSoundMuted() {
        return prefs.getBoolean("is_Sound_muted", false);
    }

    public void toggleSound() {
        SharedPreferences.Editor e = prefs.edit();
        // Reads the current value and writes its inverse, so two calls in a row restore the
        // original state.
        e.putBoolean("is_Sound_muted", !isSoundMuted());
        e.apply();
        e.commit();
    }
}
