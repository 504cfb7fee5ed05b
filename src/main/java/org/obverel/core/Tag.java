package org.obverel.core;

import java.io.IOException;

import org.obverel.core.errors.FormatException;

/**
 * A tag term identified by a code between 0 and 255. It is printed as
 * "#SPID" followed by the code.
 */
public class Tag extends Term {
  /**
   * The code, a value between 0 and 255.
   */
  public int code;
  public int offset;
  
  public final static Tag TAG_ONE = new Tag(1);
  public final static Tag TAG_TWO = new Tag(2);

  /**
   * Create a tag.
   * 
   * @param code
   *        the code of the tag, reduced to a value between 0 and 255.
   */
  public Tag(int code) {
    // Only the low eight bits are kept, so 256 becomes 0 and -1 becomes 255; this keeps the code
    // within one byte when it is written out.
    this.code = code & 0xff;
    offset = 0;
  }

  /**
   * Create a tag.
   * 
   * @param code
   *        the code of the tag, reduced to a value between 0 and 255.
   * @param offset
   *        the offset of the tag.
   */
  public Tag(int code, int offset) {
    this.code = code & 0xff;
    this.offset = offset;
  }

  @Override
  public Term resolve() {
    return this;
  }

  @Override
  public void emit() throws FormatException {
    String s = new StringBuilder().append("#SPID").append(code).toString();
    if ((flags & 0x80) == 0) {
      // Flag 0x80 turns off line wrapping. Otherwise a tag that would pass the width starts on a
      // new line.
      if (buffer.column + s.length() > buffer.width)
        buffer.newLine();
    }
    buffer.append(s);
  }

  /**
   * Write the tag to the buffer, preceded by a space, or by a line break if
   * it does not fit into the line.
   * 
   * @throws FormatException
   *         formatting failed.
   */
  @Override
  public void emitSpaced() throws FormatException {
    String s = new StringBuilder().append("#SPID").append(code).toString();
    if ((flags & 0x80) == 0) {
      // Here the check uses >= because the space appended first also takes one column.
      if (buffer.column + s.length() >= buffer.width)
        buffer.newLine();
      else
        buffer.append(" ");
    } else
      buffer.append(" ");
    buffer.append(s);
  }

  /**
   * Record the code; a code seen a second time is marked for an index.
   */
  @Override
  public void register() {
    Integer hash = new Integer(code);
    // A code seen once is only recorded. On its second sighting it gets NIL as a placeholder,
    // which tells write that an index must be assigned.
    if (SymbolTable.visited.contains(hash)) {
      if (!SymbolTable.seen.containsKey(hash))
        SymbolTable.seen.put(hash, Constants.NIL);
    } else
      SymbolTable.visited.add(hash);
  }

  /**
   * Write the tag, or its index if one was already assigned.
   * 
   * @throws IOException
   *         writing to the stream failed.
   */
  @Override
  public void write() throws IOException {
    Integer hash = new Integer(code);
    Object idx = SymbolTable.seen.get(hash);
    // No entry means the code occurs only once, so it is written inline. A NIL placeholder means
    // this is its first write: the code gets the next index, and 229 marks that assignment before
    // the inline form.
    if (idx == null || !(idx instanceof Integer)) {
      if (idx != null) {
        SymbolTable.seen.put(hash, new Integer(SymbolTable.nextIndex++));
        Constants.out.write(229);
      }
      Constants.out.write(237);
      // The code fits in one byte because the constructor masked it.
      Constants.out.write(code);
    } else
      writeIndex(idx);
  }
}
