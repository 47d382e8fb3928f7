/*
 * Thrown by HttpRequester.execute when NetworkUtil reports no available network.
 */
package com.ixmero.framework.c;

public final class NoNetworkException extends HttpException {

}
