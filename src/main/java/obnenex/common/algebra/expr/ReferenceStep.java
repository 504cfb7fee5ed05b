/*
 * Builds a perpendicular line: it turns the referenced line step's direction with perpendicular()
 * and passes it through the algorithm's point, like IndexedStep but rotated.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoPerpendicularLine;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;

public class ReferenceStep extends ExpressionStep {

	private GeoLine id;
	
	private ExpressionStep base;
	
	public ReferenceStep(GeoObject a, EquationContext c) {
		super(a,c);
		AlgoPerpendicularLine sc = (AlgoPerpendicularLine) a.getParentAlgo();
		id = sc.getLine();
		base = (ExpressionStep) context().lookup(id);
		setDirection(base.buildNode().perpendicular());
		setPoint(sc.getPoint());
	}
}
