package com.obmevia.virgotv.c;

/**
 * Interface with no methods; BaseAudioPlayer implements it.
 */
public interface AudioPlayer {
}
