package obnenex.common.algebra.equation.term;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Polynomial in named variables with double coefficients. Each monomial is keyed by its variables
 * in order, joined by '*'; the empty key is the constant.
 */
public class Term {

	private final Map<String, Double> monomials;

	Term(Map<String, Double> monomials) {
		// The map is kept as given, not copied, so callers must not change it afterwards.
		this.monomials = monomials;
	}

	/**
	 * Gives the term of these monomials without their zero coefficients: a number when no variable
	 * is left.
	 */
	static Term of(Map<String, Double> monomials) {
		// Zeros are removed in place, so the map passed in must be mutable and unshared. For
		// example, x - x leaves a zero x entry, which becomes the number 0.
		monomials.values().removeIf(v -> v == 0.0);
		// A Term stays for two or more monomials, or for one with variables. A lone constant or
		// nothing becomes a NumberTerm.
		if (monomials.size() > 1 || !monomials.isEmpty() && !monomials.containsKey(""))
			return new Term(monomials);
		return NumberTerm.valueOf(monomials.getOrDefault("", 0.0));
	}

	Map<String, Double> monomials() {
		return monomials;
	}

	public Term negate() {
		Map<String, Double> result = new TreeMap<>();
		monomials.forEach((k, v) -> result.put(k, -v));
		return of(result);
	}

	@Override
	public boolean equals(Object o) {
		// Only the monomials are compared, so a NumberTerm equals a Term with the same map.
		return o instanceof Term && monomials.equals(((Term) o).monomials);
	}

	@Override
	public int hashCode() {
		return monomials.hashCode();
	}

	/**
	 * Prints the monomials by falling degree, for example 2*x^2*y - x + 0.5.
	 */
	@Override
	public String toString() {
		List<String> keys = new ArrayList<>(monomials.keySet());
		// The constant sorts last and the others go by falling number of factors, then by key, so
		// the printed order is stable.
		keys.sort(Comparator.<String>comparingInt(k -> k.isEmpty() ? 0 : -k.split("\\*").length)
				.thenComparing(Comparator.naturalOrder()));
		StringBuilder s = new StringBuilder();
		for (String k : keys) {
			double c = monomials.get(k);
			// The first monomial gets a bare minus; later ones get their sign as an operator with
			// spaces around it.
			s.append(s.length() == 0 ? (c < 0 ? "-" : "") : (c < 0 ? " - " : " + "));
			String f = factors(k);
			// A coefficient of 1 or -1 is left out before variables but printed for a constant.
			if (Math.abs(c) != 1 || f.isEmpty())
				s.append(number(Math.abs(c))).append(f.isEmpty() ? "" : "*");
			s.append(f);
		}
		// A term with no monomials is zero and prints as 0.
		return s.length() == 0 ? "0" : s.toString();
	}

	private static String number(double a) {
		// Whole numbers below 1e15 print without a fraction, so 3.0 prints as 3. Others, including
		// infinity and NaN, use Double.toString.
		return a == Math.rint(a) && a < 1e15 ? Long.toString((long) a) : Double.toString(a);
	}

	/**
	 * Writes repeated variables of a monomial as powers: x*x*y gives x^2*y.
	 */
	private static String factors(String key) {
		String[] f = key.split("\\*");
		StringBuilder s = new StringBuilder();
		// This relies on equal variables being adjacent, which the sorted keys from product give.
		for (int i = 0, j; i < f.length; i = j) {
			// The empty body only moves j past the run of f[i].
			for (j = i; j < f.length && f[j].equals(f[i]); ++j)
				;
			s.append(i == 0 ? "" : "*").append(f[i]).append(j - i > 1 ? "^" + (j - i) : "");
		}
		return s.toString();
	}
}
