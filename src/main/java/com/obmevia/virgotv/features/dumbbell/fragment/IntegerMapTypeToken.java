/*
 * Subclassing TypeToken keeps the HashMap<String, Integer> type arguments at runtime, so Gson can
 * deserialize into that map.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class IntegerMapTypeToken extends TypeToken<HashMap<String, Integer>> {
    final DumbbellExercisFragment outer;

    IntegerMapTypeToken(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }
}
