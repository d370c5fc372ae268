// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only
// what the app calls, under the library's names.
package com.github.mikephil.charting.components;

/**
 * A vertical axis, drawn at the left or the right edge of the chart.
 */
public class YAxis extends AxisBase {
}
