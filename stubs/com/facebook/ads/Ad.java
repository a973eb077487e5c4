// Stand-in for Audience Network's Ad (audience-network-sdk 6.x): what the listeners get back.
package com.facebook.ads;

public interface Ad {
}
