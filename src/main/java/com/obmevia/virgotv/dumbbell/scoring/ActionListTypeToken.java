/*
 * A Gson type token that captures List<ActionCharacteristicsModel> by subclassing, so the element
 * type survives erasure. The scorer reference is only stored.
 */
package com.obmevia.virgotv.dumbbell.scoring;

import com.obmevia.controller.http.model.dumbbell.ActionCharacteristicsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ActionListTypeToken extends TypeToken<List<ActionCharacteristicsModel>>{

    final ActionScorer scorer;
    ActionListTypeToken(ActionScorer actionscorer){
        scorer = actionscorer;
    }
}
