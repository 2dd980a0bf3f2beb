/*
 * Stand-in for Google's OAuth2 credentials (google-auth-library), which cannot be had here:
 * it reads the credentials JSON and keeps it, and signs nothing.
 */
package com.google.auth.oauth2;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class GoogleCredentials {
    public static GoogleCredentials fromStream(InputStream stream) throws IOException {
        try {
            JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return new GoogleCredentials();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("Not a credentials JSON object", e);
        }
    }
}
