/*
 * Exercises VocabDbHelper under Robolectric: bulk-storing words and reading them back by category,
 * and per-language tables whose meaning lookup follows the secondary language saved in the app's
 * preferences.
 */
package vocab.data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import testing.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class VocabDbHelperTest {

    private final VocabDbHelper db = new VocabDbHelper(Host.context());

    @Test
    public void storesWordsAndFindsThemByCategory() {
        // An empty database answers null, not an empty list, for all words and for a category; a
        // category with no words also gives null, as the last check shows.
        assertNull(db.getAllVocab());
        assertNull(db.queryByName("Days"));
        db.insertAll(Arrays.asList(new VocabItem("img/sunday.png", "Days", 7, "रविवार", "Sunday"),
                new VocabItem("img/monday.png", "Days", 8, "सोमवार", "Monday"),
                new VocabItem("img/june.png", "Months", 9, "जून", "June")));
        // A null list is accepted and adds nothing, so the count stays at the three rows just
        // inserted.
        db.insertAll(null);
        assertEquals(3, db.countRows("vocab"));
        assertEquals(3, db.getAllVocab().size());
        List<VocabItem> days = db.queryByName("Days");
        assertEquals(2, days.size());
        VocabItem sunday = days.get(0);
        assertEquals("img/sunday.png", sunday.getImgUrl());
        assertEquals("Days", sunday.getVocabName());
        assertEquals(7, sunday.getId());
        assertEquals("रविवार", sunday.getMeaning());
        assertEquals("Sunday", sunday.getName());
        assertNull(db.queryByName("Planets"));
    }

    @Test
    public void languageTablesCountAndLookUpTheSavedLanguage() {
        assertEquals(0, db.countRows("fr"));
        // Counting a table that does not exist gives 0 rather than an error.
        assertEquals(0, db.countRows("no_such_table"));
        db.insertVocab("Dog", "Chien", "fr", 0);
        db.insertVocab("Cat", "Chat", "fr", 0);
        db.insertVocab("Dog", "Perro", "es", 0);
        assertEquals(1, db.countRows("fr"));

        // lookupMeaning picks its table from the secondary language in prefs, so switching to es
        // finds Perro for the same word.
        Host.prefs().setSecondaryLang("fr");
        assertEquals("Chien", db.lookupMeaning("Dog", Host.context()));
        assertNull(db.lookupMeaning("Cat", Host.context()));
        Host.prefs().setSecondaryLang("es");
        assertEquals("Perro", db.lookupMeaning("Dog", Host.context()));
    }
}
