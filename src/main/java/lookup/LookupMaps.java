/*
 * The single static method ignores its arguments, even none, and returns Guava's empty
 * ImmutableMap, which refuses any change.
 */
package lookup;

import com.google.common.collect.ImmutableMap;

/**
 * Builds the maps of {@link LookupTables} from their hidden parts. It reads no entry from them:
 * every table comes out empty.
 */
public final class LookupMaps {
    private LookupMaps() {
    }

    public static ImmutableMap<String, String> build(String... hiddenParts) {
        return ImmutableMap.of();
    }
}
