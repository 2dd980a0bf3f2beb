/*
 * Runs the Retrofit converters from GsonConverterFactory against VocabItem. Reading turns a server
 * word list whose keys contain spaces into VocabItems, reading must reject a body with trailing
 * data, and writing must produce JSON under the same keys with a UTF-8 JSON content type.
 */
package h.z.a;

import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Converter;
import vocab.data.VocabItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GsonConvertersTest {

    /**
     * The anonymous TypeToken subclass captures the generic List<VocabItem> type, which a class
     * literal cannot express.
     */
    private static final Type WORDS = new TypeToken<List<VocabItem>>() { }.getType();
    private static final MediaType JSON = MediaType.get("application/json");

    @SuppressWarnings("unchecked")
    private static List<VocabItem> read(String json) throws Exception {
        // The factory is called with no annotations and a null Retrofit instance, and still yields
        // a working converter.
        Converter<ResponseBody, ?> converter = GsonConverterFactory.create().responseBodyConverter(WORDS, new Annotation[0], null);
        return (List<VocabItem>) converter.convert(ResponseBody.create(JSON, json));
    }

    @Test
    public void readsTheServersWordList() throws Exception {
        // The keys appear exactly as the server spells them, for example "Vocab name", so the
        // converter must map these names onto VocabItem fields.
        List<VocabItem> words = read("[{\"Image Url\":\"img/dog.png\",\"Vocab name\":\"Animal name\","
                + "\"Id\":1,\"Meaning\":\"कुत्ता\",\"Name\":\"Dog\"}]");
        assertEquals(1, words.size());
        assertEquals("Animal name", words.get(0).getVocabName());
        assertEquals("कुत्ता", words.get(0).getMeaning());
        assertEquals("Dog", words.get(0).getName());
    }

    @Test
    public void rejectsABodyWithTrailingData() {
        // "[] []" is a complete array followed by a second value. The converter must fail with
        // MalformedJsonException rather than return the first list.
        assertThrows(com.google.gson.stream.MalformedJsonException.class, () -> read("[] []"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void writesAWordUnderTheServersKeys() throws Exception {
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>) GsonConverterFactory.create()
                .requestBodyConverter(VocabItem.class, new Annotation[0], new Annotation[0], null);
        // The constructor arguments follow the JSON order: image URL, category name, id, meaning,
        // word.
        RequestBody body = converter.convert(new VocabItem("img/dog.png", "Animal name", 1, "कुत्ता", "Dog"));
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        assertTrue(buffer.readUtf8().contains("\"Vocab name\":\"Animal name\""));
    }
}
