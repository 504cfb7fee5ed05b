/*
 * Line through a point perpendicular to a line: the point is input 0 and the line input 1, with
 * one new GeoLine as output. The getters read inputs by index, and createEquation passes the
 * output and context to a ReferenceStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.ReferenceStep;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Line through a point perpendicular to a line.
 */
public class AlgoPerpendicularLine extends AlgoElement {

	public AlgoPerpendicularLine(GeoPoint point, GeoLine line) {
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
		return new ReferenceStep(out, c);
	}
}
