/* Stand-in for the app's server: the Qa module's calls (see StubServer). */
package com.galmetra.stubs;

class QaCalls {

    static void register(StubServer server) {
    }
}
