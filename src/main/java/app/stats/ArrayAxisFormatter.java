package app.stats;

public class ArrayAxisFormatter implements c1.d_2
{

	private String[] labels;

	public ArrayAxisFormatter(String[] labels)
	{
		this.labels = labels;
	}

	@Override
	public String a(float value, a1.a_2 axis)
	{
		// Truncates the axis value to an index, so -0.5 becomes 0; values past the array end
		// throw.
		return labels[(int) value];
	}
}
