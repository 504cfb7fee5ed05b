/*
 * Numeric object holding a fixed double and reporting itself as a number value.
 */
package obnenex.common.algebra.geo;

/**
 * Number of a construction.
 */
public class GeoNumeric extends GeoObject {

	private final double value;

	public GeoNumeric(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	@Override
	public boolean isNumberValue() {
		return true;
	}
}
