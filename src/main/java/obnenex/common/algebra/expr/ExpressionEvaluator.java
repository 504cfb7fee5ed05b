/*
 * Passes a point's conditions through an equation built once from the dependent algorithm's
 * source, keyed to that source's point in the context.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoDependent;
import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;

public class ExpressionEvaluator extends BaseStep {
	
	/**
	 * Created in the constructor from the source's createEquation and reused on every
	 * computeOperand call.
	 */
	private EquationAlgo solver;
	
	public ExpressionEvaluator(GeoObject expr, AlgoDependent node, EquationContext c) {
		super(expr, node,c);
		solver = (EquationAlgo) node.getSource().createEquation(expr,c);
	}

	@Override
	protected void computeOperand() {
		AlgoDependent np = (AlgoDependent) getInput();
		EquationPoint t = context().lookup(np.getSource());
		setConditions(solver.getConditions(t));
	}

	@Override
	protected EquationList buildResult(EquationPoint node) {
		return null;
	}

}
