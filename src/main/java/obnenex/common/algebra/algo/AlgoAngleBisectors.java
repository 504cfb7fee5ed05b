/*
 * Both bisectors of two lines: the two lines and their meeting point are inputs 0, 1 and 2, and
 * there are two new GeoLine outputs. Each output gets its own PairedStep from createEquation,
 * since registration builds one step per output object.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.PairedStep;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Both bisectors of two lines that meet at a given point.
 */
public class AlgoAngleBisectors extends AlgoElement {

	public AlgoAngleBisectors(GeoLine first, GeoLine second, GeoPoint intersection) {
		super(new Object[] {first, second, intersection}, new GeoLine(), new GeoLine());
	}

	public GeoLine getFirstLine() {
		return input(0);
	}

	public GeoLine getSecondLine() {
		return input(1);
	}

	public GeoPoint getIntersection() {
		return input(2);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new PairedStep(out, c);
	}
}
