package com.belnerix.event;

/**
 * Asks the home screen to start the swipe panel's service (posted by Settings).
 */
public class StartBelneRixEvent {
}
