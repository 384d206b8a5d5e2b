/* Stand-in for the app's server: the Login module's calls (see StubServer). */
package com.galmetra.stubs;

class LoginCalls {

    static void register(StubServer server) {
    }
}
