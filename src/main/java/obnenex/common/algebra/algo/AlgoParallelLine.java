/*
 * Line through a point parallel to a line: the point is input 0 and the line input 1, with one new
 * GeoLine as output. The getters read inputs by index, and createEquation passes the output and
 * context to an IndexedStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.IndexedStep;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Line through a point parallel to a line.
 */
public class AlgoParallelLine extends AlgoElement {

	public AlgoParallelLine(GeoPoint point, GeoLine line) {
		super(new Object[] {point, line}, new GeoLine());
	}

	public GeoPoint getPoint() {
		return input(0);
	}

	public GeoLine getLine() {
		return input(1);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new IndexedStep(out, c);
	}
}
