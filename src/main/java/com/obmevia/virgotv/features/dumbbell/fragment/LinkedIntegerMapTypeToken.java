/*
 * Keeps the LinkedHashMap<String, Integer> type available to Gson at runtime; a LinkedHashMap
 * result also keeps the JSON key order.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class LinkedIntegerMapTypeToken extends
        TypeToken<LinkedHashMap<String, Integer>> {
    final DumbbellExercisFragment outer;

    LinkedIntegerMapTypeToken(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }
}
