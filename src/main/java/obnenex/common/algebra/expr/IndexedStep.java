/*
 * Builds a parallel line: it reuses the direction of the referenced line's step in the context and
 * passes through the algorithm's point.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoParallelLine;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;

public class IndexedStep extends ExpressionStep {

	private GeoLine id;
	
	private ExpressionStep base;
	
	public IndexedStep(GeoObject a, EquationContext c) {
		super(a, c);
		AlgoParallelLine e = (AlgoParallelLine) node().getParentAlgo();
		id = e.getLine();
		// The referenced line must already be registered in the context as an ExpressionStep, or
		// the cast fails.
		base = (ExpressionStep) context().lookup(id);
		setDirection(base.buildNode());
		setPoint(e.getPoint());
	}

}
