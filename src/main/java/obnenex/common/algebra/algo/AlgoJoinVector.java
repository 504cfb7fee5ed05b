/*
 * Vector from the first point to the second: the points are inputs 0 and 1, and the output is one
 * new GeoLine linked back to this algorithm. The getters read inputs by index; createEquation
 * passes output and context to a ScaledStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.ScaledStep;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Vector from the first point to the second.
 */
public class AlgoJoinVector extends AlgoElement {

	public AlgoJoinVector(GeoPoint first, GeoPoint second) {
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
		return new ScaledStep(out, c);
	}
}
