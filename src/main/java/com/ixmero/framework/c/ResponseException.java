/*
 * HTTP failure subtype that adds no state of its own.
 */
package com.ixmero.framework.c;

public final class ResponseException extends HttpException {

}
