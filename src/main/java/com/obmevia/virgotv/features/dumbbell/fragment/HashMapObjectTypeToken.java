/*
 * Gson TypeToken for HashMap<String, Object>. With Object values, Gson's default adapter produces
 * its own default types, with numbers becoming Double.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapObjectTypeToken extends TypeToken<HashMap<String, Object>> {
    final DumbbellExercisActionDebugFragment fragment;
    HashMapObjectTypeToken(DumbbellExercisActionDebugFragment fragment) {
        this.fragment = fragment;
    }
}
