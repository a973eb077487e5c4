/*
 * Requested banner heights, which each helper maps to its own SDK's sizes.
 */
package co.dorlevio.adloader;

public enum DorlevioAdSize {
    height_50,
    height_90,
    height_100,
    height_250
}
