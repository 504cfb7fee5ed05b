package obnenex.common.algebra.equation;

import java.util.ArrayList;
import java.util.List;

import obnenex.common.algebra.equation.term.Terms;

/**
 * Point of fresh variables x<i>n</i>, y<i>n</i> that lies on each element added to it.
 */
public class EquationIntersection extends EquationPoint {

	private final List<EquationAlgo> elements = new ArrayList<>();

	public EquationIntersection(int n) {
		// The coordinates are variables, not numbers, so they stay unknowns in every condition
		// built at this point.
		super(Terms.variable("x" + n), Terms.variable("y" + n));
	}

	public void addElement(EquationAlgo element) {
		elements.add(element);
	}

	/**
	 * The conditions of its elements at this point.
	 */
	@Override
	public EquationList getConditions() {
		// The capacity is only a starting size, since each element may add several terms. Elements
		// added later appear in later calls.
		EquationList result = new EquationList(elements.size());
		for (EquationAlgo e : elements)
			result.addAll(e.getConditions(this));
		return result;
	}
}
