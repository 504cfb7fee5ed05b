package obnenex.common.algebra.equation;

import java.util.HashMap;
import java.util.Map;

import obnenex.common.algebra.equation.term.NumberTerm;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Equation objects of a construction: a point for each GeoPoint, a step for each other object.
 */
public class EquationContext {

	private final Map<GeoPoint, EquationPoint> points = new HashMap<>();

	private final Map<GeoObject, EquationAlgo> steps = new HashMap<>();

	/**
	 * Count of intersections handed out so far; it starts at 0.
	 */
	private int intersections;

	/**
	 * Registers objects in the order of the construction, each after the objects it is made from.
	 */
	public void register(GeoObject... objects) {
		for (GeoObject o : objects) {
			if (o instanceof GeoPoint) {
				GeoPoint p = (GeoPoint) o;
				// Points become number coordinates with no parts, so their conditions are empty.
				points.put(p, new EquationPoint(NumberTerm.valueOf(p.getX()), NumberTerm.valueOf(p.getY())));
			} else {
				// Each step is created when reached, so the objects it is made from must already
				// be registered. Registering an object twice replaces its entry.
				steps.put(o, o.createEquation(o, this));
			}
		}
	}

	/**
	 * Overloads are picked by static type: a GeoPoint held in a GeoObject variable goes to the
	 * other lookup and gives null. Both lookups give null for unregistered objects.
	 */
	public EquationPoint lookup(GeoPoint p) {
		return points.get(p);
	}

	public EquationAlgo lookup(GeoObject o) {
		return steps.get(o);
	}

	/**
	 * Numbers the intersections of this context, from 1.
	 */
	public int nextIntersection() {
		// Pre-increment, so the first call returns 1 and no number repeats within one context.
		return ++intersections;
	}
}
