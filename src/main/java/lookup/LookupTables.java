/*
 * Holds three static lookup maps, each built once during class initialization by passing string
 * arguments to LookupMaps.build.
 */
package lookup;

import com.google.common.collect.ImmutableMap;

public abstract class LookupTables {

    /**
     * Built from seven arguments; the other two maps take one each.
     */
    public static final ImmutableMap primaryLookup = LookupMaps.build(
            "", "",
            "", "",
            "", "",
            ""
    );

    public static final ImmutableMap secondaryLookup = LookupMaps.build(
            ""
    );

    public static final ImmutableMap tertiaryLookup = LookupMaps.build(
            ""
    );

}
