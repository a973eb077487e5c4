/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.belnerix.markers;

public class Placeholder {
    public Placeholder() {
    }
}
