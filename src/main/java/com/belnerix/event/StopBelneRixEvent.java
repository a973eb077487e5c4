package com.belnerix.event;

/**
 * Asks the home screen to stop the swipe panel's service (posted by Settings).
 */
public class StopBelneRixEvent {
}
