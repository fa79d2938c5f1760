/*
 * Empty marker event with no fields; its type alone is the signal.
 */
package com.obmevia.controller.cw.event;

public class WebSocketDisconnectedEvent {
}
