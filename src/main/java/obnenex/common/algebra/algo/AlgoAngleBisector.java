/*
 * Angle bisector at a vertex: three points are kept as inputs in the order first, vertex, last,
 * with one new GeoLine as output, which the AlgoElement constructor links back to this algorithm.
 * The getters read inputs by index, and createEquation hands the output and context to a
 * TernaryStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.TernaryStep;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Bisector of the angle at a vertex between two points.
 */
public class AlgoAngleBisector extends AlgoElement {

	public AlgoAngleBisector(GeoPoint first, GeoPoint vertex, GeoPoint last) {
		super(new Object[] {first, vertex, last}, new GeoLine());
	}

	public GeoPoint getFirstPoint() {
		return input(0);
	}

	public GeoPoint getVertex() {
		return input(1);
	}

	public GeoPoint getLastPoint() {
		return input(2);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new TernaryStep(out, c);
	}
}
