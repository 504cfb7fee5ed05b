/*
 * Builds an angle bisector line. Each of two directions is scaled by the reciprocal of its length,
 * and the two unit directions are summed to give the line's direction.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationDirection;
import obnenex.common.algebra.equation.term.NumberTerm;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Angle bisector through its point.
 */
public class ArgBase extends ExpressionStep {

	public ArgBase(GeoObject a, EquationContext c) {
		super(a, c);
	}

	/**
	 * Directs the line along the sum of the unit directions; their lengths must be numbers.
	 */
	protected void setDirections(EquationDirection d1, EquationDirection d2) {
		// For example, d1 = (3, 4) has length 5, so k1 = 0.2, and d2 = (0, 2) has k2 = 0.5. The
		// direction becomes (0.6 + 0, 0.8 + 1) = (0.6, 1.8).
		Term k1 = NumberTerm.valueOf(1 / length(d1));
		Term k2 = NumberTerm.valueOf(1 / length(d2));
		setDirection(new EquationDirection(Terms.sum(Terms.product(k1, d1.getX()), Terms.product(k2, d2.getX())),
				Terms.sum(Terms.product(k1, d1.getY()), Terms.product(k2, d2.getY())), d1, d2));
	}

	private static double length(EquationDirection d) {
		// The cast holds only when Terms.sum of the two squares yields a NumberTerm.
		return Math.sqrt(((NumberTerm) Terms.sum(Terms.square(d.getX()), Terms.square(d.getY()))).getValue());
	}
}
