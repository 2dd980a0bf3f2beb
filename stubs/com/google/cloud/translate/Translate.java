/* Stand-in for Google Cloud Translation, which cannot be had here: see TranslateOptions. */
package com.google.cloud.translate;

import java.util.List;

public interface Translate {

    /**
     * The real interface also has a single-String translate; only this list form exists here.
     */
    List<Translation> translate(List<String> texts, TranslateOption... options);

    class TranslateOption {
        final String name;
        final String value;

        private TranslateOption(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public static TranslateOption targetLanguage(String language) {
            return new TranslateOption("target", language);
        }

        public static TranslateOption model(String model) {
            return new TranslateOption("model", model);
        }
    }
}
