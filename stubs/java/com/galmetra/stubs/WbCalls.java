/* Stand-in for the app's server: the Wb module's calls (see StubServer). */
package com.galmetra.stubs;

class WbCalls {

    static void register(StubServer server) {
    }
}
