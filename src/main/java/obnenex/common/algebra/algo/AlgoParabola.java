/*
 * Parabola of a focus and a directrix: the focus point is input 0 and the directrix line input 1,
 * with one new GeoConic as output, linked back to this algorithm. The getters read inputs by
 * index; createEquation passes output and context to a MatrixEntryStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.MatrixEntryStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Parabola of a focus and a directrix.
 */
public class AlgoParabola extends AlgoElement {

	public AlgoParabola(GeoPoint focus, GeoLine directrix) {
		super(new Object[] {focus, directrix}, new GeoConic());
	}

	public GeoPoint getFocus() {
		return input(0);
	}

	public GeoLine getDirectrix() {
		return input(1);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new MatrixEntryStep(out, c);
	}
}
