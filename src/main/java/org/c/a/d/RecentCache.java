package org.c.a.d;

import org.c.a.h.Symbol;

/**
 * The symbols written most recently outside shared mode, so that writing one
 * again takes its slot number instead of its name.
 */
public class RecentCache {
  /**
   * Fixed at 512 entries, so the 513th symbol written reuses slot 0.
   */
  public static Symbol[] slots = new Symbol[512];
  /**
   * The slot the next written symbol takes, modulo 512.
   */
  public static int next = 0;
  /**
   * The number of symbols written as a slot number.
   */
  public static int hits = 0;
}
