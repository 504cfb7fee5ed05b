/*
 * Tangent from a point to a conic: the point is input 0 and the conic input 1, with one new
 * GeoLine as output, linked back to this algorithm. The getters read inputs by index;
 * createEquation passes output and context to a ChainStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.ChainStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Tangent from a point to a conic.
 */
public class AlgoTangentAtPoint extends AlgoElement {

	public AlgoTangentAtPoint(GeoPoint point, GeoConic conic) {
		super(new Object[] {point, conic}, new GeoLine());
	}

	public GeoPoint getPoint() {
		return input(0);
	}

	public GeoConic getConic() {
		return input(1);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new ChainStep(out, c);
	}
}
