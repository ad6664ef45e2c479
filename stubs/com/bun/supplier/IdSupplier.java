// Stand-in for the MSA OAID SDK (com.bun.*, not served by Maven Central): the supplier of the device identifiers.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
