/* Stand-in for the app's server: the Els module's calls (see StubServer). */
package com.galmetra.stubs;

class ElsCalls {

    static void register(StubServer server) {
    }
}
