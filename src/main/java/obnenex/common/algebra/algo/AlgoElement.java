package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Algorithm of a construction: holds its inputs and the objects it makes, and builds the step that
 * handles an output. It computes no geometry; the steps do.
 */
public abstract class AlgoElement {

	private final Object[] input;

	private final GeoObject[] output;

	/**
	 * The input array is kept as given, not copied. Every output gets this algorithm as its parent
	 * before the constructor returns.
	 */
	protected AlgoElement(Object[] input, GeoObject... output) {
		this.input = input;
		this.output = output;
		for (GeoObject o : output)
			o.setParentAlgo(this);
	}

	/**
	 * The cast is unchecked: a wrong target type fails at the caller's assignment, and an index
	 * past the inputs throws ArrayIndexOutOfBoundsException.
	 */
	@SuppressWarnings("unchecked")
	protected <T> T input(int i) {
		return (T) input[i];
	}

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public GeoObject[] getOutput() {
		return output;
	}

	/**
	 * Builds the step that gives the conditions of the output out.
	 */
	public abstract EquationAlgo createEquation(GeoObject out, EquationContext c);
}
