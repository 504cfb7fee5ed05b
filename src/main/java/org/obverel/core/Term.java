package org.obverel.core;

import java.io.IOException;
import java.math.BigInteger;

import org.obverel.core.errors.EvalException;
import org.obverel.core.errors.FormatException;
import org.obverel.core.output.format.StringFormatter;
import org.obverel.core.output.format.Formatter;
import org.obverel.core.values.Reference;
import org.obverel.core.values.Expression;

/**
 * Base class of all terms, holding either a literal value or an operator with
 * up to two operands.
 */
public abstract class Term {
  /**
   * Static formatting buffer shared by all terms.
   */
  public static Formatter buffer;
  /**
   * Static formatting flags shared by all terms.
   */
  public static int flags;
  /**
   * Is the term literal (meaning that it has a value and does not represent an
   * expression)?
   */
  public boolean literal;
  /**
   * The first operand.
   */
  public Term first;
  /**
   * The second operand.
   */
  public Term second;

  /**
   * Create a literal term without operands.
   */
  public Term() {
    // A term built this way is a literal; both operand fields are null, so code that walks
    // operands must check literal or null before going down.
    second = null;
    first = null;
    literal = true;
  }

  /**
   * Create a non-literal term with the given operands.
   * 
   * @param first
   *        the first operand.
   * @param second
   *        the second operand.
   */
  public Term(Term first, Term second) {
    // Operands are stored as given, and either one may be null.
    literal = false;
    this.first = first;
    this.second = second;
  }

  /**
   * Resolve the term to a canonical form.
   * 
   * @return the resolved term or itself, if no resolving is necessary.
   * @throws EvalException
   *         body execution causes an exception.
   * @throws IOException
   *         a fundamental streaming error occurred.
   */
  public Term resolve() throws IOException, EvalException {
    // Subclasses that need evaluation override this method; the base version treats the term as
    // already canonical.
    return this;
  }

  /**
   * Obtain a self representation of the object.
   * 
   * @return a term representing the object.
   */
  public Term self() {
    return this;
  }

  /**
   * Create a formatted representation of this term.
   * 
   * @return a string with formatted output of the term. If an exception is
   *         raised during formatting the buffer holds whatever was printed
   *         until that time.
   */
  @Override
  public String toString() {
    // The shared buffer is swapped for a private string formatter and put back afterwards, so
    // calling toString in the middle of other output leaves the caller's buffer untouched.
    Formatter tmp = buffer;
    Formatter result = new StringFormatter();
    buffer = result;
    try {
      // A FormatException is swallowed on purpose; the result then holds the partial output, as
      // the method's contract states. Any other exception skips the restore below and leaves
      // buffer pointing at the temporary formatter.
      emit();
    } catch (FormatException ex) {
    }
    buffer = tmp;
    return result.toString();
  }

  /**
   * Calculate a hash value for the term. The base version uses
   * {@link Object#hashCode()}.
   * 
   * @return a hash value for the object.
   */
  public int hashValue() {
    return hashCode();
  }

  /**
   * Equality test for terms. The base version uses
   * {@link Object#equals(Object)}.
   * 
   * @param right
   *        the right operand.
   * @return true, if the right operand is equal to this operand, false
   *         otherwise.
   */
  public boolean isEqual(Object right) {
    return equals(right);
  }

  /**
   * Check for exact equality. The base version tests object identity.
   * 
   * @param right
   *        the right operand.
   * @return true, if the left and right operand are equal; otherwise false.
   * @throws EvalException
   *         body execution causes an exception.
   */
  public boolean sameAs(Term right) throws EvalException {
    // Only identity counts here, so two separately built terms with equal content are not sameAs
    // unless a subclass overrides this.
    return this == right;
  }

  /*
   * The numeric operations below are overridden by number terms. The base
   * versions report that a number is needed; the methods without such a
   * check return the shared NIL term or false.
   */

  public double toDouble() throws EvalException {
    // Constants.error is expected to throw. The value returned after it is reached only if it
    // returns normally, and then callers get 0.0.
    Constants.error("Number needed", this);
    return 0.0;
  }

  public int toInt() throws EvalException {
    Constants.error("Number needed", this);
    return 0;
  }

  public BigInteger toBigInteger() throws EvalException {
    Constants.error("Number needed", this);
    // If error returns instead of throwing, callers receive null, not a number.
    return null;
  }

  public Term negate() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term shiftLeft(int right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term shiftRight(int right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term shiftRightUnsigned(int right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term increment() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term decrement() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitNot() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term abs() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term sqrt() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term floor() throws EvalException {
    return Constants.error("Number needed", this);
  }

  /**
   * These conversions never fail in the base class; they return the shared NIL term for every term
   * that does not override them.
   */
  public Term toNull() {
    return Constants.NIL;
  }

  public Term toUndefined() {
    return Constants.NIL;
  }

  public Term ceil() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term toFalse() {
    return Constants.NIL;
  }

  public Term toTrue() {
    return Constants.NIL;
  }

  public Term round() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term toEmpty() {
    return Constants.NIL;
  }

  public Term toDefault() {
    return Constants.NIL;
  }

  public Term toZero() {
    return Constants.NIL;
  }

  public Term toOne() {
    return Constants.NIL;
  }

  public Term toVoid() {
    return Constants.NIL;
  }

  public Term log() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term exp() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term sin() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term cos() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term tan() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term trunc() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term signum() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term length() throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term add(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term subtract(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term multiply(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term divide(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term remainder(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitAnd(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitOr(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitXor(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term lessThan(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term lessOrEqual(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term greaterThan(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term greaterOrEqual(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term equalTo(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term notEqualTo(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term pow(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term min(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term max(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term concat(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term compareTo(Term right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term index(int field) throws EvalException {
    return Constants.error("Number needed", this);
  }

  /**
   * The type checks answer false by default, so only subclasses that override them take part in
   * Reference or Expression dispatch.
   */
  public boolean isRef(Reference right) {
    return false;
  }

  public boolean isLess(Term right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public boolean isLessOrEqual(Term right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public boolean isGreater(Term right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public boolean isGreaterOrEqual(Term right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public Term addRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term subtractRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term multiplyRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term divideRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term remainderRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitAndRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitOrRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitXorRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term lessThanRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term lessOrEqualRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term greaterThanRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term greaterOrEqualRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term equalToRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term notEqualToRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term powRef(Reference right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public boolean isLessRef(Reference right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public boolean isLessOrEqualRef(Reference right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public boolean isGreaterRef(Reference right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public boolean isGreaterOrEqualRef(Reference right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public Term addExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term subtractExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term multiplyExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term divideExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term remainderExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitAndExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitOrExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term bitXorExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term lessThanExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term lessOrEqualExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term greaterThanExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term greaterOrEqualExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term equalToExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term notEqualToExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term powExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term minExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term maxExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term concatExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public Term compareExpr(Expression right) throws EvalException {
    return Constants.error("Number needed", this);
  }

  public boolean isExpr(Expression right) {
    return false;
  }

  public boolean isLessExpr(Expression right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public boolean isLessOrEqualExpr(Expression right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public boolean isGreaterExpr(Expression right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  public boolean isGreaterOrEqualExpr(Expression right) throws EvalException {
    Constants.error("Number needed", this);
    return false;
  }

  /**
   * Write the term to the buffer.
   * 
   * @throws FormatException
   *         formatting failed.
   */
  public abstract void emit() throws FormatException;

  /**
   * Write the term to the buffer, separated from the preceding output by a
   * space or a line break.
   * 
   * @throws FormatException
   *         formatting failed.
   */
  public abstract void emitSpaced() throws FormatException;

  /**
   * Register all symbols within the term in the symbol table.
   */
  public abstract void register();

  /**
   * Write the term out to a stream.
   * 
   * @throws IOException
   *         writing to the stream failed.
   */
  public abstract void write() throws IOException;

  /**
   * Write a symbol index to a stream. Indices below 48 and indices close to
   * the newest one take a single byte; otherwise the absolute index or, where
   * it is shorter, the distance from the newest index is written.
   * 
   * @param index
   *        the index of the symbol.
   * @throws IOException
   *         writing to the stream failed.
   */
  public void writeIndex(Object index) throws IOException {
    // The index must be an Integer; a cast failure here means the table entry was never assigned a
    // number. Worked example with nextIndex 1000: index 5 is written as the single byte 5; index
    // 995 is 5 back from the newest, so it becomes 1000 - 995 - 1 + 0x30 = 0x34; index 900 is 100
    // back and at least 0x100, so the distance 100 goes out as a var int with base 0xb4; index 200
    // is too far back and below 0x100, so it goes out absolutely with base 0xb0.
    int i = ((Integer) index).intValue();
    // Single bytes 0x00 to 0x2f carry the index itself, so the relative form below starts at 0x30
    // and the two ranges never overlap.
    if (i < 0x30)
      Constants.out.write(i);
    else if (SymbolTable.nextIndex - i < 0x11)
      Constants.out.write(SymbolTable.nextIndex - i - 1 + 0x30);
    else if (i >= 0x100 && SymbolTable.nextIndex - i < 0x100
        || i >= 0x10000 && SymbolTable.nextIndex - i < 0x10000)
      writeVarInt(SymbolTable.nextIndex - i, 0xb4);
    else
      writeVarInt(i, 0xb0);
  }

  /**
   * Write a value below 16 as a single byte added to btype, larger values as
   * a variable sized integer with wtype.
   * 
   * @param value
   *        the value of the small type.
   * @throws IOException
   *         writing to the stream failed.
   */
  public void writeSmall(int value, int btype, int wtype)
      throws IOException {
    // The byte btype + value must not run into another type code, so callers need btype values
    // that leave 16 free codes above them.
    if (value < 0x10)
      Constants.out.write(btype + value);
    else
      writeVarInt(value, wtype);
  }

  /**
   * Write a variable sized integer value to a stream.
   * 
   * @param value
   *        the value to write.
   * @throws IOException
   *         writing to the stream failed.
   */
  public void writeVarInt(int value, int btype) throws IOException {
    // The masks choose the fewest bytes that hold the value: 1, 2, 3 or 4 data bytes after a type
    // byte of btype + 0, +1, +2 or +3. For example 0x1234 is written as btype + 1, 0x12, 0x34. A
    // negative value fails every mask and always takes the four byte form.
    if ((value & -0x100) == 0) {
      Constants.out.write(btype);
      Constants.out.write(value);
    } else if ((value & -0x10000) == 0) {
      Constants.out.write(btype + 1);
      // OutputStream.write keeps only the low eight bits of its argument, so each shift needs no
      // extra mask; bytes go out most significant first.
      Constants.out.write(value >> 8);
      Constants.out.write(value);
    } else if ((value & -0x1000000) == 0) {
      Constants.out.write(btype + 2);
      Constants.out.write(value >> 16);
      Constants.out.write(value >> 8);
      Constants.out.write(value);
    } else {
      Constants.out.write(btype + 3);
      Constants.out.write(value >> 24);
      Constants.out.write(value >> 16);
      Constants.out.write(value >> 8);
      Constants.out.write(value);
    }
  }

  /**
   * Emit the term into the formatter of output 42 without flags.
   */
  public void begin() throws FormatException {
    // buffer and flags are static, so each begin method replaces the target and flags for every
    // term until the next call. This code is not safe to run on several threads at once.
    buffer = (Formatter) Constants.outputs[42].target;
    flags = 0;
    emit();
  }

  /**
   * Emit the term into the formatter of output 42 with the given flags.
   */
  public void beginWith(int opts) throws FormatException {
    buffer = (Formatter) Constants.outputs[42].target;
    flags = opts;
    emit();
  }

  /**
   * Emit the term into the formatter of output 44.
   */
  public void beginObject() throws FormatException {
    buffer = (Formatter) Constants.outputs[44].target;
    // Object and array output always run with flag 1, while begin clears the flags to 0.
    flags = 1;
    emit();
  }

  /**
   * Emit the term into the formatter of output 45.
   */
  public void beginArray() throws FormatException {
    buffer = (Formatter) Constants.outputs[45].target;
    flags = 1;
    emit();
  }
}
