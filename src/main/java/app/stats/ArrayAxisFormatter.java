/*
 * Turns chart axis values into labels from a fixed array.
 */
package app.stats;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class ArrayAxisFormatter implements IAxisValueFormatter
{

	private String[] labels;

	public ArrayAxisFormatter(String[] labels)
	{
		this.labels = labels;
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis)
	{
		// The cast truncates, so 2.7 reads labels[2]; indices outside the array throw.
		return labels[(int) value];
	}
}
