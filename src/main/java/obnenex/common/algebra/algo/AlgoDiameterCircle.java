/*
 * Circle with two points as diameter: the points are inputs 0 and 1, and one new GeoConic is the
 * output, linked back to this algorithm by the AlgoElement constructor. The getters read inputs by
 * index; createEquation passes output and context to a SystemStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.SystemStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Circle with two points as a diameter.
 */
public class AlgoDiameterCircle extends AlgoElement {

	public AlgoDiameterCircle(GeoPoint first, GeoPoint second) {
		super(new Object[] {first, second}, new GeoConic());
	}

	public GeoPoint getFirstPoint() {
		return input(0);
	}

	public GeoPoint getSecondPoint() {
		return input(1);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new SystemStep(out, c);
	}
}
