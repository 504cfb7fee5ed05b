package obnenex.common.algebra.geo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.InverseStep;
import obnenex.common.algebra.expr.NegateStep;

/**
 * Object derived from a source that holds the same points: its inverse or its negation.
 */
public class GeoDerived extends GeoObject {

	private final GeoObject source;

	private final boolean negated;

	public GeoDerived(GeoObject source, boolean negated) {
		this.source = source;
		this.negated = negated;
	}

	public GeoObject getSource() {
		return source;
	}

	/**
	 * Builds the step of this derived object, which no algorithm makes.
	 */
	@Override
	public EquationAlgo createEquation(GeoObject a, EquationContext c) {
		// The parent algorithm is not consulted; the flag alone picks the negation or the inverse
		// step.
		return negated ? new NegateStep(a, c) : new InverseStep(a, c);
	}
}
