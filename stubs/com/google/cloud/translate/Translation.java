/* Stand-in for Google Cloud Translation, which cannot be had here: see TranslateOptions. */
package com.google.cloud.translate;

public class Translation {
    private final String translatedText;

    Translation(String translatedText) {
        this.translatedText = translatedText;
    }

    public String getTranslatedText() {
        return translatedText;
    }
}
