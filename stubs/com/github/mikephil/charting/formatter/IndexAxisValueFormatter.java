// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only
// what the app calls, under the library's names.
package com.github.mikephil.charting.formatter;

/**
 * Formatter for an axis whose values are list indexes; the app's subclasses look the label up.
 */
public class IndexAxisValueFormatter extends ValueFormatter {
}
