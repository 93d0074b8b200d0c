/*
 * Stand-in for the push SDK (com.tencent.android.tpush): a registration result. The stand-in sends none.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
