// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only
// what the app calls, under the library's names.
package com.github.mikephil.charting.components;

/**
 * The chart's description text; the app only switches it off.
 */
public class Description extends ComponentBase {
}
