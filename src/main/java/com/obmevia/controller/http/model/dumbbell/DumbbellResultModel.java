/*
 * Wraps a single LuckyCard in a Serializable holder; the card is stored and returned by reference
 * and reads null until set.
 */
package com.obmevia.controller.http.model.dumbbell;

import com.obmevia.controller.http.model.luckycard.LuckyCard;

import java.io.Serializable;

public class DumbbellResultModel implements Serializable {
    private LuckyCard luckyCardVo;

    public LuckyCard getLuckyCardVo() {
        return luckyCardVo;
    }

    public void setLuckyCardVo(LuckyCard luckyCardVo) {
        this.luckyCardVo = luckyCardVo;
    }
}
