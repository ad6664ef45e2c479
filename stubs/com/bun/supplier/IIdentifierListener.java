// Stand-in for the MSA OAID SDK (com.bun.*, not served by Maven Central): the answer of MdidSdkHelper.InitSdk.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean support, IdSupplier supplier);
}
