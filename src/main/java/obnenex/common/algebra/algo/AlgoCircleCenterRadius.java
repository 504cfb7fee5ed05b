/*
 * Circle of a center and a radius: the center is input 0, and the radius, any GeoObject such as a
 * number or a segment, is input 1. One new GeoConic is the output; createEquation passes it with
 * the context to a CrossStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.CrossStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Circle of a center and a radius, a number or a segment.
 */
public class AlgoCircleCenterRadius extends AlgoElement {

	public AlgoCircleCenterRadius(GeoPoint center, GeoObject radius) {
		super(new Object[] {center, radius}, new GeoConic());
	}

	public GeoPoint getCenter() {
		return input(0);
	}

	public GeoObject getRadius() {
		return input(1);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new CrossStep(out, c);
	}
}
