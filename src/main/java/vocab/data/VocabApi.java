package vocab.data;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * A single call returns every item, with no paging parameters.
 */
public interface VocabApi {

    /** Downloads the full vocabulary list. */
    @GET("api.php?method=loadAllVocabularyProd")
    Call<List<VocabItem>> loadAllVocabulary();
}
