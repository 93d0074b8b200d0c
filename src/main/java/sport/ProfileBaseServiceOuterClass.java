/*
 * Holds an empty protobuf extension hook; registerAllExtensions adds nothing to the registry.
 */
package sport;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProfileBaseServiceOuterClass {
    private ProfileBaseServiceOuterClass() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

}
