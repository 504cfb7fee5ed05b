package obnenex.common.algebra.equation;

import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;

/**
 * Direction vector, carrying the conditions of the points it is taken from.
 */
public class EquationDirection extends EquationPoint {

	public EquationDirection(Term x, Term y, EquationPoint... parts) {
		super(x, y, parts);
	}

	/**
	 * The difference to less from.
	 */
	public EquationDirection(EquationPoint from, EquationPoint to) {
		// For from (1, 2) and to (4, 6) this gives (3, 4). Both points stay as parts, so their
		// conditions carry over.
		this(Terms.subtract(to.getX(), from.getX()), Terms.subtract(to.getY(), from.getY()), from, to);
	}

	/**
	 * This direction turned a quarter counterclockwise: (x, y) gives (-y, x).
	 */
	public EquationDirection perpendicular() {
		// For example, (3, 4) gives (-4, 3). This direction is kept as the only part, so its
		// conditions carry over.
		return new EquationDirection(getY().negate(), getX(), this);
	}
}
