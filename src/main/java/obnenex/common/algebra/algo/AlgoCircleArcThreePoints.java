/*
 * Arc through three points: start, middle and end are inputs 0, 1 and 2, with one new GeoConic
 * output linked back to this algorithm. The getters read those inputs by index, and createEquation
 * gives the output and the context to an IndexedChainStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.IndexedChainStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Arc through a start, a middle and an end point.
 */
public class AlgoCircleArcThreePoints extends AlgoElement {

	public AlgoCircleArcThreePoints(GeoPoint start, GeoPoint middle, GeoPoint end) {
		super(new Object[] {start, middle, end}, new GeoConic());
	}

	public GeoPoint getStartPoint() {
		return input(0);
	}

	public GeoPoint getMiddlePoint() {
		return input(1);
	}

	public GeoPoint getEndPoint() {
		return input(2);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new IndexedChainStep(out, c);
	}
}
