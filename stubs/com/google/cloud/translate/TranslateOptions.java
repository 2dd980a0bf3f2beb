/*
 * Stand-in for Google Cloud Translation (google-cloud-translate), which cannot be had here. Its
 * service "translates" each text to the target language by tagging it with that language's code,
 * "[fr] Dog", so every result comes from its text and the target language.
 */
package com.google.cloud.translate;

import com.google.auth.oauth2.GoogleCredentials;

import java.util.ArrayList;
import java.util.List;

public class TranslateOptions {

    public static Builder newBuilder() {
        return new Builder();
    }

    public Translate getService() {
        return new Translate() {
            @Override
            public List<Translation> translate(List<String> texts, TranslateOption... options) {
                String target = null;
                for (TranslateOption option : options) {
                    if (option.name.equals("target")) {
                        target = option.value;
                    }
                }
                List<Translation> translations = new ArrayList<>();
                for (String text : texts) {
                    translations.add(new Translation("[" + target + "] " + text));
                }
                return translations;
            }
        };
    }

    public static class Builder {
        public Builder setCredentials(GoogleCredentials credentials) {
            return this;
        }

        public TranslateOptions build() {
            return new TranslateOptions();
        }
    }
}
