/* Stand-in for the app's server: the Ems module's calls (see StubServer). */
package com.galmetra.stubs;

class EmsCalls {

    static void register(StubServer server) {
    }
}
