package com.squareup.picasso;

/** Empties Picasso's memory cache (its field is package-private, hence this package). */
public class ClearCache {

    public static void clearCache(Picasso picasso) {
        picasso.cache.clear();
    }
}
