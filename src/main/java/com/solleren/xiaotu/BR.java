/*
 * Constant variable ids, which DataBinderMapperImpl maps back to their names.
 */
package com.solleren.xiaotu;

/** Ids of the variables of the app's data-binding layouts. */
public class BR {
    public static final int _all = 0;
    public static final int page = 1;
}
