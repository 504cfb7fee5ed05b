/*
 * Models a circular arc around a center: the squared radius is the squared distance from center to
 * start point, and when restricted the result adds conditions from two ProductSteps running from
 * the center to the start and to the end point.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoCircleArc;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;

public class ProductChainStep extends ChainBase {

	public ProductChainStep(GeoObject a, EquationContext c) {
		super(a, c);
		buildProductChain();
	}

	protected void buildProductChain() {
		AlgoCircleArc m = (AlgoCircleArc) node().getParentAlgo();
		EquationPoint cond = context().lookup(m.getCenter());
		EquationPoint by = context().lookup(m.getStartPoint());
		Term ne = Terms.squaredDistance(cond, by);
		setCoefficients(circle(cond,ne));
	}

	@Override
	protected EquationList buildResult(EquationPoint eqn) {
		EquationList result = super.buildResult(eqn);
		if (isRestricted()) {
			// The algorithm's points are looked up again here, since buildProductChain keeps none
			// of them in fields.
			AlgoCircleArc m = (AlgoCircleArc) node().getParentAlgo();
			EquationPoint cond = context().lookup(m.getCenter());
			EquationPoint eq = context().lookup(m.getStartPoint());
			EquationPoint rhs = context().lookup(m.getEndPoint());
			result.addAll(new ProductStep(cond, eq, context()).getConditions(eqn));
			result.addAll(new ProductStep(cond, rhs, context()).getConditions(eqn));
			// normalize runs on the combined list only after both sets of conditions are appended.
			result = normalize(result);
		}
		return result;
	}
}
