// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only
// what the app calls, under the library's names.
package com.github.mikephil.charting.components;

/**
 * The legend: a colour box and the label of each data set, under the chart.
 */
public class Legend extends ComponentBase {
}
