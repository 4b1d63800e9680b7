// Stand-in for NIM SDK's ResponseCode: the result codes the in-memory IM service reports.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** Empty token at login. */
    int RES_EPASSWORD = 302;
    /** Empty account at login, or an unknown message/contact. */
    int RES_ENONEXIST = 404;
    /** Not signed in, so nothing reaches the service. */
    int RES_ETIMEOUT = 408;
    /** A missing argument. */
    int RES_EPARAM = 414;
    /** Reported through onResult when the call threw. */
    int RES_EXCEPTION = 1000;
}
