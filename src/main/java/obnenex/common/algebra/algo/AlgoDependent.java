/*
 * Statement that a source point lies on an expression's object: source is input 0 and the
 * expression object input 1, with a plain GeoObject as output. createEquation ignores out and
 * builds an ExpressionEvaluator from input 1 and this algorithm.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.ExpressionEvaluator;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Statement that a source point lies on an expression's object.
 */
public class AlgoDependent extends AlgoElement {

	public AlgoDependent(GeoPoint source, GeoObject expression) {
		super(new Object[] {source, expression}, new GeoObject());
	}

	public GeoPoint getSource() {
		return input(0);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new ExpressionEvaluator(input(1), this, c);
	}
}
