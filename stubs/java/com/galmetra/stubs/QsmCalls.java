/* Stand-in for the app's server: the Qsm module's calls (see StubServer). */
package com.galmetra.stubs;

class QsmCalls {

    static void register(StubServer server) {
    }
}
