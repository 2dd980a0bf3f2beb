/*
 * Checks that LocalizedWordLists.getLocalizedWords returns the very array for the saved secondary
 * language. assertSame checks identity, not just equal contents. The checks also show that the
 * code falls back to the English category names when no language is saved, and that the language
 * code must match case-sensitively: "zh" finds the Chinese list, but "ZH" falls back.
 */
package app.vocabulary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Host;
import vocab.core.VocabConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LocalizedWordListsTest {

    @Test
    public void picksTheSavedLanguagesNamesOrFallsBackToEnglish() {
        assertSame(VocabConfig.categoryNames, LocalizedWordLists.getLocalizedWords(Host.context()));
        Host.prefs().setSecondaryLang("zh");
        assertSame(LocalizedWordLists.chineseWords, LocalizedWordLists.getLocalizedWords(Host.context()));
        Host.prefs().setSecondaryLang("ZH");
        assertSame(VocabConfig.categoryNames, LocalizedWordLists.getLocalizedWords(Host.context()));
    }

    @Test
    public void everyLanguageNamesEachOfTheGridsCategories() {
        for (String[] names : new String[][]{LocalizedWordLists.chineseWords, LocalizedWordLists.spanishWords,
                LocalizedWordLists.frenchWords, LocalizedWordLists.arabicWords, LocalizedWordLists.bengaliWords,
                LocalizedWordLists.russianWords, LocalizedWordLists.portugueseWords, LocalizedWordLists.japaneseWords,
                LocalizedWordLists.kannadaWords, VocabConfig.categoryNames}) {
            // Each language array must have exactly one name per grid icon, so looking up a name
            // by cell position never goes out of range.
            assertEquals(VocabConfig.categoryIcons.length, names.length);
        }
    }
}
