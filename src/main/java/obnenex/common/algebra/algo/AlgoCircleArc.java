/*
 * Circular arc: center, start and end points are inputs 0, 1 and 2, with one new GeoConic as
 * output, linked back to this algorithm by the AlgoElement constructor. The getters read inputs by
 * index; createEquation gives the output and context to a ProductChainStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.ProductChainStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Arc of a center from a start point to an end point.
 */
public class AlgoCircleArc extends AlgoElement {

	public AlgoCircleArc(GeoPoint center, GeoPoint start, GeoPoint end) {
		super(new Object[] {center, start, end}, new GeoConic());
	}

	public GeoPoint getCenter() {
		return input(0);
	}

	public GeoPoint getStartPoint() {
		return input(1);
	}

	public GeoPoint getEndPoint() {
		return input(2);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new ProductChainStep(out, c);
	}
}
