package obnenex.common.algebra.equation;

import java.util.ArrayList;

import obnenex.common.algebra.equation.term.Term;

/**
 * Conditions of a step, each a term that is zero on its element.
 */
public class EquationList extends ArrayList<Term> {

	/**
	 * The capacity only presizes the list; it still grows past it.
	 */
	public EquationList(int capacity) {
		super(capacity);
	}
}
