package vocab.data;

import java.util.List;

/**
 * A single call returns every item, with no paging parameters.
 */
public interface VocabApi {

    /** Downloads the full vocabulary list. */
    @retrofit2.http.GET("api.php?method=loadAllVocabularyProd")
    retrofit2.Call<List<VocabItem>> loadAllVocabulary();
}
