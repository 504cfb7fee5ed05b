/*
 * Circle of a center through a point: the center is input 0 and the point on the circle input 1,
 * with one new GeoConic as output. The getters read inputs by index, and createEquation passes
 * output and context to a GridStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.GridStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Circle of a center through a point.
 */
public class AlgoCircleCenterPoint extends AlgoElement {

	public AlgoCircleCenterPoint(GeoPoint center, GeoPoint pointOnCircle) {
		super(new Object[] {center, pointOnCircle}, new GeoConic());
	}

	public GeoPoint getCenter() {
		return input(0);
	}

	public GeoPoint getPointOnCircle() {
		return input(1);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new GridStep(out, c);
	}
}
