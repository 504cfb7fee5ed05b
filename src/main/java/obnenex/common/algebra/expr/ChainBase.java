/*
 * Circle step that adds two things to the conic step: a restricted flag that is only stored and
 * read back, and a helper that cleans condition lists.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.term.NumberTerm;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Circle that may be restricted to an arc.
 */
public class ChainBase extends MatrixBase {

	private boolean restricted;

	public ChainBase(GeoObject a, EquationContext c) {
		super(a, c);
	}

	public boolean isRestricted() {
		return restricted;
	}

	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	/**
	 * The list without repeated and zero conditions.
	 */
	protected EquationList normalize(EquationList list) {
		EquationList result = new EquationList(list.size());
		// Keeps the first occurrence of each term, in order, and drops terms equal to the number
		// zero. For example, [p, 0, q, p] becomes [p, q].
		for (Term t : list)
			if (!t.equals(NumberTerm.valueOf(0)) && !result.contains(t))
				result.add(t);
		return result;
	}
}
