package obnenex.common.algebra.equation;

import obnenex.common.algebra.equation.term.Term;

/**
 * Point of two coordinate terms, with the conditions of the points it is built from.
 */
public class EquationPoint {

	private final Term x;

	private final Term y;

	private final EquationPoint[] parts;

	public EquationPoint(Term x, Term y, EquationPoint... parts) {
		this.x = x;
		this.y = y;
		// The parts array is kept as given, not copied.
		this.parts = parts;
	}

	public Term getX() {
		return x;
	}

	public Term getY() {
		return y;
	}

	/**
	 * Conditions that the coordinates satisfy: none for a point given by coordinates.
	 */
	public EquationList getConditions() {
		// Collects the parts' conditions recursively, in their order. A point reached twice adds
		// its conditions twice.
		EquationList result = new EquationList(0);
		for (EquationPoint p : parts)
			result.addAll(p.getConditions());
		return result;
	}
}
