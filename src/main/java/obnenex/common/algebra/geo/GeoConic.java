package obnenex.common.algebra.geo;

/**
 * Conic made by an algorithm.
 */
public class GeoConic extends GeoObject {
}
