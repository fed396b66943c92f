package lookup;

import com.google.common.collect.ImmutableMap;

/**
 * Builds the maps of {@link LookupTables}. Their texts were hidden in the shrunk build and are not
 * recovered here, so no entry can be built from them: every table comes out empty.
 */
public final class LookupMaps {
    private LookupMaps() {
    }

    public static ImmutableMap<String, String> build(String... hiddenParts) {
        return ImmutableMap.of();
    }
}
