/*
 * Builds circle coefficients for a circle whose diameter runs between two points.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoDiameterCircle;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationMidpoint;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoObject;

public class SystemStep extends ChainBase {

	
	public SystemStep(GeoObject expr, EquationContext c) {
		super(expr,c);
		buildSystem();
	}

	// circle around the midpoint of both points, through the first one
	protected void buildSystem() {
		AlgoDiameterCircle d = (AlgoDiameterCircle) node().getParentAlgo();
		EquationPoint neq = context().lookup(d.getFirstPoint());
		EquationPoint mat = context().lookup(d.getSecondPoint());
		EquationPoint com = new EquationMidpoint(neq,mat);
		// The squared radius is (x1 − mx)² + (y1 − my)², the first point's offset from the
		// midpoint; for points (0,0) and (4,0) the midpoint is (2,0) and the term is 4.
		Term vector = Terms.sum(new Term[] {
				Terms.square(Terms.subtract(new Term[] {neq.getX(),com.getX()})),
				Terms.square(Terms.subtract(new Term[] {neq.getY(),com.getY()}))
				});
		setCoefficients(circle(com,vector));
	}
	
	
}
