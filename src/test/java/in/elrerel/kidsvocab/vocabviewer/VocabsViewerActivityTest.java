/*
 * Opens VocabsViewerActivity with the same category-name and translated-title extras that the main
 * screen sends. Most tests first run Host.startMain so the database holds the words. The checks
 * cover the title and its font, paging with spoken words, muting, the last-page interstitial that
 * only free users get, a category with no words, and how VocabItem chooses its localized name.
 */
package in.elrerel.kidsvocab.vocabviewer;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import in.elrerel.kidsvocab.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.Host;
import vocab.core.VocabConfig;
import vocab.data.VocabDbHelper;
import vocab.data.VocabItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VocabsViewerActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    private static VocabsViewerActivity open(String category, String title) {
        Intent intent = new Intent(Host.context(), VocabsViewerActivity.class)
                .putExtra("vocab_name", category).putExtra(VocabConfig.translatedVocabKey, title);
        return Robolectric.buildActivity(VocabsViewerActivity.class, intent).setup().get();
    }

    /**
     * ViewPager keeps only nearby pages as children, in no guaranteed order, so pages are found by
     * the word they show.
     */
    private static View page(ViewPager pager, String word) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.word)).getText().toString().equals(word)) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + word);
    }

    @Test
    public void opensWithTheTitleInItsFontAndSpeaksTheFirstWord() throws Exception {
        Host.startMain();
        VocabsViewerActivity viewer = open("Animal name", "Nom de l'animal");
        assertEquals("Nom de l'animal", viewer.vocabNameView.getText().toString());
        assertEquals(ResourcesCompat.getFont(viewer, R.font.boo_rush_font), viewer.vocabNameView.getTypeface());
        assertEquals(3, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Nothing is spoken before TextToSpeech reports a successful init. Calling onInit by hand
        // with SUCCESS triggers speaking the first word, Dog.
        assertNull(shadowOf(viewer.tts).getLastSpokenText());
        shadowOf(viewer.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Dog", shadowOf(viewer.tts).getLastSpokenText());
    }

    @Test
    public void pagesShowTheWordAndMeaningAndMoveWithPreviousAndNext() throws Exception {
        Host.startMain();
        VocabsViewerActivity viewer = open("Animal name", "Animal name");
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        View dog = page(pager, "Dog");
        assertEquals("कुत्ता", ((TextView) dog.findViewById(R.id.meaning)).getText().toString());

        // Next on the Dog page moves the pager to item 1, and the page change itself speaks "Cat"
        // before any tap.
        dog.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Cat", shadowOf(viewer.tts).getLastSpokenText());

        shadowOf(viewer.tts).clearLastSpokenText();
        page(pager, "Cat").findViewById(R.id.word).performClick();
        assertEquals("Cat", shadowOf(viewer.tts).getLastSpokenText());

        page(pager, "Cat").findViewById(R.id.previous).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void mutedViewerSpeaksNothing() throws Exception {
        Host.startMain();
        Host.prefs().toggleSound();
        VocabsViewerActivity viewer = open("Animal name", "Animal name");
        shadowOf(viewer.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // While muted, neither a page change nor a word tap produces speech.
        pager.setCurrentItem(1);
        page(pager, "Dog").findViewById(R.id.word).performClick();
        assertNull(shadowOf(viewer.tts).getLastSpokenText());
    }

    @Test
    public void lastPageShowsAnInterstitialToAFreeUserOnly() throws Exception {
        Host.startMain();
        // The category has 3 pages. Reaching item 1 shows nothing, and only reaching the last
        // page, item 2, shows the ad once.
        VocabsViewerActivity free = open("Animal name", "Animal name");
        ((ViewPager) free.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals(0, free.lastPageInterstitialAd.getTimesShown());
        ((ViewPager) free.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(1, free.lastPageInterstitialAd.getTimesShown());

        // Premium status only affects viewers opened afterwards, so the second viewer gets no ad
        // even on the last page.
        Host.becomePremium();
        VocabsViewerActivity premium = open("Animal name", "Animal name");
        ((ViewPager) premium.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(0, premium.lastPageInterstitialAd.getTimesShown());
    }

    @Test
    public void categoryWithoutWordsShowsItsTitleAndNoPages() {
        // Without startMain the database is empty, so "Ailments" gets a title but no pager
        // adapter, and init finds no word to speak.
        VocabsViewerActivity viewer = open("Ailments", "Ailments");
        assertEquals("Ailments", viewer.vocabNameView.getText().toString());
        assertNull(((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter());
        shadowOf(viewer.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(shadowOf(viewer.tts).getLastSpokenText());
    }

    @Test
    public void localizedNameIsTheHindiMeaningOrTheLanguagePackWord() {
        // With no saved language the Hindi meaning is returned. With "fr" the value comes from the
        // language-pack table: null until a "Dog" row for "fr" exists, then "Chien".
        VocabItem dog = new VocabItem("", "Animal name", 1, "कुत्ता", "Dog");
        assertEquals("कुत्ता", dog.getLocalizedName(Host.context()));
        Host.prefs().setSecondaryLang("fr");
        assertNull(dog.getLocalizedName(Host.context()));
        new VocabDbHelper(Host.context()).insertVocab("Dog", "Chien", "fr", 0);
        assertEquals("Chien", dog.getLocalizedName(Host.context()));
    }
}
