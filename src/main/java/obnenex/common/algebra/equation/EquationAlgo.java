package obnenex.common.algebra.equation;

import obnenex.common.algebra.algo.AlgoElement;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Step of a construction: gives the conditions that a point on its element satisfies.
 */
public abstract class EquationAlgo {

	private GeoObject node;

	private AlgoElement algo;

	private EquationContext context;

	private EquationPoint target;

	/**
	 * This leaves node, algorithm and context null. A subclass using it must set them through the
	 * setters before building conditions.
	 */
	public EquationAlgo() {
	}

	public EquationAlgo(GeoObject node, AlgoElement algo, EquationContext context) {
		this.node = node;
		this.algo = algo;
		this.context = context;
	}

	/**
	 * Conditions, each a term equal to zero, that the point p satisfies on this step's element.
	 */
	public EquationList getConditions(EquationPoint p) {
		// Every call rebuilds the list through buildResult; nothing is cached.
		return buildResult(p);
	}

	protected abstract EquationList buildResult(EquationPoint p);

	/**
	 * False unless a subclass overrides it.
	 */
	public boolean isFixed() {
		return false;
	}

	protected GeoObject node() {
		return node;
	}

	protected void setNode(GeoObject node) {
		this.node = node;
	}

	protected AlgoElement getAlgo() {
		return algo;
	}

	protected EquationContext context() {
		return context;
	}

	protected void setContext(EquationContext context) {
		this.context = context;
	}

	/**
	 * Gives the target set by setTarget, or null if none was set.
	 */
	protected EquationPoint pointNode() {
		return target;
	}

	protected void setTarget(EquationPoint target) {
		this.target = target;
	}
}
