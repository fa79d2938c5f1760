/*
 * Carries the HashMap<String, Object> type to Gson, so a JSON object deserializes into a
 * string-keyed map of mixed values.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ObjectMapTypeToken extends TypeToken<HashMap<String, Object>> {
    final DumbbellExercisFragment outer;

    ObjectMapTypeToken(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }
}
