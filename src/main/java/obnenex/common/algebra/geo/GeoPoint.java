/*
 * Given point whose two double coordinates are fixed at construction and only read afterwards.
 */
package obnenex.common.algebra.geo;

/**
 * Point given by its coordinates.
 */
public class GeoPoint extends GeoObject {

	private final double x;

	private final double y;

	public GeoPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
