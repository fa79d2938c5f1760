/*
 * Empty interface with no methods; BaseAudioPlayer is the only implementation shown.
 */
package com.obmevia.virgotv.audio;

public interface AudioPlayer {
}
