/*
 * Symbol keeps interned names in the shared array SymbolTable.table, which internWith, intern and
 * remove probe by double hashing; a freed slot holds Constants.terms[5] as a deleted marker.
 * formatName turns the name into printable text under the flags bits, and emit and emitSpaced
 * place that text in the output buffer with line wrapping. For serialization, register runs over
 * the object graph before write: a second registration marks the symbol in SymbolTable.seen, and
 * write then gives it a numbered back reference. resolve2 is called before the name is read, so a
 * subclass can fix its name lazily.
 */
package org.c.a.h;

import java.io.IOException;

import org.obverel.core.Constants;
import org.obverel.core.SymbolTable;
import org.obverel.core.Term;
import org.obverel.core.errors.FormatException;
import org.c.a.c.node.Descriptor;
import org.c.a.c.node.NameDescriptor;
import org.c.a.d.RecentCache;
import org.obverel.core.scope.Scope;

public class
    Symbol
    extends Term
{
    public static int count = 0;

    public String name;
    public Descriptor type;
    public Scope owner;

    /**
     * Flags value that cachedName was built for; interned symbols start at -1, so the first
     * formatName call with formatting bits rebuilds the text.
     */
    int cachedFlags;
    String cachedName;

    /**
     * Scratch buffer used by formatName.
     */
    static StringBuffer nameBuffer = new StringBuffer();

    /**
     * Does nothing here; callers invoke it before reading name so a subclass can assign the name
     * on first use.
     */
    public void resolve2() {
    }

    /**
     * Looks the name up in the symbol table by double hashing and adds
     * it if absent. A non-null type or owner replaces the existing one.
     */
    public static Symbol internWith(String name, Descriptor type, Scope owner)
    {
        int hash1 = name.hashCode();
        // Start slot from the hash with its sign bit cleared; masking again after multiplying by
        // 169 keeps the product nonnegative after overflow.
        int code = ((((hash1 & 0x7fffffff) * 169) & 0x7fffffff) % SymbolTable.capacity);
        // The probe step lies in 1..capacity-1, so it is never zero; for capacity 11 and a masked
        // hash of 25 the start is 4225 % 11 = 1 and the step is 1 + 25 % 10 = 6, so the probe
        // visits slots 1, 7, 2, 8 and onward.
        int index = (1 + (hash1 & 0x7fffffff) % (SymbolTable.capacity - 1));
        while (true) {
            Symbol entry = SymbolTable.table[code];
            // An empty slot ends the probe: the name is absent, so a new symbol is stored there.
            if (entry == null) {
                Symbol sym = new Symbol();
                sym.name = name;
                sym.cachedFlags = -1;
                sym.first = Constants.terms[5];
                sym.second = Constants.NIL;
                SymbolTable.table[code] = sym;
                if (type != null)
                    sym.type = type;
                else
                    sym.type = new NameDescriptor(name);
                sym.owner = owner;
                SymbolTable.size++;
                // Grows the table once it is over three-quarters full; with capacity 16 this
                // happens when size reaches 13, since 52 > 48.
                if (4 * SymbolTable.size > 3 * SymbolTable.capacity)
                    SymbolTable.rehash();
                return sym;
            } else if (entry.name.equals(name)) {
                if (type != null) {
                    entry.type = type;
                }
                // If owner == null, we don't overwrite the old
                // owner.
                if (owner != null)
                    entry.owner = owner;
                return entry;
            }
            // Advances by the step with wraparound; code and step are both below capacity, so one
            // subtraction is enough.
            code += index;
            if (code >= SymbolTable.capacity)
                code -= SymbolTable.capacity;
        }
    }

    public static void remove(Symbol s)
    {
        // Fixes the name first, since a lazily named symbol would otherwise have no name to hash.
        s.resolve2();
        int hash1 = s.name.hashCode();
        int code = ((((hash1 & 0x7fffffff) * 169) & 0x7fffffff) % SymbolTable.capacity);
        int index = (1 + (hash1 & 0x7fffffff) % (SymbolTable.capacity - 1));
        while (true) {
            Symbol entry = SymbolTable.table[code];
            // An empty slot means the symbol is not in the table; entries are matched by identity,
            // so only the exact stored object is replaced by the marker.
            if (entry == null) {
                return;
            } else if (entry == s) {
                // mark the slot as deleted
                SymbolTable.table[code] = (Symbol)Constants.terms[5];
                return;
            }
            code += index;
            if (code >= SymbolTable.capacity)
                code -= SymbolTable.capacity;
        }
    }

    public static Symbol
        intern(String name)
    {
        int hash2 = name.hashCode();
        int code = ((((hash2 & 0x7fffffff) * 169) & 0x7fffffff) % SymbolTable.capacity);
        int index = (1 + (hash2 & 0x7fffffff) % (SymbolTable.capacity - 1));
        // Slot of the last deleted marker passed on the probe path, or -1 if none.
        int first = -1;
        while (true) {
            Symbol entry = SymbolTable.table[code];
            // remember a deleted slot for reuse
            if (entry == Constants.terms[5])
                first = code;
            // At an empty slot the new symbol goes into the remembered deleted slot if there is
            // one, else into this slot; size grows by one in both cases.
            if (entry == null) {
                // sym hasn't been interned yet
                if (first != -1)
                    code = first;
                Symbol sym = new Symbol();
                sym.name = name;
                sym.cachedFlags = -1;
                sym.first = Constants.terms[5];
                sym.second = Constants.NIL;
                SymbolTable.table[code] = sym;
                sym.type = new NameDescriptor(name);
                sym.owner = null;
                SymbolTable.size++;
                if ((4 * SymbolTable.size) > (3 * SymbolTable.capacity))
                    SymbolTable.rehash();
                return sym;
            } else if (entry.name.equals(name)) {
                // already interned
                return entry;
            }
            code += index;
            if (code >= SymbolTable.capacity)
                code -= SymbolTable.capacity;
        }
    }

    @Override
    public Term resolve() {
        // Resolving a symbol yields its first value, which new symbols set to Constants.terms[5].
        return this.first;
    }

    String formatName() {
        this.resolve2();
        // Bits 0x20 (lower-case), 0x40 (upper-case) and 0x01 (escape with '!') select formatting;
        // with none set, the raw name is returned and nothing is cached.
        if ((flags & 0x61) == 0)
            return name;
        if (flags == cachedFlags)
            return cachedName;

        nameBuffer.setLength(0);

        String str = name;
        // An empty name returns before cachedFlags is updated, so nothing is cached for it.
        if (str.length() == 0)
            return str;
        cachedFlags = flags;
        // When both case bits are set, 0x20 wins and the name is lower-cased.
        if ((flags & 0x20) != 0)
            str = str.toLowerCase();
        else if ((flags & 0x40) != 0)
            str = str.toUpperCase();
        char ch = str.charAt(0);
        if ((flags & 1) != 0) {
            // When escaping, a first character that is not a letter is prefixed with '!', so "1x"
            // becomes "!1x".
            if (!Character.isLetter(ch)) {
                nameBuffer.append('!');
                nameBuffer.append(ch);
            } else {
                Symbol case_sensitive =
                    (Symbol)Constants.terms[32];
                // If case_sensitive has a non-NIL first value, upper-case letters are escaped;
                // otherwise, if case_insensitive has one, lower-case letters are; with only
                // case_sensitive on, "Foo" becomes "!Foo".
                if (case_sensitive.first != Constants.NIL) {
                    if (Character.isUpperCase(ch))
                        nameBuffer.append('!');
                } else {
                    Symbol case_insensitive =
                        (Symbol)Constants.terms[31];
                    if (case_insensitive.first != Constants.NIL) {
                        if (Character.isLowerCase(ch))
                            nameBuffer.append('!');
                    }
                }
                nameBuffer.append(ch);
            }
        } else {
            nameBuffer.append(ch);
        }
        for (int i = 1; i < str.length(); i++) {
            ch = str.charAt(i);
            if ((flags & 1) != 0) {
                // Later letters, digits and underscores follow the same case rule; any other
                // character gets '!', so with neither case switch on, "a-b" becomes "a!-b".
                if (Character.isLetterOrDigit(ch) ||
                    ch == '_') {
                    Symbol case_sensitive =
                        (Symbol)Constants.terms[32];
                    if (case_sensitive.first != Constants.NIL) {
                        if (Character.isUpperCase(ch))
                            nameBuffer.append('!');
                    } else {
                        Symbol case_insensitive =
                            (Symbol)Constants.terms[31];
                        if (case_insensitive.first != Constants.NIL) {
                            if (Character.isLowerCase(ch))
                                nameBuffer.append('!');
                        }
                    }
                    nameBuffer.append(ch);
                } else {
                    nameBuffer.append('!');
                    nameBuffer.append(ch);
                }
            } else {
                nameBuffer.append(ch);
            }
        }
        // The result is copied out of the shared nameBuffer, so the next call can clear it.
        cachedName = nameBuffer.toString();
        return cachedName;
    }

    @Override
    public void emit() throws FormatException {
        String str = formatName();
        // Unless bit 0x80 is set, a name that would pass buffer.width starts a new line; at column
        // 70 with width 72, a five-character name wraps because 75 > 72.
        if ((flags & 0x80) == 0) 
            if ((buffer.column + str.length()) > buffer.width)
                buffer.newLine();
        buffer.append(str);
    }

    @Override
    public void emitSpaced() throws FormatException {
        String str = formatName();
        if ((flags & 0x80) == 0) {
            // Here the test is >= and a wrapped name gets no leading space; with bit 0x80 set, a
            // space is always written and no wrap check is made.
            if ((buffer.column + str.length()) >= buffer.width) {
                buffer.newLine();
            } else {
                buffer.append(" ");
            }
        } else {
            buffer.append(" ");
        }
        buffer.append(str);
    }

    @Override
    public int hashValue() {
        // Resolving first gives a lazily named symbol its name; the hash depends only on the name,
        // so equal names hash alike.
        resolve2();
        int hash = name.hashCode();
        hash *= 139;
        return hash ^ 0x12345678;
    }

    @Override
    public void register() {
        // A first visit records the symbol and, in shared mode, queues its non-null links; a
        // repeat visit puts NIL into seen to mark it as referenced more than once.
        if (SymbolTable.visited.contains(this)) {
            if (!SymbolTable.seen.containsKey(this)) {
                SymbolTable.seen.put(this, Constants.NIL);
            }
        } else {
            SymbolTable.visited.add(this);
            if (Constants.shared) {
                if (this.first != null)
                    SymbolTable.pending.push(this.first);
                if (this.second != null)
                    SymbolTable.pending.push(this.second);
                if (this.type != null)
                    SymbolTable.pending.push(this.type);
                if (this.owner != null)
                    SymbolTable.pending.push(this.owner);
            }
        }
    }

    /**
     * A symbol name is written as an UTF8 String
     */
    @Override
    public void write() throws IOException {
        Object z = SymbolTable.seen.get(this);
        // An Integer in seen means the symbol was already written, so only a reference is emitted;
        // NIL from register means it is shared, so it takes the next index, announced by byte 229,
        // before its content.
        if (z == null || !(z instanceof Integer)) {
            if (z != null) {
                SymbolTable.seen.put(this, new Integer(SymbolTable.nextIndex++));
                Constants.out.write(229);
            }
            // Outside shared mode, a recently written symbol is sent as its RecentCache slot:
            // slots 0-255 use tag 242 and slots 256-511 use tag 243 with the slot minus 256, so
            // slot 300 writes 243 then 44.
            if (!Constants.shared) {
                for (int i = 0; i < 512; i++) {
                    if (RecentCache.slots[i] == this) {
                        int tag = 242;
                        if (i >= 256) {
                            tag = 243;
                            i -= 256;
                        }
                        Constants.out.write(tag);
                        Constants.out.write(i);
                        RecentCache.hits++;
                        return;
                    }
                }
            }

            byte[] bstr = name.getBytes("UTF8");
            int n = bstr.length;
            boolean check_type = false;

            // A NameDescriptor type not yet in seen selects the 80/196 header pair and is not
            // queued afterwards; any other type uses 64/192 and is queued in shared mode.
            if ((type instanceof NameDescriptor) &&
                          (SymbolTable.seen.get(type) == null)) {
                writeSmall(n, 80, 196);
                check_type = true;
            } else
                writeSmall(n, 64, 192);

            for (int i = 0; i<n; i++)
                Constants.out.write(bstr[i]);
            if (Constants.shared) {
                SymbolTable.pending.push(this.first);
                SymbolTable.pending.push(this.second);
                SymbolTable.pending.push(this.owner);
                if (!check_type)
                    SymbolTable.pending.push(this.type);
            } else {
                // The cache is a ring of 512 slots: masking next with 511 overwrites the oldest
                // entry once every slot is used.
                RecentCache.slots[(RecentCache.next++) & 511] = this;
            }
        } else {
            // A symbol that already has a number writes a back reference, except NIL in verbose
            // mode, which is the single byte 112.
            if (Constants.verbose && this == Constants.NIL)
                Constants.out.write(112);
            else
                writeIndex(z);
        }
    }

}
