/*
 * Offers a protobuf extension hook whose registerAllExtensions leaves the registry unchanged.
 */
package sport;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProfileServiceOuterClass {
    private ProfileServiceOuterClass() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

}
