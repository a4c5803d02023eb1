package app.charts;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TickCalculator {

	public static final NumberFormat numberFormat;

	static {
		numberFormat = NumberFormat.getNumberInstance();
	}

	/**
	 * Returns evenly spaced round tick values between the bounds, in the bounds' own order. The
	 * list is empty when tickCount is not positive.
	 */
	public static List<Double> computeTicks(final double lowerBound, final double upperBound, final int tickCount) {
		final List<Double> ticks = new ArrayList<>();

		if (tickCount <= 0)
			return ticks;

		double upper, lower, unit;

		int ticks0 = tickCount;

		numberFormat.setMaximumFractionDigits(5);

		// Calculate tick separation if the lowerBound and upperBound are
		// different
		if (Math.abs(lowerBound - upperBound) < 0.0000001f) {
			upper = lower = lowerBound;
			unit = 0;
		} else {
			boolean isInverted = false;

			if (lowerBound > upperBound) {
				lower = upperBound;
				upper = lowerBound;
				isInverted = true;
			} else {
				lower = lowerBound;
				upper = upperBound;
			}

			// How much tick spacing would there be if there were total_ticks
			// between the two boundaries
			double range = Math.abs(lower - upper);
			double roughUnit = range / ticks0;

			// Calculate an aesthetically pleasing tick-mark separation by
			// rounding the rough estimate up to the nearest multiple of 1, 2,
			// or 5 times the current power of 10
			int power = (int) Math.floor(Math.log10(roughUnit));
			// Example: the range 0..97 with 10 ticks gives a roughUnit of 9.7, power 0 and a
			// multiple of 9.7, which rounds up to 10.
			double magnitudeMultiple = Math.pow(10, -power) * roughUnit;

			// Adjust the result to be a multiple of 1, 2, or 5
			if (magnitudeMultiple > 5)
				magnitudeMultiple = 10;
			else if (magnitudeMultiple > 2)
				magnitudeMultiple = 5;
			else if (magnitudeMultiple > 1)
				magnitudeMultiple = 2;

			unit = Math.pow(10, power) * magnitudeMultiple;

			// Adjust the boundaries to be a tick multiple
			lower = Math.ceil(lower / unit) * unit;
			upper = Math.floor(upper / unit) * unit;

			if (isInverted) {
				double temp = upper;
				upper = lower;
				lower = temp;

				// A negative unit makes the ticks run from the larger bound down.
				unit *= -1;
			}
		}

		// Compute ticks
		final int count = (int) ((upper - lower) / unit) + 1;

		for (int i = 0; i < count; i++) {
			double tick_i = lower + ((i) * unit);

			try {
				// Formatting to at most 5 fraction digits and parsing back trims float noise such
				// as 0.30000000000000004. If parsing fails, the raw value is kept.
				tick_i = numberFormat.parse(numberFormat.format(tick_i)).doubleValue();
			} catch (ParseException e) {
			}

			ticks.add(tick_i);
		}

		return ticks;
	}

}
