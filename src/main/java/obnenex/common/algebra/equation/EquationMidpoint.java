/*
 * Point at the middle of two points, with their conditions carried along as parts.
 */
package obnenex.common.algebra.equation;

import obnenex.common.algebra.equation.term.NumberTerm;
import obnenex.common.algebra.equation.term.Terms;

/**
 * Midpoint of two points.
 */
public class EquationMidpoint extends EquationPoint {

	public EquationMidpoint(EquationPoint p, EquationPoint q) {
		// Each coordinate is half the sum, so (0, 0) and (4, 0) give (2, 0); passing p and q as
		// parts makes their conditions part of this point's.
		super(Terms.product(NumberTerm.valueOf(0.5), Terms.sum(p.getX(), q.getX())),
				Terms.product(NumberTerm.valueOf(0.5), Terms.sum(p.getY(), q.getY())), p, q);
	}
}
