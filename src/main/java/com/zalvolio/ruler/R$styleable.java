/*
 * Exposes one shared constant array, named attrs, holding five integer identifiers.
 */
package com.zalvolio.ruler;

public final class R$styleable {
    public static final int[] attrs = {2130969697, 2130969698, 2130969699, 2130969700, 2130969701};
}
