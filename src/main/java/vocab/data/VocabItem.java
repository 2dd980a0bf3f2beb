package vocab.data;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import vocab.core.AppPrefs;

/**
 * Gson fills the fields from JSON keys containing spaces, such as "Image Url". The field names can
 * change, but the keys must match the server's.
 */
public class VocabItem {


    /**
     * Created on the first non-Hindi lookup, then reused by later calls on this item.
     */
    public VocabDbHelper dbHelper;
    @SerializedName("Image Url")
    public String imgUrl;
    @SerializedName("Vocab name")
    public String vocabName;
    @SerializedName("Id")
    public int id;
    @SerializedName("Meaning")
    public String meaning;
    @SerializedName("Name")
    public String name;


    public VocabItem(String imgUrl, String vocabName, int id, String meaning, String name) {
        this.imgUrl = imgUrl;
        this.vocabName = vocabName;
        this.id = id;
        this.meaning = meaning;
        this.name = name;
    }


    @Override
    public String toString() {
        return "VocabItem{" +
                "imgURL='" + imgUrl + '\'' +
                ", vocabName='" + vocabName + '\'' +
                ", id=" + id +
                ", meaning='" + meaning + '\'' +
                ", name='" + name + '\'' +
                '}';
    }


    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the word in whichever language the user has currently selected
     * as their secondary language. Hindi entries sit in the "meaning" column
     * of the vocab table itself; every other language lives in its own table
     * keyed by name, and must be looked up via VocabDbHelper.
     */
    public String getLocalizedName(Context context) {
        AppPrefs prefs = new AppPrefs(context);
        // The saved language is read on every call, so a language change takes effect without
        // rebuilding items.
        if (prefs.getSecondaryLang().equals("hi")) {
            return getMeaning();
        } else {
            if (dbHelper == null) {
                dbHelper = new VocabDbHelper(context);
            }
            return dbHelper.lookupMeaning(getName(), context);
        }
    }

    public String getVocabName() {
        return vocabName;
    }


}
