/*
 * Empty marker event with no fields; its type alone is the signal.
 */
package com.obmevia.controller.event.dumbbell;

public class DumbbellSeriesEvent {
}
