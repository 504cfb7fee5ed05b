/*
 * Circle centered on the third point with the first two points' distance as radius: the points are
 * inputs 0, 1 and 2, with one new GeoConic output. createEquation gives a TripleStep the output,
 * this algorithm and the context, so the step can read the three points.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.TripleStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Circle centered on the third point with the distance of the first two as its radius.
 */
public class AlgoTriple extends AlgoElement {

	public AlgoTriple(GeoPoint first, GeoPoint second, GeoPoint third) {
		super(new Object[] {first, second, third}, new GeoConic());
	}

	public GeoPoint getFirst() {
		return input(0);
	}

	public GeoPoint getSecond() {
		return input(1);
	}

	public GeoPoint getThird() {
		return input(2);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new TripleStep(out, this, c);
	}
}
