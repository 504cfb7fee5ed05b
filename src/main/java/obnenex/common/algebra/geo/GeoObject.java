package obnenex.common.algebra.geo;

import obnenex.common.algebra.algo.AlgoElement;
import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;

/**
 * Object of a geometric construction, made by its parent algorithm or given.
 */
public class GeoObject {

	private AlgoElement parentAlgo;

	public AlgoElement getParentAlgo() {
		return parentAlgo;
	}

	public void setParentAlgo(AlgoElement parentAlgo) {
		this.parentAlgo = parentAlgo;
	}

	public boolean isNumberValue() {
		return false;
	}

	public boolean isSegment() {
		return false;
	}

	/**
	 * Builds the step of the object a, as the algorithm that made it does.
	 */
	public EquationAlgo createEquation(GeoObject a, EquationContext c) {
		// Delegates to the parent algorithm of a, not of this object; when a has none this throws
		// NullPointerException.
		return a.getParentAlgo().createEquation(a, c);
	}
}
