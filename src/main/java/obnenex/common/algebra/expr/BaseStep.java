/*
 * Equation step whose conditions come from a subclass hook. Every getConditions call first runs
 * computeOperand, which should store a list through setConditions. It then returns that stored
 * list without using the point it is given.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoElement;
import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Step whose conditions computeOperand sets each time they are asked for, in place of
 * buildResult.
 */
public abstract class BaseStep extends EquationAlgo {

	/**
	 * Stays null until computeOperand calls setConditions, and getConditions returns that null.
	 */
	private EquationList conditions;

	public BaseStep(GeoObject a, AlgoElement p, EquationContext c) {
		super(a, p, c);
	}

	protected abstract void computeOperand();

	protected AlgoElement getInput() {
		return getAlgo();
	}

	protected void setConditions(EquationList conditions) {
		this.conditions = conditions;
	}

	@Override
	public EquationList getConditions(EquationPoint p) {
		computeOperand();
		return conditions;
	}
}
