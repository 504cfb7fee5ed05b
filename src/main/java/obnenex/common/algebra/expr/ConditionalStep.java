/*
 * Produces the conditions for a point by evaluating the parent condition's expression into a
 * GeoObject and asking that object's entry in the context for its conditions on the point.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoDependentCondition;
import obnenex.common.algebra.algo.AlgoElement;
import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;

public class ConditionalStep extends EquationAlgo {
	
	public ConditionalStep(GeoObject a, AlgoElement p, EquationContext c) {
		super(a,p,c);
	}

	@Override
	protected EquationList buildResult(EquationPoint lhs) {
		AlgoDependentCondition cond = (AlgoDependentCondition) getAlgo();
		EquationList result = new EquationList(1);
		// The evaluated expression must yield a GeoObject that the context can look up; its
		// conditions for lhs are copied unchanged into the new list.
		result.addAll(context().lookup((GeoObject) cond.getExpression().evaluate()).getConditions(lhs));
		return result;
	}

	@Override
	public boolean isFixed() {
		return true;
	}
}
