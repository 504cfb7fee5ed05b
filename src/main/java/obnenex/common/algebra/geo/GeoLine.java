package obnenex.common.algebra.geo;

/**
 * Line made by an algorithm.
 */
public class GeoLine extends GeoObject {
}
