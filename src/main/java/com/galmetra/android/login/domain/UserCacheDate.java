/*
 * Mutable holder for one boxed counter, initialised to 0 rather than null.
 */
package com.galmetra.android.login.domain;


public class UserCacheDate{
    public Integer canJoinedExamNum=0;

}
