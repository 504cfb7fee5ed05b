package org.c.a.h;

import java.io.IOException;

import org.obverel.core.Constants;
import org.obverel.core.SymbolTable;
import org.c.a.c.node.NameDescriptor;

/**
 *
 * PrefixedSymbol represents an anonymous symbol. Its
 * name is built from a prefix and a global counter the
 * first time it is resolved.
 *
 */
public class
    PrefixedSymbol
    extends Symbol
{
    /**
     * Global counter used to number prefixed symbols.
     * Calling the [<b>resolve2</b>] method on an instance
     * of a PrefixedSymbol fixes its name permanently.
     */
    public static int counter = 0;

    /**
     * Number assigned to this symbol when its name is fixed.
     */
    public int index = -1;

    /**
     * Stores the prefix string for the symbol.
     */
    public String prefix = "G";

    public PrefixedSymbol(String prefix) {
        this.name = null;
        this.prefix = prefix;
        this.first = Constants.terms[5];
        this.second = Constants.NIL;
        this.type = new NameDescriptor(prefix);
        this.owner = null;
        this.index = -1;
    }

    @Override
    public void resolve2() {
        if (this.name != null) {
            return;
        } else {
            // The index is taken only on first resolution, so each symbol gets one number and
            // later calls keep the same name; counter is shared by all instances.
            this.index = counter ++;
            // For example prefix "G" with counter at 7 yields name "G7" and leaves counter at 8.
            this.name = prefix + this.index;
        }
    }

    /**
     * Writes the prefix followed by the index as four little-endian bytes,
     * or a back reference if the symbol has already been written.
     */
    @Override
    public void write() throws IOException {
        Object z = SymbolTable.seen.get(this);
        // Any non-Integer entry means not yet written; a non-null one marks a symbol seen more
        // than once, which gets a back-reference number before its body.
        if (z == null || !(z instanceof Integer)) {
            if (z != null) {
                SymbolTable.seen.put(this, new Integer(SymbolTable.nextIndex++));
                Constants.out.write(229);
            }

            byte[] bstr = prefix.getBytes("UTF8");
            int n = bstr.length;

            writeSmall(n, 96, 204);

            for (int i=0; i<n; i++)
                Constants.out.write(bstr[i]);
            // The index is written after the prefix bytes, so a reader rebuilds the name from
            // both; an unresolved symbol writes -1 here.
            Constants.out.write(index & 0xff);
            Constants.out.write(index >> 8 & 0xff);
            Constants.out.write(index >> 16 & 0xff);
            Constants.out.write(index >> 24 & 0xff);

            // In shared mode the fields are pushed for later writing; the order here is first,
            // second, owner, type.
            if (Constants.shared) {
                SymbolTable.pending.push(this.first);
                SymbolTable.pending.push(this.second);
                SymbolTable.pending.push(this.owner);
                SymbolTable.pending.push(this.type);
            }
        } else {
            writeIndex(z);
        }
    }

}
