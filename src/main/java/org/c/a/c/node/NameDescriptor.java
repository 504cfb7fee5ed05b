/*
 * Descriptor carrying only its name text, as installed by AutoloadNode. It serializes as the
 * text's UTF-8 bytes, preceded by their count written through writeVarInt with 200.
 */
package org.c.a.c.node;

import java.io.IOException;

import org.obverel.core.Constants;
import org.obverel.core.SymbolTable;

public class NameDescriptor extends Descriptor {
  @Override
  public void write() throws IOException {
    Object idx = SymbolTable.seen.get(this);
    if (idx != null && idx instanceof Integer) {
      writeIndex(idx);
    }
		else {
      if (idx != null) {
SymbolTable.seen.put(this, new Integer(SymbolTable.nextIndex++));
        Constants.out.write(229);
      };
{
int textLen;
byte[] BA;
int i;
        // The length counts encoded bytes, not characters, so "é" counts as two.
        BA = text.getBytes("UTF8");
        textLen = BA.length;
        writeVarInt(textLen, 200);
for (i = 0; i < textLen; i += 1) {
Constants.out.write(BA[i]);
        };
};
    };
  }
  public NameDescriptor(String text) {
    super();
{
this.text = text;
};
  }
}
