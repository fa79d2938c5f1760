/*
 * Gson TypeToken subclass that carries the full HashMap<String, Integer> type, which a plain class
 * literal loses to erasure, so JSON can be parsed into that map.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapIntTypeToken extends TypeToken<HashMap<String, Integer>> {
    final DumbbellExercisActionDebugFragment fragment;
    HashMapIntTypeToken(DumbbellExercisActionDebugFragment fragment) {
        this.fragment = fragment;
    }
}
