/*
 * Holds no fields or behaviour; instances differ only by identity.
 */
package com.belnerix.markers;

public class Sentinel {
    public Sentinel() {

    }
}
