// Stand-in for Fabric's kit base type (io.fabric.sdk.android), not served and not rebuilt: what
// Fabric.Builder.kits takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
