/*
 * Circle through three points: the points are inputs 0, 1 and 2 in the given order, and one new
 * GeoConic is the output, linked back to this algorithm. The getters read inputs by index;
 * createEquation passes output and context to a TripletStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.TripletStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Circle through three points.
 */
public class AlgoCircleThreePoints extends AlgoElement {

	public AlgoCircleThreePoints(GeoPoint first, GeoPoint second, GeoPoint third) {
		super(new Object[] {first, second, third}, new GeoConic());
	}

	public GeoPoint getFirstPoint() {
		return input(0);
	}

	public GeoPoint getSecondPoint() {
		return input(1);
	}

	public GeoPoint getThirdPoint() {
		return input(2);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new TripletStep(out, c);
	}
}
