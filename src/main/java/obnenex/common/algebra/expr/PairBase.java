/*
 * Builds the perpendicular bisector of two points. The line's point is their midpoint, and its
 * direction is perpendicular to the direction between the two points.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationDirection;
import obnenex.common.algebra.equation.EquationMidpoint;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Perpendicular bisector of two points.
 */
public class PairBase extends ExpressionStep {

	public PairBase() {
	}

	public PairBase(GeoObject a, EquationContext c) {
		super(a, c);
	}

	protected void setPoints(GeoPoint p, GeoPoint q) {
		// Resolves both geometric points to their equation points through the shared context
		// before the line is built.
		setPointNodes(context().lookup(p), context().lookup(q));
	}

	protected void setPointNodes(EquationPoint p, EquationPoint q) {
		setTarget(new EquationMidpoint(p, q));
		setDirection(new EquationDirection(p, q).perpendicular());
	}
}
