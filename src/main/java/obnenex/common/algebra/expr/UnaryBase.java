/*
 * Step that forwards its conditions to another object's step. setSource looks that step up in the
 * context and buildResult delegates to it, so setSource must run before conditions are built.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Step with the conditions of its source's step.
 */
public class UnaryBase extends EquationAlgo {

	private EquationAlgo source;

	public UnaryBase(GeoObject a, EquationContext c) {
		super(a, a.getParentAlgo(), c);
	}

	protected void setSource(GeoObject s) {
		source = context().lookup(s);
	}

	@Override
	protected EquationList buildResult(EquationPoint p) {
		return source.getConditions(p);
	}
}
