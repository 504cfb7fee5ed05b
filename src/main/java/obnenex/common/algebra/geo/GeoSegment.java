/*
 * Object holding two fixed endpoints that reports itself as a segment, letting callers tell
 * segments apart from other objects.
 */
package obnenex.common.algebra.geo;

/**
 * Segment between two points.
 */
public class GeoSegment extends GeoObject {

	private final GeoPoint start;

	private final GeoPoint end;

	public GeoSegment(GeoPoint start, GeoPoint end) {
		this.start = start;
		this.end = end;
	}

	public GeoPoint getStartPoint() {
		return start;
	}

	public GeoPoint getEndPoint() {
		return end;
	}

	@Override
	public boolean isSegment() {
		return true;
	}
}
