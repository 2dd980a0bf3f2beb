package vocab.data;

import java.util.List;

/**
 * A single call returns every item, with no paging parameters.
 */
public interface VocabApi {

    /** Downloads the full vocabulary list. */
    @h.a0.d_2("api.php?method=loadAllVocabularyProd")
    h.d_2<List<VocabItem>> loadAllVocabulary();
}
