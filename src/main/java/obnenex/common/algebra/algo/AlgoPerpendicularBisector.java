/*
 * Perpendicular bisector of two points: the points are inputs 0 and 1, and one new GeoLine is the
 * output, linked back to this algorithm. The getters read those inputs by index; createEquation
 * passes output and context to a PairStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.PairStep;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Perpendicular bisector of two points.
 */
public class AlgoPerpendicularBisector extends AlgoElement {

	public AlgoPerpendicularBisector(GeoPoint first, GeoPoint second) {
		super(new Object[] {first, second}, new GeoLine());
	}

	public GeoPoint getFirstPoint() {
		return input(0);
	}

	public GeoPoint getSecondPoint() {
		return input(1);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new PairStep(out, c);
	}
}
