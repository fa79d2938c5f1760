/*
 * Gson TypeToken for LinkedHashMap<String, Integer>. The linked map keeps entries in the order
 * their keys appear in the parsed JSON.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Integer>> {

    final DumbbellExercisActionDebugFragment fragment;

    LinkedHashMapTypeToken(DumbbellExercisActionDebugFragment fragment) {
        this.fragment = fragment;
    }
}
