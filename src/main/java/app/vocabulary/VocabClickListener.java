package app.vocabulary;

/**
 * Told when a locked category cell is tapped.
 */
public interface VocabClickListener {
    void onVocabClick();
}
