/*
 * Records submitted search queries for recent suggestions, registering its authority and
 * query-only storage mode with the base provider at construction.
 */
package com.braravio.wallpaper;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "MySuggestionProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
