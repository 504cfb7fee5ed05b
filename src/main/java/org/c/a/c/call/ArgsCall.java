/*
 * Binds a call's arguments to slots on the shared CallTemplate stack, then runs the template's
 * code over them. The flag word holds the required count in its low byte and the optional count in
 * the next byte. Bit 16 makes TAG_TWO, instead of NIL, the filler for missing optional slots. Bit
 * 17 adds a trailing rest slot that holds extra arguments as a Pair list. Each apply method checks
 * the count, pushes required+optional+rest slots so that evaluate's computed base lands on the
 * first slot, runs the code from offset 2, and then resets stackTop.
 */
package org.c.a.c.call;

import java.io.IOException;

import org.obverel.core.Constants;
import org.obverel.core.Tag;
import org.obverel.core.Term;
import org.obverel.core.data.Pair;
import org.obverel.core.errors.EvalException;

public class ArgsCall extends CallTemplate {
  @Override
  public Term apply0() throws IOException, EvalException {
    // No arguments were passed, so any required parameter is missing.
    if ((argFlags & 255) > 0) {
      fail("not enough arguments");
    }
{
// Saved so that the finally block can drop every slot and intermediate value this call pushed,
// even when evaluation throws.
int oldTop = ArgsCall.stackTop;
// Each optional parameter gets the filler; with flags 0x10200 (two optional, bit 16 set), two
// TAG_TWO values are pushed.
for (int defaults = argFlags >> 8 & 255; defaults > 0; --defaults) {
{
{
{
stack[++ArgsCall.stackTop] = ((argFlags & 65536) != 0 ? Tag.TAG_TWO : Constants.NIL);
                };
              };
            };
}
// With no extra arguments, the rest slot holds the empty list.
if ((argFlags & 131072) != 0) {
{
{
{
stack[++ArgsCall.stackTop] = Constants.NIL;
                };
              };
            };
          };
{
try {
{
// evaluate derives its base from the slot counts, so the slots pushed above must be the topmost
// stack entries at this point.
return evaluate(2);
                }
              } finally {
{
ArgsCall.stackTop = oldTop;
                };
              }
            }
}
  }
  @Override
  public Term apply1(Term a) throws IOException, EvalException {
    if ((argFlags & 255) > 1) {
      fail("not enough arguments");
    }
{
int oldTop = ArgsCall.stackTop;
// With no fixed parameters the argument can only go into the rest list, so it is too many unless
// bit 17 is set.
if ((argFlags & 255) == 0 && (argFlags >> 8 & 255) == 0) {
{
if ((argFlags & 131072) == 0) {
            fail("too many args");
          };
stack[++ArgsCall.stackTop] = new Pair(a, Constants.NIL);
    };
  }
else {
{
{
{
stack[++ArgsCall.stackTop] = a;
                };
              };
            };
{
// The argument already filled the first slot, so the remaining required+optional-1 slots get the
// filler; one required plus two optional pushes two fillers.
for (int defaults = (argFlags & 255) + (argFlags >> 8 & 255) - 1; defaults > 0; --defaults) {
{
{
{
stack[++ArgsCall.stackTop] = ((argFlags & 65536) != 0 ? Tag.TAG_TWO : Constants.NIL);
                    };
                  };
                };
    };
if ((argFlags & 131072) != 0) {
{
{
{
stack[++ArgsCall.stackTop] = Constants.NIL;
                      };
                    };
                  };
            };
          };
}
{
try {
{
return evaluate(2);
                }
              } finally {
{
ArgsCall.stackTop = oldTop;
                };
              }
            }
  }
  }
  @Override
  public Term apply2(Term a, Term b) throws IOException, EvalException {
    if ((argFlags & 255) > 2) {
      fail("not enough arguments");
    }
{
int oldTop = ArgsCall.stackTop;
// Branches on the total number of fixed slots; the check above allows at most two required ones.
switch ((argFlags & 255) + (argFlags >> 8 & 255)) {
case 0:
{
if ((argFlags & 131072) == 0) {
            fail("too many args");
          };
stack[++ArgsCall.stackTop] = new Pair(a, new Pair(b, Constants.NIL));
      break;
    }
  // The single fixed slot takes a, and b overflows into a one-element rest list.
  case 1:
{
if ((argFlags & 131072) == 0) {
            fail("too many args");
          };
stack[++ArgsCall.stackTop] = a;
stack[++ArgsCall.stackTop] = new Pair(b, Constants.NIL);
      break;
    }
  case 2:
{
stack[++ArgsCall.stackTop] = a;
        stack[++ArgsCall.stackTop] = b;
if ((argFlags & 131072) != 0) {
stack[++ArgsCall.stackTop] = Constants.NIL;
        };
            break;
          }
      default:
{
{
{
stack[++ArgsCall.stackTop] = a;
                    };
                  };
                };
{
{
{
stack[++ArgsCall.stackTop] = b;
                      };
                    };
                  };
{
// Slots beyond the two given get the filler; one required plus three optional pushes two fillers.
for (int defaults = (argFlags & 255) + (argFlags >> 8 & 255) - 2; defaults > 0; --defaults) {
{
{
{
stack[++ArgsCall.stackTop] = ((argFlags & 65536) != 0 ? Tag.TAG_TWO : Constants.NIL);
                          };
                        };
                      };
        };
if ((argFlags & 131072) != 0) {
{
{
{
stack[++ArgsCall.stackTop] = Constants.NIL;
                              };
                            };
                          };
              };
            }
    };
{
try {
{
return evaluate(2);
                }
              } finally {
{
ArgsCall.stackTop = oldTop;
                };
              }
            }
}
  }
  @Override
  public Term applyN(Term[] args) throws EvalException {
{
// Calls with three or more arguments are rejected outright.
fail("byteopt call with 3 or more args not yet implemented, sorry");
return Constants.NIL;
}
  }
  public ArgsCall(byte[] code, Term[] args, int a, int b, int c) {
    super();
{
this.code = code;
this.args = args;
// low byte: required count, second byte: optional count, third byte: flag bits
this.argFlags = a + (b << 8) + (c << 16);
};
  }
  /**
   * Takes an already packed flag word and leaves code unset with an empty constant table.
   */
  public ArgsCall(int flags) {
    super();
{
this.code = null;
this.args = new Term[0];
this.argFlags = flags;
};
  }
}
